package app.clicks;

import android.view.View;

import com.app.cimacloud.Server_RO.Activity.List_Activity_RO;

/** Retry button of List_Activity_RO's error layout (ServerLoadRunnable kind 2): loads the list again from page 1. */
public final class ListActionListener implements View.OnClickListener {
    public final List_Activity_RO activity;
    public final int kind;

    public ListActionListener(List_Activity_RO activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.errorLayout.setVisibility(View.GONE);
        List_Activity_RO.refreshList(activity);
    }
}
