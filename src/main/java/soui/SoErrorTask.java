package soui;

import android.view.View;

import com.app.cimacloud.Server_SO.Activity.List_Activity_SO;

import app.ui.tasks.ScrapeCallback;

/**
 * List_Activity_SO's page request failed after its retries (kind 1; error is the last
 * IOException): loading stops and the retry layout shows.
 */
public final class SoErrorTask implements Runnable {
    public final ScrapeCallback callback;
    public final Exception error;
    public final int kind;

    public SoErrorTask(ScrapeCallback callback, Exception error, int kind) {
        this.callback = callback;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        List_Activity_SO activity = (List_Activity_SO) callback.context;
        activity.isLoading = false;
        activity.progressBar.setVisibility(View.GONE);
        activity.loadMoreProgress.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
