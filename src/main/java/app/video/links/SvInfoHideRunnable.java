package app.video.links;

import com.app.cimacloud.Server_SV.Activity.Info_Activity_SV;

import app.ui.listeners.ResultCallback;

/** The config for Info_Activity_SV could not be loaded (kind 1): the retry layout shows. */
public final class SvInfoHideRunnable implements Runnable {
    public final ResultCallback callback;
    public final int kind;

    public SvInfoHideRunnable(ResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Info_Activity_SV.onLoadFailed((Info_Activity_SV) callback.target);
    }
}
