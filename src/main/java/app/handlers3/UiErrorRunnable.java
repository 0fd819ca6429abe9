package app.handlers3;

import android.view.View;
import android.widget.Toast;

import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;

/**
 * Posted by WatchCallback mode 0 when the watch service gave no server: kind 0 the request failed,
 * kind 1 its answer could not be read, kind 2 it answered with an HTTP error. Each hides the
 * progress and shows the retry layout; kind 0 also tells of the connection.
 */
public final class UiErrorRunnable implements Runnable {
    public final WatchCallback owner;
    public final int kind;

    public UiErrorRunnable(WatchCallback owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        Server_Activity_RO activity = owner.activity;
        activity.progressBar.setVisibility(View.GONE);
        if (kind == 0) {
            Toast.makeText(activity, "لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.", Toast.LENGTH_LONG).show();
        }
        Server_Activity_RO.showCheckLayout(activity);
    }
}
