package util;

import androidx.core.util.Pair;

/**
 * androidx.core.util.Pair under the name the callers use.
 */
public class ValuePair<F, S> extends Pair<F, S> {

    public ValuePair(F first, S second) {
        super(first, second);
    }
}
