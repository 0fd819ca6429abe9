package app.video.server;

import android.net.Uri;
import android.util.Log;

import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;

import java.util.ArrayList;

import app.model.ServerLink;
import app.scrape.StreamTapeCallback;
import scrape.DirectLinkCallback;

/**
 * FH link listener of the host extractors LinkDecodeTask and ServerLinkResolver start (kind: 1
 * mirror / embed pages, 2 scripted players, 3 media pages and embeds, 7 player pages, 8
 * StreamTape): every link found joins the server list as "سيرفر : <host>" and the list is
 * redrawn; a host that gives nothing is only logged.
 */
public final class StreamCallback implements DirectLinkCallback, app.scrape.StreamCallback, StreamTapeCallback {
    public final Server_Activity_FH activity;
    public final String serverName;
    public final int kind;

    public StreamCallback(Server_Activity_FH activity, String serverName, int kind) {
        this.activity = activity;
        this.serverName = serverName;
        this.kind = kind;
    }

    private void add(String link) {
        if (link == null || link.isEmpty()) {
            return;
        }
        String host = Uri.parse(link).getHost();
        String name = "سيرفر : " + (host == null ? kind : host);
        Log.d("StreamCallback", kind + " " + link);
        activity.runOnUiThread(() -> {
            activity.serverLinks.add(new ServerLink(link, name, activity.contentTitle, activity.contentImage,
                    activity.contentDetails, serverName));
            Server_Activity_FH.refreshServers(activity);
        });
    }

    @Override
    public void onUrlExtracted(String url) {
        add(url);
    }

    @Override
    public void onItems(ArrayList<String> items) {
        for (String item : items) {
            add(item);
        }
    }

    @Override
    public void onStreamTapeExtracted(String downloadUrl) {
        add(downloadUrl);
    }

    @Override
    public void onStart() {
        Log.d("StreamCallback", "no link, kind " + kind + ": " + serverName);
    }

    @Override
    public void onError(String error) {
        Log.e("StreamCallback", "kind " + kind + ": " + error);
    }

    @Override
    public void onStreamTapeError(String error) {
        onError(error);
    }
}
