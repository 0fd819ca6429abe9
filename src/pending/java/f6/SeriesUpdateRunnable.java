package f6;

import com.app.cimacloud.Server_ZO.Activity.Info_Activity_ZO;

import app.handlers.ActivityUiRunnable;

/** ActivityUiRunnable kind 18 found ZO not in maintenance (kind 10): Info_Activity_ZO loads its page. */
public final class SeriesUpdateRunnable implements Runnable {
    public final ActivityUiRunnable source;
    public final int kind;

    public SeriesUpdateRunnable(ActivityUiRunnable source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((Info_Activity_ZO) source.target).loadDetails();
    }
}
