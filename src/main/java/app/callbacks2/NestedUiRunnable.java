package app.callbacks2;

import com.app.cimacloud.Server_CM.Activity.Info_Activity_CM;
import com.app.cimacloud.Server_MO.MyApplication;

import app.ads.AppConfig;
import app.detail.async.CallbackDispatcher;

/**
 * Posted by UiTaskRunnable kind 28 when the home data of Info_Activity_CM carries no maintenance
 * marker (kind 10): the details load with the config the application holds, or once the config
 * has been fetched (CallbackDispatcher mode 0).
 */
public final class NestedUiRunnable implements Runnable {
    public final UiTaskRunnable owner;
    public final int kind;

    public NestedUiRunnable(UiTaskRunnable owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        Info_Activity_CM activity = (Info_Activity_CM) owner.target;
        AppConfig config = ((MyApplication) activity.getApplication()).config;
        if (config != null) {
            activity.applyConfig(config);
        } else {
            new com.google.protobuf.g_2(9).A(new CallbackDispatcher(activity, 0));
        }
    }
}
