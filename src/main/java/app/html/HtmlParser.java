package app.html;

import org.jsoup.Jsoup;

import app.html.node.HtmlNode;

/** org.jsoup.Jsoup.parse under the name the MP callbacks use: the page as an HtmlNode. */
public final class HtmlParser {
    private HtmlParser() {
    }

    public static HtmlNode parse(String html) {
        return new HtmlNode(Jsoup.parse(html));
    }
}
