package app.server;

import android.view.View;

import com.app.cimacloud.Server_FS.Activity.Server_Activity_FS;

/**
 * Clicks of Server_Activity_FS: kind 1 the toolbar back arrow (the back press with its ad gate),
 * any other kind the retry button of the check layout (hides it and loads the links again).
 */
public final class ClickHandler implements View.OnClickListener {
    public final Server_Activity_FS activity;
    public final int kind;

    public ClickHandler(Server_Activity_FS activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            activity.onBackPressed();
            return;
        }
        activity.checkLayout.setVisibility(View.GONE);
        Server_Activity_FS.loadServers(activity);
    }
}
