package dj;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

/**
 * org.jsoup.nodes.Node under the name the callers use: jsoup builds its own nodes, so this wraps
 * the real node and hands each call on to it.
 */
public class p_2 {

    /** The real node. */
    public final Node node;

    /** parentNode(), wrapped; null at the root. */
    public final p_2 b;

    public p_2(Node node) {
        this.node = node;
        this.b = wrap(node.parentNode());
    }

    /** Wraps a real node under the name of its kind: Document h_2, Element k_2, any other p_2. */
    public static p_2 wrap(Node node) {
        if (node == null) {
            return null;
        }
        if (node instanceof Document) {
            return new h_2((Document) node);
        }
        if (node instanceof Element) {
            return new k_2((Element) node);
        }
        return new p_2(node);
    }

    /** attr(String). */
    public String c(String attributeKey) {
        return node.attr(attributeKey);
    }

    /** hasAttr(String). */
    public boolean l(String attributeKey) {
        return node.hasAttr(attributeKey);
    }

    /** Two wrappers are equal when they wrap the same node (jsoup compares nodes by identity). */
    @Override
    public boolean equals(Object o) {
        return o instanceof p_2 && ((p_2) o).node == node;
    }

    @Override
    public int hashCode() {
        return node.hashCode();
    }

    /** outerHtml(), as the real node prints itself. */
    @Override
    public String toString() {
        return node.toString();
    }
}
