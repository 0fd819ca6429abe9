package t;

/** App outline that R8 placed in this package: new java.lang.StringBuilder(s). */
public final class h_2 {

    private h_2() {
    }

    /** new StringBuilder(s) */
    public static StringBuilder b(String s) {
        return new StringBuilder(s);
    }
}
