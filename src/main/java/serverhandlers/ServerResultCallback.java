/*
 * Collects the links reported by the RO server screen's extractors. Each non-empty link becomes a
 * VideoItem appended to activity.videoItems, and postUiUpdate is called once per appended link.
 * Batches, single text results and errors arrive through the three listener interfaces. Errors are
 * only logged, tagged with the kind.
 */
package serverhandlers;

import android.util.Log;

import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;

import java.util.ArrayList;

import app.scrape.CaptionListener;
import app.scrape.ErrorCallback;
import app.scrape.LinkCollector;
import model.VideoItem;

/**
 * Result callback of the RO server screen's extractors: ServerResultCallback(activity, url, id,
 * kind). Every link becomes a VideoItem (its quality name, or "سيرفر : N") in
 * activity.videoItems, shown through postUiUpdate; a failure is logged.
 */
public final class ServerResultCallback implements LinkCollector, CaptionListener, ErrorCallback {
    public final Server_Activity_RO activity;
    public final String url;
    public final String id;
    public final int kind;

    public ServerResultCallback(Server_Activity_RO activity, String url, String id, int kind) {
        this.activity = activity;
        this.url = url;
        this.id = id;
        this.kind = kind;
    }

    /**
     * Null or empty links are dropped. An unnamed link is numbered by the list size it will have:
     * with two items already listed, its label is "سيرفر : 3".
     */
    private void add(String link, String name) {
        if (link == null || link.isEmpty()) {
            return;
        }
        String label = name != null ? name : "سيرفر : " + (activity.videoItems.size() + 1);
        activity.videoItems.add(new VideoItem(link, label, activity.showName, activity.episode, activity.detailUrl, url, id));
        Server_Activity_RO.postUiUpdate(activity);
    }

    @Override
    public void onGoodStreamLinksExtracted(ArrayList<String> fileUrls, ArrayList<String> fileNames) {
        // fileNames may be null or shorter than fileUrls, and a missing name falls back to the
        // numbered label. For example, three urls with one name give the second and third links
        // numbered labels.
        for (int i = 0; i < fileUrls.size(); i++) {
            add(fileUrls.get(i), fileNames != null && i < fileNames.size() ? fileNames.get(i) : null);
        }
    }

    @Override
    public void onText(String content) {
        add(content, null);
    }

    @Override
    public void onError(String error) {
        Log.e("ServerResultCallback", "kind " + kind + ": " + error);
    }
}
