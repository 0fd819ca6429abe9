package f6;

import android.view.View;

import com.app.cimacloud.Server_YO.Activity.Server_Activity_YO;

/** Retry button of Server_Activity_YO's error layout (kind 1): loads the links again. */
public final class RetryHandler implements View.OnClickListener {
    public final Server_Activity_YO activity;
    public final int kind;

    public RetryHandler(Server_Activity_YO activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.loadServers();
    }
}
