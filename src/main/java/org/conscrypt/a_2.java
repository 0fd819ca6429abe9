package org.conscrypt;

/** App outline that R8 placed in this package: a String concatenation a + separator + b. */
public final class a_2 {

    private a_2() {
    }

    /** a + separator + b */
    public static String h(String a, String separator, String b) {
        return a + separator + b;
    }
}
