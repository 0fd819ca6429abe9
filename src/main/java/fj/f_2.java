package fj;

import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;

/**
 * org.jsoup.select.Evaluator.Class (final in jsoup) under the name the callers use: an
 * Evaluator that hands matches on to the real class evaluator.
 */
public class f_2 extends Evaluator {

    private final Evaluator.Class evaluator;

    /** Evaluator.Class(className); kind and extra are R8's merge-group arguments. */
    public f_2(String className, int kind, int extra) {
        this.evaluator = new Evaluator.Class(className);
    }

    @Override
    public boolean matches(Element root, Element element) {
        return evaluator.matches(root, element);
    }

    @Override
    public String toString() {
        return evaluator.toString();
    }
}
