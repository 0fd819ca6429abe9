/*
 * Runnable that takes the activity from a ResultCallback's target, hides its progress bar and then
 * shows the servers; both branches of the mode switch do the same two steps. The target is cast to
 * Server_Activity_SA, so any other target type throws ClassCastException when this runs.
 */
package app.server.callbacks;

import android.view.View;

import com.app.cimacloud.Server_SA.Activity.Server_Activity_SA;

import app.ui.listeners.ResultCallback;

/**
 * يخفي مؤشر التحميل ثم يعرض السيرفرات.
 */
public final class HideProgressRunnable implements Runnable {

    public final ResultCallback holder;
    public final int mode;

    public HideProgressRunnable(ResultCallback holder, int mode) {
        this.holder = holder;
        this.mode   = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ((Server_Activity_SA) holder.target).progressBar.setVisibility(View.GONE);
                Server_Activity_SA.showServers((Server_Activity_SA) holder.target);
                break;
            default:
                ((Server_Activity_SA) holder.target).progressBar.setVisibility(View.GONE);
                Server_Activity_SA.showServers((Server_Activity_SA) holder.target);
                break;
        }
    }
}
