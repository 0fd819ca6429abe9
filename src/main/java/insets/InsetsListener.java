package insets;

import android.view.View;

import androidx.recyclerview.widget.s0_2;

import com.google.android.material.internal.ViewUtils;

/**
 * com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener under the name the
 * callers use; material makes the listener, so it is wrapped.
 */
public final class InsetsListener {
    public final ViewUtils.OnApplyWindowInsetsListener listener;

    public InsetsListener(ViewUtils.OnApplyWindowInsetsListener listener) {
        this.listener = listener;
    }

    /** onApplyWindowInsets(View, WindowInsetsCompat, RelativePadding). */
    public InsetsResult onApplyInsets(View view, InsetsResult insets, s0_2 padding) {
        return new InsetsResult(listener.onApplyWindowInsets(view, insets.impl, padding));
    }
}
