package app.video.server;

import android.net.Uri;
import android.util.Log;

import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;
import com.google.protobuf.HostSourceListener;

import java.util.ArrayList;

import app.model.ServerLink;
import app.scrape.ManifestCallback;
import scrape.DirectLinkCallback;
import scrape.FilemoonCallback;
import scrape.VideoUrlCallback;

/**
 * FH link listener of the host extractors LinkDecodeTask and ServerLinkResolver start (kind: 0
 * encoded links, 2 labelled sources and HLS pages, 6 referer and Mp4upload pages, 7 g_2(1) sources, 8
 * Filemoon): every link found joins the server list under its label ("جودة <label>") or its
 * host's name and the list is redrawn; a host that gives nothing is only logged.
 */
public final class ResultCallback implements HostSourceListener, DirectLinkCallback, VideoUrlCallback, ManifestCallback,
        FilemoonCallback, app.scrape.StatusCallback, app.scrape.ResultCallback {
    public final Server_Activity_FH activity;
    public final String serverName;
    public final int kind;

    public ResultCallback(Server_Activity_FH activity, String serverName, int kind) {
        this.activity = activity;
        this.serverName = serverName;
        this.kind = kind;
    }

    private void add(String link, String label) {
        if (link == null || link.isEmpty()) {
            return;
        }
        String host = Uri.parse(link).getHost();
        String name = label != null && !label.isEmpty() ? "جودة " + label : "سيرفر : " + (host == null ? kind : host);
        Log.d("ResultCallback", kind + " " + link);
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
    public void onUrlExtracted(String url) {
        add(url, null);
    }

    @Override
    public void onResults(ArrayList urls, ArrayList labels) {
        for (int i = 0; i < urls.size(); i++) {
            add((String) urls.get(i), labels != null && i < labels.size() ? (String) labels.get(i) : null);
        }
    }

    @Override
    public void onManifest(String manifestUrl) {
        add(manifestUrl, null);
    }

    @Override
    public void onFilemoonUrl(String url) {
        add(url, null);
    }

    @Override
    public void onError(String error) {
        Log.e("ResultCallback", "kind " + kind + ": " + error);
    }

    @Override
    public void onFetchFailed() {
        onError("no link in " + serverName);
    }

    @Override
    public void onFilemoonError(String error) {
        onError(error);
    }
}
