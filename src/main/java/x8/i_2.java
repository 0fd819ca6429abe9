package x8;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeVisitor;

import dj.k_2;
import fj.d_2;

/**
 * org.jsoup.select.Collector's accumulating visitor (not public in jsoup) under the name the
 * callers use: adds each element under root that the evaluator matches.
 */
public class i_2 implements NodeVisitor {

    private final Element root;
    private final d_2 elements;
    private final Evaluator eval;

    /** kind is R8's merge-group argument. */
    public i_2(int kind, k_2 root, d_2 elements, Evaluator eval) {
        this.root = (Element) root.node;
        this.elements = elements;
        this.eval = eval;
    }

    @Override
    public void head(Node node, int depth) {
        if (node instanceof Element) {
            Element element = (Element) node;
            if (eval.matches(root, element)) {
                elements.add((k_2) k_2.wrap(element));
            }
        }
    }
}
