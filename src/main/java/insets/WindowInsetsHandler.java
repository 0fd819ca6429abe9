package insets;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * androidx.core.view.OnApplyWindowInsetsListener under the name the callers use: the real method
 * hands on to applyInsets(...), which the app's classes implement.
 */
public interface WindowInsetsHandler extends OnApplyWindowInsetsListener {

    /** onApplyWindowInsets(View, WindowInsetsCompat). */
    InsetsResult applyInsets(View view, InsetsResult insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return applyInsets(view, new InsetsResult(insets)).impl;
    }
}
