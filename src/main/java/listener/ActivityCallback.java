package listener;

import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;

import callback.SmLinkCallback;

/** Result callback ActivityCallback(activity, kind) of the SM screen's VideoScraper (see SmLinkCallback); no referer. */
public final class ActivityCallback extends SmLinkCallback {
    public ActivityCallback(Server_Activity_SM activity, int kind) {
        super(activity, null, kind);
    }
}
