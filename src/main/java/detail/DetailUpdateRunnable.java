/*
 * Resets DetailFragment's home rows before reloading them; run hands its own instance to
 * loadDetails, which works only through the held fragment.
 */
package detail;

import android.view.View;

import app.callbacks.UiActionRunnable;

/**
 * DetailFragment for UiActionRunnable mode 26: loadDetails empties the five rows and sends the
 * home requests again (UiActionRunnable 24).
 */
public final class DetailUpdateRunnable implements Runnable {
    public final DetailFragment fragment;

    public DetailUpdateRunnable(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        loadDetails(this);
    }

    public static void loadDetails(DetailUpdateRunnable holder) {
        DetailFragment fragment = holder.fragment;
        // All five lists are emptied before the requests go out, so the responses' addItems calls
        // do not append to old entries.
        fragment.firstItems.clear();
        fragment.secondItems.clear();
        fragment.thirdItems.clear();
        fragment.fourthItems.clear();
        fragment.fifthItems.clear();
        // The error panel is hidden before the new requests start.
        fragment.errorLayout.setVisibility(View.GONE);
        new UiActionRunnable(fragment, 24).run();
    }
}
