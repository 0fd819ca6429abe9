package androidx.appcompat.widget;

import com.app.cimacloud.Server_BN.Activity.Info_Activity_BN;
import com.app.cimacloud.Server_BN.Activity.List_Activity_BN;

/**
 * R8 lambda group (app code parked in androidx.appcompat.widget): the UI step a callback posts
 * with runOnUiThread, chosen by kind; arg is what the posting line hands on.
 */
public final class j_2 implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object arg;

    public j_2(Object owner, int kind, Object arg) {
        this.owner = owner;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 16:
            case 17:
                // app.ads.ScrapeCallback 4 (request or parse failed): the retry layout.
                ((Info_Activity_BN) ((app.ads.ScrapeCallback) owner).context).showLoadError();
                return;
            case 19:
                // app.ads.ScrapeCallback 5 (the list request failed): the retry layout.
                ((List_Activity_BN) ((app.ads.ScrapeCallback) owner).context).showLoadError();
                return;
            case 22: {
                // ActionRunnable 9: the BN home tab with the arabictoons home marker: the
                // maintenance panel, or the config (held, or fetched through HomeFragmentRef 1).
                detail.DetailFragment fragment = (detail.DetailFragment) owner;
                if (((String) arg).contains("arabictoons")) {
                    fragment.progressBar.setVisibility(android.view.View.GONE);
                    fragment.errorLayout.setVisibility(android.view.View.VISIBLE);
                    return;
                }
                app.ads.AppConfig config = ((com.app.cimacloud.Server_MO.MyApplication) fragment.k().getApplication()).config;
                if (config != null) {
                    fragment.applyConfig(config);
                } else {
                    new com.google.protobuf.g_2(9).A(new app.home.HomeFragmentRef(fragment, 1));
                }
                return;
            }
            default:
                // Kind 18 (ActionRunnable 7: Info_Activity_BN with the arabictoons home link;
                // what the screen does with it is not in the first commit).
                throw new IllegalStateException("j_2 kind " + kind + " has no screen yet");
        }
    }
}
