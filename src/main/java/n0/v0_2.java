package n0;

import android.view.View;

import androidx.core.view.ViewCompat;

import insets.InsetsResult;

/**
 * androidx.core.view.ViewCompat under its obfuscated name, with the two insets calls the callers
 * use.
 */
public final class v0_2 {

    private v0_2() {
    }

    /** ViewCompat.onApplyWindowInsets(View, WindowInsetsCompat). */
    public static InsetsResult h(View view, InsetsResult insets) {
        return new InsetsResult(ViewCompat.onApplyWindowInsets(view, insets.impl));
    }

    /** ViewCompat.dispatchApplyWindowInsets(View, WindowInsetsCompat). */
    public static InsetsResult b(View view, InsetsResult insets) {
        return new InsetsResult(ViewCompat.dispatchApplyWindowInsets(view, insets.impl));
    }
}
