package callback;

import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;

/** Result callback ResultCallback(activity, referer, kind) of the SM server screen's extractors (see SmLinkCallback). */
public final class ResultCallback extends SmLinkCallback {
    public ResultCallback(Server_Activity_SM activity, String referer, int kind) {
        super(activity, referer, kind);
    }
}
