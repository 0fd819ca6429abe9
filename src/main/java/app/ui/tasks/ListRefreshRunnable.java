/*
 * Runnable that applies a case id to a server activity held in a holder: case 0 calls the
 * activity's static refresh, and every other id updates the list display instead.
 */
package app.ui.tasks;

import com.app.cimacloud.Server_MO.Activity.Server_Activity_MO;

public final class ListRefreshRunnable implements Runnable {
    public final int caseId;
    public final ServerActivityHolder holder;

    public ListRefreshRunnable(ServerActivityHolder activityRef, int i) {
        this.caseId = i;
        this.holder = activityRef;
    }

    @Override
    public final void run() {
        int i = this.caseId;
        ServerActivityHolder holder = this.holder;
        switch (i) {
            case 0:
                Server_Activity_MO.refresh(holder.activity);
                break;
            // The list is redrawn before the loading view is hidden with visibility 8 (View.GONE).
            default:
                holder.activity.adapter.notifyDataSetChanged();
                holder.activity.loadingView.setVisibility(8);
                break;
        }
    }
}
