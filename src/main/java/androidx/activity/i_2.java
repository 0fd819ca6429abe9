package androidx.activity;

import com.app.cimacloud.Server_BN.Activity.Info_Activity_BN;
import com.app.cimacloud.Server_BO.Activity.Episeod_Activity_BO;
import com.app.cimacloud.Server_BO.Activity.Info_Activity_BO;
import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;

/**
 * R8 lambda group (app code parked in androidx.activity): the UI step a callback posts with
 * runOnUiThread, chosen by kind.
 */
public final class i_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public i_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                // app.ads.ScrapeCallback 4: the details response was not successful.
                ((Info_Activity_BN) ((app.ads.ScrapeCallback) owner).context).showLoadError();
                return;
            case 23:
                // app.ads.ScrapeCallback 6: the season response was not successful.
                Episeod_Activity_BO.showLoadError((Episeod_Activity_BO) ((app.ads.ScrapeCallback) owner).context);
                return;
            case 25:
                // UiTaskRunnable 4: the config names another site, so the details load.
                ((Info_Activity_BO) ((app.callbacks2.UiTaskRunnable) owner).target).loadDetails();
                return;
            case 27:
            case 28:
                // ServerLinkCallback: a host request or extraction failed; the list shows the rest.
                Server_Activity_BO.refreshUi(((app.callbacks2.ServerLinkCallback) owner).activity);
                return;
            case 29:
                // PageFetchCallback 0: the page request failed, so the retry panel shows.
                Server_Activity_BO.showRetry(((app.callbacks2.PageFetchCallback) owner).activity);
                return;
            default:
                throw new IllegalStateException("i_2 kind " + kind);
        }
    }
}
