package app.common;

/**
 * com.bumptech.glide.util.Util under the name the callers use (Glide keeps this member private):
 * the hex digit table whose read R8 left behind where Util.createQueue was inlined
 * (app.dispatch.TaskDispatcher's pool constructor).
 */
public final class Util {
    /** Glide's HEX_CHAR_ARRAY. */
    public static final char[] CHAR_TABLE = "0123456789abcdef".toCharArray();

    private Util() {
    }
}
