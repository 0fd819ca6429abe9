package diff;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.m_2;

/**
 * androidx.recyclerview.widget.DiffUtil under the name the callers use.
 */
public final class DiffUtilHelper {

    private DiffUtilHelper() {
    }

    /** DiffUtil.calculateDiff(Callback). */
    public static m_2 calculate(DiffUtil.Callback callback) {
        return new m_2(DiffUtil.calculateDiff(callback));
    }
}
