/*
 * Clears the loading and empty placeholders of the List_Activity_BO held by a Callback, then
 * refreshes its list; the view calls mean it must run on the UI thread.
 */
package app.callbacks2;

import android.view.View;

import app.callback2.Callback;

import com.app.cimacloud.Server_BO.Activity.List_Activity_BO;

public final class ListHideRunnable implements Runnable {
    public final Callback listHolder;
    public final int kind;

    public ListHideRunnable(Callback holder, int kind) {
        this.listHolder = holder; this.kind = kind;
    }

    @Override
    public final void run() {
        // Both branches do the same thing, so kind has no effect. The views are hidden before
        // refreshList is called.
        switch (kind) {
            case 0:
                ((List_Activity_BO) listHolder.target).loadingView.setVisibility(View.GONE);
                ((List_Activity_BO) listHolder.target).emptyView.setVisibility(View.GONE);
                List_Activity_BO.refreshList((List_Activity_BO) listHolder.target);
                break;
            default:
                ((List_Activity_BO) listHolder.target).loadingView.setVisibility(View.GONE);
                ((List_Activity_BO) listHolder.target).emptyView.setVisibility(View.GONE);
                List_Activity_BO.refreshList((List_Activity_BO) listHolder.target);
        }
    }
}
