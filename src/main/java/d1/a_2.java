package d1;

import android.text.Html;
import android.text.Spanned;

/** R8 API-level outline in this package: android.text.Html.fromHtml(String, int) of API 24. */
public final class a_2 {

    private a_2() {
    }

    /** Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) */
    public static Spanned g(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
