package app.callbacks2;

import android.view.View;

/**
 * PageFetchCallback (kind 1, the page behind a server's iframe) failed: the spinner of
 * Server_Activity_BO is hidden; the servers already listed stay.
 */
public final class UiTask implements Runnable {
    public final PageFetchCallback callback;
    public final int kind;

    public UiTask(PageFetchCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.activity.progressAnimation.setVisibility(View.GONE);
    }
}
