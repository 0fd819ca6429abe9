/*
 * Clears the loading state of a Server_Activity_DS after ServerLinkCallback2 has handled a link
 * response: mode 0 hides the activity's progress view, and every other mode, including 1 and 2,
 * calls the activity's static retry-view reset.
 */
package app.callbacks3;

import android.view.View;

import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;

public final class HideViewTask implements Runnable {

    public final int mode;

    public final ServerLinkCallback2 owner;

    public HideViewTask(ServerLinkCallback2 owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        Server_Activity_DS activity = owner.activity;
        switch (mode) {
            case 0:
                activity.progressView.setVisibility(View.GONE);
                break;
            case 1:
                Server_Activity_DS.resetRetryView(owner.activity);
                break;
            default:
                Server_Activity_DS.resetRetryView(owner.activity);
                break;
        }
    }
}
