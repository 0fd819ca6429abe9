package fj;

import java.util.ArrayList;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import dj.k_2;

/**
 * org.jsoup.select.Elements under the name the callers use: a list of wrapped elements; each
 * call builds the real Elements from the list and hands on to it.
 */
public class d_2 extends ArrayList<k_2> {

    public d_2() {
        super();
    }

    /** Wraps every element of a real Elements. */
    public static d_2 wrap(Elements elements) {
        d_2 wrapped = new d_2();
        for (Element element : elements) {
            wrapped.add((k_2) k_2.wrap(element));
        }
        return wrapped;
    }

    /** The real Elements over the same elements. */
    public Elements elements() {
        Elements elements = new Elements(size());
        for (k_2 element : this) {
            elements.add((Element) element.node);
        }
        return elements;
    }

    /** text(). */
    public String h() {
        return elements().text();
    }

    /** eq(int). */
    public d_2 e(int index) {
        return wrap(elements().eq(index));
    }

    /** attr(String). */
    public String a(String attributeKey) {
        return elements().attr(attributeKey);
    }

    /** select(String). */
    public d_2 g(String query) {
        return wrap(elements().select(query));
    }

    /** remove(): takes every element out of its document. */
    public d_2 f() {
        elements().remove();
        return this;
    }

    /** The outer HTML of all elements, as Elements.toString() gives it. */
    @Override
    public String toString() {
        return elements().toString();
    }
}
