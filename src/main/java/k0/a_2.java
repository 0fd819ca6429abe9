package k0;

import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;
import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;
import com.app.cimacloud.Server_SA.Activity.Server_Activity_SA;

import app.callbacks2.ServerLinkCallback;
import app.model.ServerEntry;
import app.model.ServerItem;
import app.models.VideoItem;
import app.scrape.PageCallback;
import app.ui.tasks.PlaylistCallback;

/**
 * R8 group of the UI runnables that add one variant of an HLS master playlist (its resolution and
 * url) to a server list, posted once per variant by the playlist readers: kind 9
 * app.callbacks2.ServerLinkCallback (Server_Activity_BO), 10 PageCallback (Server_Activity_DS),
 * 18 PlaylistCallback (Server_Activity_MO), 26 PageCallback (Server_Activity_SA).
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final String label;
    public final String url;

    public a_2(int kind, Object owner, String label, String url) {
        this.kind = kind;
        this.owner = owner;
        this.label = label;
        this.url = url;
        this.response = null;
        this.after = null;
    }

    /** Kind 6: Volley's response delivery (ExecutorDelivery's runnable) of request, response and an after-runnable. */
    public final x2.p_2 response;
    public final Runnable after;

    public a_2(x2.l_2 request, x2.p_2 response, Runnable after, int kind) {
        this.kind = kind;
        this.owner = request;
        this.label = null;
        this.url = null;
        this.response = response;
        this.after = after;
    }

    @Override
    public void run() {
        String name = "جودة " + label;
        switch (kind) {
            case 9: {
                Server_Activity_BO activity = ((ServerLinkCallback) owner).activity;
                activity.serverItems.add(new ServerItem(url, name, activity.episodeTitle, activity.itemName, activity.detailUrl, url));
                Server_Activity_BO.refreshUi(activity);
                return;
            }
            case 10: {
                Server_Activity_DS activity = (Server_Activity_DS) ((PageCallback) owner).owner;
                activity.items.add(new VideoItem(url, name, activity.episodeTitle, activity.itemName, activity.detailUrl, url));
                activity.refreshUi();
                return;
            }
            case 6:
                // Volley's own delivery, run here on the calling executor's thread: cancelled
                // requests are finished, else the result or error is delivered, then after runs.
                new com.android.volley.ExecutorDelivery(Runnable::run)
                        .postResponse(((x2.l_2) owner).real(), (com.android.volley.Response) response.response(), after);
                return;
            case 18:
                ((PlaylistCallback) owner).activity.addQuality(label, url);
                return;
            default: {
                Server_Activity_SA activity = (Server_Activity_SA) ((PageCallback) owner).owner;
                activity.serverList.add(new ServerEntry(url, name, activity.itemTitle, activity.itemImage, activity.itemInfo, url));
                activity.updateServerList();
            }
        }
    }
}
