package x2;

import com.android.volley.ParseError;

/** com.android.volley.ParseError under the name the callers use. */
public class i_2 extends ParseError {

    public i_2(Throwable cause) {
        super(cause);
    }
}
