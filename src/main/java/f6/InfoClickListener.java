package f6;

import android.view.View;

import com.app.cimacloud.Server_YO.Activity.Info_Activity_YO;

/** Retry button of Info_Activity_YO's error layout (kind 2): requests the page again. */
public final class InfoClickListener implements View.OnClickListener {
    public final Info_Activity_YO activity;
    public final int kind;

    public InfoClickListener(Info_Activity_YO activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.loadDetails();
    }
}
