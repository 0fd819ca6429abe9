package androidx.recyclerview.widget;

import com.google.android.material.internal.ViewUtils;

/**
 * com.google.android.material.internal.ViewUtils.RelativePadding under the name the callers use
 * (R8 parked it in this package).
 */
public class s0_2 extends ViewUtils.RelativePadding {

    /** RelativePadding(RelativePadding), the copy constructor. */
    public s0_2(s0_2 other) {
        super(other);
    }
}
