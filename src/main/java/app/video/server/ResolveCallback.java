/*
 * Collects video links from the resolvers and adds each one to the Server_Activity_FH's
 * serverLinks as a ServerLink, then redraws the server list. Every link-bearing callback goes
 * through add. add skips null or empty links, builds a display name, and posts the list change to
 * the UI thread. onStart and onError only log.
 */
package app.video.server;

import android.net.Uri;
import android.util.Log;

import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;
import com.google.protobuf.HostSourceListener;

import java.util.ArrayList;

import app.model.ServerLink;
import app.scrape.ItemsListener;
import scrape.DirectLinkCallback;
import scrape.VideoUrlCallback;

/**
 * FH link listener of the resolvers LinkDecodeTask starts (kind: 0 LinkFetcher sources, 1 g_2(6),
 * 2 g_2(7) items, 7 g_2(0) Sendvid, 8 HostResolveTask): every link found joins the server list
 * under its label (or its host's name) and the list is redrawn; a host that gives nothing is
 * only logged.
 */
public final class ResolveCallback implements HostSourceListener, ItemsListener, VideoUrlCallback, DirectLinkCallback {
    public final Server_Activity_FH activity;
    public final String serverName;
    public final int kind;

    public ResolveCallback(Server_Activity_FH activity, String serverName, int kind) {
        this.activity = activity;
        this.serverName = serverName;
        this.kind = kind;
    }

    /**
     * Runs on the resolver's thread. Only the list change and refreshServers are posted to the UI
     * thread, so serverLinks is only changed there.
     */
    private void add(String link, String label) {
        if (link == null || link.isEmpty()) {
            return;
        }
        String host = Uri.parse(link).getHost();
        String name = label != null && !label.isEmpty() ? "جودة " + label : "سيرفر : " + (host == null ? kind : host);
        Log.d("ResolveCallback", kind + " " + link);
        activity.runOnUiThread(() -> {
            activity.serverLinks.add(new ServerLink(link, name, activity.contentTitle, activity.contentImage,
                    activity.contentDetails, serverName));
            Server_Activity_FH.refreshServers(activity);
        });
    }

    @Override
    public void onSource(String pageUrl, String videoUrl) {
        add(videoUrl, null);
    }

    @Override
    public void onStart() {
        Log.d("ResolveCallback", "no link, kind " + kind);
    }

    @Override
    public void onItems(ArrayList items) {
        // Items of any type become text through String.valueOf before add checks them.
        for (Object item : items) {
            add(String.valueOf(item), null);
        }
    }

    @Override
    public void onResults(ArrayList urls, ArrayList labels) {
        for (int i = 0; i < urls.size(); i++) {
            // Labels pair with URLs by index. With three URLs and labels ["1080"], only the first
            // URL gets a label. The other two fall back to their host names, and a null labels
            // list leaves every URL unlabelled.
            add((String) urls.get(i), labels != null && i < labels.size() ? (String) labels.get(i) : null);
        }
    }

    @Override
    public void onUrlExtracted(String url) {
        add(url, null);
    }

    @Override
    public void onError(String error) {
        Log.e("ResolveCallback", "kind " + kind + ": " + error);
    }
}
