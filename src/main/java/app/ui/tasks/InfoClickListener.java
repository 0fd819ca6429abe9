package app.ui.tasks;

import android.view.View;

import com.app.cimacloud.Server_MO.Activity.Info_Activity_MO;

/**
 * Retry button of Info_Activity_MO's error layout (bound by app.detail.TaskRunnable kinds 7 and 8,
 * kind 2, after the details request failed): loads the details again.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final Info_Activity_MO activity;
    public final int kind;

    public InfoClickListener(Info_Activity_MO activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.loadInfo();
    }
}
