package wc;

import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;

import dj.h_2;

/**
 * org.jsoup.Jsoup and org.jsoup.helper.Validate, which R8 merged into one static class, under
 * the name the callers use.
 */
public final class d_2 {

    private d_2() {
    }

    /** Jsoup.parse(String), wrapped. */
    public static h_2 z(String html) {
        return new h_2(Jsoup.parse(html));
    }

    /** Validate.notEmpty(String). */
    public static void t(String string) {
        Validate.notEmpty(string);
    }
}
