package app.video.server;

import android.view.View;

import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;

/**
 * LinkDecodeTask's last step on the UI thread. Kind 0 (10 s after the links were routed): the
 * spinner stops and, when no resolver added a link, the empty text shows. Kind 1 (no server url
 * to decode): the check layout with its retry.
 */
public final class RetryTask implements Runnable {
    public final Server_Activity_FH activity;
    public final int kind;

    public RetryTask(Server_Activity_FH activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.progressView.setVisibility(View.GONE);
        if (kind == 1) {
            activity.checkLayout.setVisibility(View.VISIBLE);
        } else if (activity.serverLinks.isEmpty()) {
            activity.emptyText.setVisibility(View.VISIBLE);
        }
    }
}
