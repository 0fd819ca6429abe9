package app.html.node;

import org.jsoup.nodes.Element;

import app.html.select.HtmlNodeList;

/**
 * org.jsoup.nodes.Element (or Document) under the name the MP callbacks use: select(css),
 * attribute / attr (an attribute, "" when missing) and text().
 */
public final class HtmlNode {
    public final Element element;

    public HtmlNode(Element element) {
        this.element = element;
    }

    public HtmlNodeList select(String css) {
        return new HtmlNodeList(element.select(css));
    }

    public String attribute(String name) {
        return element.attr(name);
    }

    public String attr(String name) {
        return element.attr(name);
    }

    public String text() {
        return element.text();
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
