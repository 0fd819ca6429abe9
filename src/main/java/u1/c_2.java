package u1;

import androidx.webkit.WebMessageCompat;

/**
 * androidx.webkit.WebMessageCompat under the name the callers use. webkit 1.4.0 has no
 * array-buffer message, so the byte[] form keeps its bytes here (getArrayBuffer of later webkit).
 */
public class c_2 extends WebMessageCompat {
    private final byte[] arrayBuffer;

    public c_2(String data) {
        super(data);
        this.arrayBuffer = null;
    }

    public c_2(byte[] arrayBuffer) {
        super(null);
        this.arrayBuffer = arrayBuffer;
    }

    public byte[] getArrayBuffer() {
        return arrayBuffer;
    }
}
