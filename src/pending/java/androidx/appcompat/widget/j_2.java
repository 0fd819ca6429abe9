package androidx.appcompat.widget;

import com.app.obretec.Server_BN.Activity.Info_Activity_BN;
import com.app.obretec.Server_BN.Activity.List_Activity_BN;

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
            default:
                // Kinds 18 (ActionRunnable 7: Info_Activity_BN with the arabictoons home link;
                // what the screen does with it is not in the first commit) and 22 (ActionRunnable 9:
                // the home fragment with that link; HomeFragmentRef is not in the project yet).
                throw new IllegalStateException("j_2 kind " + kind + " has no screen yet");
        }
    }
}
