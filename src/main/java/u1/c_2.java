package u1;

import androidx.webkit.WebMessageCompat;

/** androidx.webkit.WebMessageCompat under the name the callers use. */
public class c_2 extends WebMessageCompat {

    public c_2(String data) {
        super(data);
    }
}
