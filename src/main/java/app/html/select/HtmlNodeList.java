/*
 * Wraps a jsoup Elements result so callers work with HtmlNode objects: pick(i) wraps one element,
 * and iteration wraps them all.
 */
package app.html.select;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import app.html.node.HtmlNode;

/** org.jsoup.select.Elements under the name the MP callbacks use: size(), pick(i) (get) and iteration. */
public final class HtmlNodeList implements Iterable<HtmlNode> {
    public final Elements elements;

    public HtmlNodeList(Elements elements) {
        this.elements = elements;
    }

    public int size() {
        return elements.size();
    }

    /**
     * Each call returns a new wrapper; an index outside 0 to size()-1 throws.
     */
    public HtmlNode pick(int index) {
        return new HtmlNode(elements.get(index));
    }

    @Override
    public Iterator<HtmlNode> iterator() {
        // Every element is wrapped into a fresh list before iteration starts, so later changes to
        // elements are not seen by that iterator.
        List<HtmlNode> nodes = new ArrayList<>(elements.size());
        for (Element element : elements) {
            nodes.add(new HtmlNode(element));
        }
        return nodes.iterator();
    }

    @Override
    public String toString() {
        return elements.toString();
    }
}
