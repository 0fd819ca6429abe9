package app.video.server;

import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;

import java.util.ArrayList;

import app.scrape.ItemsListener;
import scrape.DirectLinkCallback;

/**
 * FH link listener of the hosts ServerLinkResolver resolves with a derived Referer (kind 8,
 * HostResolveTask) or whose packed player lists several files (kind 2, g_2 kind 7): every link
 * joins the server list with the referer kept for playback, as StreamCallback does (it does the
 * adding); nothing found is only logged.
 */
public final class ReferrerCallback implements DirectLinkCallback, ItemsListener {
    public final Server_Activity_FH activity;
    public final String referer;
    public final int kind;
    private final StreamCallback links;

    public ReferrerCallback(Server_Activity_FH activity, String referer, int kind) {
        this.activity = activity;
        this.referer = referer;
        this.kind = kind;
        this.links = new StreamCallback(activity, referer, kind);
    }

    @Override
    public void onUrlExtracted(String url) {
        links.onUrlExtracted(url);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItems(ArrayList items) {
        links.onItems(items);
    }

    @Override
    public void onStart() {
        links.onStart();
    }

    @Override
    public void onError(String error) {
        links.onError(error);
    }
}
