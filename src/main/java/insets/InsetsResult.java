package insets;

import androidx.core.view.WindowInsetsCompat;

/**
 * androidx.core.view.WindowInsetsCompat under the name the callers use; the library makes the
 * insets, so they are wrapped.
 */
public final class InsetsResult {
    /** The real insets; its isConsumed() is what the callers ask. */
    public final WindowInsetsCompat impl;

    public InsetsResult(WindowInsetsCompat impl) {
        this.impl = impl;
    }

    /** getSystemWindowInsetLeft(). */
    public int insetLeft() {
        return impl.getSystemWindowInsetLeft();
    }

    /** getSystemWindowInsetTop(). */
    public int insetTop() {
        return impl.getSystemWindowInsetTop();
    }

    /** getSystemWindowInsetRight(). */
    public int insetRight() {
        return impl.getSystemWindowInsetRight();
    }

    /** getSystemWindowInsetBottom(). */
    public int insetBottom() {
        return impl.getSystemWindowInsetBottom();
    }

    /** replaceSystemWindowInsets(int, int, int, int). */
    public InsetsResult withInsets(int left, int top, int right, int bottom) {
        return new InsetsResult(impl.replaceSystemWindowInsets(left, top, right, bottom));
    }
}
