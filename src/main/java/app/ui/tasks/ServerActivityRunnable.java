/*
 * UI-thread steps for a server activity stored in an ActivityHolder, whose activity field is cast
 * to the server activity type in each branch. Id 1 shows the error view and attaches a retry
 * listener built from this runnable, while id 0 and every other id show the loading view, hide the
 * error view and call the activity's static reload. The loading view is shown before reload is
 * called, so progress is on screen from the start of the reload.
 */
package app.ui.tasks;

import com.app.cimacloud.Server_MO.Activity.Server_Activity_MO;

import app.requests.ActivityHolder;

public final class ServerActivityRunnable implements Runnable {
    public final int caseId;
    public final ActivityHolder CallbackHolder;

    public ServerActivityRunnable(ActivityHolder ownerRef, int i) {
        this.caseId = i;
        this.CallbackHolder = ownerRef;
    }

    @Override
    public final void run() {
        int i = this.caseId;
        ActivityHolder CallbackHolder = this.CallbackHolder;
        switch (i) {
            // Case 0 and the default branch run the same three steps in the same order.
            case 0:
                ((Server_Activity_MO) CallbackHolder.activity).loadingView.setVisibility(0);
                Server_Activity_MO server_Activity_MO = (Server_Activity_MO) CallbackHolder.activity;
                server_Activity_MO.errorView.setVisibility(8);
                Server_Activity_MO.reload(server_Activity_MO);
                break;
            // Id 1 shows the error view but leaves the loading view as it was.
            case 1:
                ((Server_Activity_MO) CallbackHolder.activity).errorView.setVisibility(0);
                ((Server_Activity_MO) CallbackHolder.activity).retryButton.setOnClickListener(new k4.RetryClickListener(this, 13));
                break;
            default:
                ((Server_Activity_MO) CallbackHolder.activity).loadingView.setVisibility(0);
                Server_Activity_MO server_Activity_MO2 = (Server_Activity_MO) CallbackHolder.activity;
                server_Activity_MO2.errorView.setVisibility(8);
                Server_Activity_MO.reload(server_Activity_MO2);
                break;
        }
    }
}
