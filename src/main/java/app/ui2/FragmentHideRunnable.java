package app.ui2;

import android.view.View;

import app.ui.listeners.ResultCallback;

/**
 * ResultCallback kind 16 failed (the config could not be loaded): the SA search dialog
 * (SearchFragment) hides its loaders and shows its error text.
 */
public final class FragmentHideRunnable implements Runnable {
    public final ResultCallback callback;
    public final int kind;

    public FragmentHideRunnable(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        SearchFragment fragment = (SearchFragment) callback.target;
        fragment.progressAnimation.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.errorText.setVisibility(View.VISIBLE);
    }
}
