/*
 * Deferred UI step for a server activity reached through a holder, chosen by an integer case id:
 * id 0 asks the activity to refresh, and any other id redraws its list and hides the loading view.
 */
package app.ui.tasks;

import com.app.cimacloud.Server_MO.Activity.Server_Activity_MO;

public final class AdapterRefreshRunnable implements Runnable {
    public final int caseId;
    public final ServerActivityHolder holder;

    public AdapterRefreshRunnable(ServerActivityHolder activityRef, int i) {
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
            // Every id but 0 lands here; the adapter is notified first, then visibility 8
            // (View.GONE) hides the spinner.
            default:
                holder.activity.adapter.notifyDataSetChanged();
                holder.activity.loadingView.setVisibility(8);
                break;
        }
    }
}
