package dj;

import java.util.List;

import org.jsoup.nodes.Element;

/**
 * org.jsoup.nodes.Element under the name the callers use: wraps the real element that jsoup
 * built and hands each call on to it.
 */
public class k_2 extends p_2 {

    public k_2(Element element) {
        super(element);
    }

    /** select(String). */
    public fj.d_2 J(String cssQuery) {
        return fj.d_2.wrap(((Element) node).select(cssQuery));
    }

    /** selectFirst(String); null when nothing matches. */
    public k_2 K(String cssQuery) {
        return (k_2) wrap(((Element) node).selectFirst(cssQuery));
    }

    /** text(). */
    public String M() {
        return ((Element) node).text();
    }

    /** The child elements: children() (jsoup's own childElementsList() is not public). */
    public List<k_2> B() {
        return fj.d_2.wrap(((Element) node).children());
    }

    /**
     * Index of search in elements, compared by the real element, 0 when absent: what jsoup's
     * private Element.indexInList does.
     */
    public static int G(k_2 search, List<k_2> elements) {
        int size = elements.size();
        for (int i = 0; i < size; i++) {
            if (elements.get(i).node == search.node) {
                return i;
            }
        }
        return 0;
    }
}
