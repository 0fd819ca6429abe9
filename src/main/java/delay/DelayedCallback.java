package delay;

import app.model.ServerItem;
import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;

/**
 * Runnable the BO server screen posts 1.5 s after rebuilding a PixelDrain link (kind 8): adds the
 * direct file URL, named by the link's quality, to the server list and refreshes it.
 */
public final class DelayedCallback implements Runnable {

    public final int kind;
    public final Server_Activity_BO activity;
    public final String quality;
    public final String url;

    public DelayedCallback(int kind, Server_Activity_BO activity, String quality, String url) {
        this.kind = kind;
        this.activity = activity;
        this.quality = quality;
        this.url = url;
    }

    @Override
    public void run() {
        activity.serverItems.add(new ServerItem(url, "جودة " + quality, activity.episodeTitle, activity.itemName, activity.detailUrl, url));
        Server_Activity_BO.refreshUi(activity);
    }
}
