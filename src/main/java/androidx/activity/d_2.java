package androidx.activity;

import com.app.cimacloud.Server_BN.Activity.Episeod_Activity_BN;
import com.app.cimacloud.Server_BO.Activity.Episeod_Activity_BO;
import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;

/**
 * R8 lambda group (app code parked in androidx.activity): the UI step a callback posts with
 * runOnUiThread or a main-thread Handler, chosen by kind.
 */
public final class d_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public d_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                // ActionRunnable 5: the episodes list is filled, bind it.
                ((Episeod_Activity_BN) owner).showEpisodes();
                return;
            case 15:
                // app.ads.ScrapeCallback 6: the season request failed.
                Episeod_Activity_BO.showLoadError((Episeod_Activity_BO) ((app.ads.ScrapeCallback) owner).context);
                return;
            case 16:
                // ExtractorResultCallback.onError: the list shows the servers found so far.
                Server_Activity_BO.refreshUi(((app.callbacks2.ExtractorResultCallback) owner).activity);
                return;
            case 17:
                // ActionRunnable 20: the cached episodes are parsed, bind them.
                com.app.cimacloud.Server_CM.Activity.Episeod_Activity_CM.showEpisodes((com.app.cimacloud.Server_CM.Activity.Episeod_Activity_CM) owner);
                return;
            case 18:
            case 19:
                // ServerLinkCallback2.onFailure: the retry panel.
                com.app.cimacloud.Server_DS.Activity.Server_Activity_DS.resetRetryView(((app.callbacks3.ServerLinkCallback2) owner).activity);
                return;
            case 22:
                // PageCallback 3: a FO source was added.
                com.app.cimacloud.Server_FO.Activity.Server_Activity_FO.refreshServers(
                        (com.app.cimacloud.Server_FO.Activity.Server_Activity_FO) ((app.scrape.PageCallback) owner).owner);
                return;
            case 26:
                // PageCallback 7: the season request failed.
                com.app.cimacloud.Server_JO.Activity.Episeod_Activity_JO.showRetryLayout(
                        (com.app.cimacloud.Server_JO.Activity.Episeod_Activity_JO) ((app.scrape.PageCallback) owner).owner);
                return;
            case 27:
                // VideoUrlCallback.onError: the list shows the servers found so far.
                com.app.cimacloud.Server_JO.Activity.Server_Activity_JO.notifyServersChanged(
                        ((app.obretec.video.VideoUrlCallback) owner).activity);
                return;
            case 29:
                // app.ui.tasks.ScrapeCallback 0: the work was read, show the episodes.
                com.app.cimacloud.Server_MO.Activity.Episeod_Activity_MO.showEpisodes(
                        (com.app.cimacloud.Server_MO.Activity.Episeod_Activity_MO) ((app.ui.tasks.ScrapeCallback) owner).context);
                return;
            default:
                // Kinds 17 (Episeod_Activity_CM list bind) and
                // 23 (Episeod_Activity_FS failure) wait for
                // their screens, which are not in the project yet.
                throw new IllegalStateException("d_2 kind " + kind + " has no screen yet");
        }
    }
}
