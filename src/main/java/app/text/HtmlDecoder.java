package app.text;

import org.jsoup.parser.Parser;

/**
 * org.jsoup.parser.Parser.unescapeEntities under the name the callers use: decodes the HTML
 * entities of an attribute value (e.g. the &amp;quot; of a data-page JSON).
 */
public final class HtmlDecoder {

    private HtmlDecoder() {
    }

    /** Parser.unescapeEntities(value, true) */
    public static String decode(String value) {
        return Parser.unescapeEntities(value, true);
    }
}
