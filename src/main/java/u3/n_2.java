package u3;

import com.app.cimacloud.Server_FS.Activity.Episeod_Activity_FS;
import com.app.cimacloud.Server_HB.Activity.Episeod_Activity_HB;

import java.util.ArrayList;

import app.scrape.PageCallback;
import app.server.ActionRunnable;

/**
 * The episodes PageCallback parsed replace the screen's list, then ActionRunnable binds them:
 * kind 16 Episeod_Activity_FS (action 0), kind 22 Episeod_Activity_HB (action 13).
 */
public final class n_2 implements Runnable {
    public final PageCallback callback;
    public final int kind;
    public final ArrayList params;

    public n_2(PageCallback callback, int kind, ArrayList params) {
        this.callback = callback;
        this.kind = kind;
        this.params = params;
    }

    @Override
    public void run() {
        if (kind == 22) {
            Episeod_Activity_HB activity = (Episeod_Activity_HB) callback.owner;
            activity.episodes.clear();
            activity.episodes.addAll(params);
            new ActionRunnable(activity, 13).run();
            // Action 13 hides the spinner (a film has no seasons); a series keeps it.
            activity.epsSpinner.setVisibility(android.view.View.VISIBLE);
        } else {
            Episeod_Activity_FS activity = (Episeod_Activity_FS) callback.owner;
            activity.episodes.clear();
            activity.episodes.addAll(params);
            new ActionRunnable(activity, 0).run();
        }
    }
}
