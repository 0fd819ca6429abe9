package app.handlers3;

import android.view.View;

import com.app.cimacloud.Server_SA.Activity.List_Activity_SA;

/** Retry button of List_Activity_SA's error layout (ServerLoadRunnable kinds 22 and 23): loads the list again from page 1. */
public final class ListRetryListener implements View.OnClickListener {
    public final List_Activity_SA activity;
    public final int kind;

    public ListRetryListener(List_Activity_SA activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.errorLayout.setVisibility(View.GONE);
        List_Activity_SA.refreshList(activity);
    }
}
