package poui;

import com.app.cimacloud.Server_MO.MyApplication;
import com.app.cimacloud.Server_PO.Activity.Info_Activity_PO;
import com.app.cimacloud.Server_PO.Activity.Server_Activity_PO;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.detail.async.CallbackDispatcher;
import app.tasks.ErrorUiTask;

/**
 * Posted by CallbackDispatcher with what was loaded. Kind 1: the home answer for Info_Activity_PO,
 * kept on the application and handled as Info_Activity_PO.loadHome handles a cached one. Kind 4 (and
 * any other): the config for Server_Activity_PO, which starts its link load.
 */
public final class PoUpdateRunnable implements Runnable {
    public final int kind;
    public final CallbackDispatcher owner;
    public final Object value;

    public PoUpdateRunnable(CallbackDispatcher owner, int kind, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 1) {
            Info_Activity_PO activity = (Info_Activity_PO) owner.target;
            ApiResponse response = (ApiResponse) value;
            ((MyApplication) activity.getApplication()).apiResponse = response;
            if (response.url != null) {
                new ErrorUiTask(activity, response.url, 17).run();
            } else {
                Info_Activity_PO.hideProgress(activity);
            }
            return;
        }
        ((Server_Activity_PO) owner.target).applyConfig((AppConfig) value);
    }
}
