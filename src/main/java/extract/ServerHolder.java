package extract;

import java.util.ArrayList;

import app.callbacks2.ExtractorResultCallback;
import app.callbacks2.ServerLinkCallback;
import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;
import resolvers.HostResolver;

/**
 * Host extractor of the BO server screen (no library class), one kind per host: 14 VidSpeed player
 * page (loadPlayer), 8 Filemoon embed (loadEmbed), 6 EmTurbo page (loadStreamSb). Each fetches the
 * page, unpacks its packed script and hands the video links to the callback.
 */
public final class ServerHolder {

    public final Server_Activity_BO activity;
    public final int kind;
    public final Object callback;

    public ServerHolder(Server_Activity_BO activity, int kind, Object callback) {
        this.activity = activity;
        this.kind = kind;
        this.callback = callback;
    }

    /** VidSpeed: the first link goes to onUrlExtracted, none or a failure to onStart. */
    public void loadPlayer(String url, String referer) {
        ExtractorResultCallback cb = (ExtractorResultCallback) callback;
        HostResolver.fetch(url, referer, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                cb.onStart();
            } else {
                cb.onUrlExtracted(links.get(0));
            }
        }, error -> cb.onStart());
    }

    /** Filemoon: the first link goes to onFilemoonExtracted, none or a failure to onFilemoonError. */
    public void loadEmbed(String url) {
        ServerLinkCallback cb = (ServerLinkCallback) callback;
        HostResolver.fetch(url, url, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                cb.onFilemoonError("No video URL found");
            } else {
                cb.onFilemoonExtracted(links.get(0));
            }
        }, cb::onFilemoonError);
    }

    /** EmTurbo: all links go to onPlaylistReady, none or a failure to onError. */
    public void loadStreamSb(String url) {
        ExtractorResultCallback cb = (ExtractorResultCallback) callback;
        HostResolver.fetch(url, url, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                cb.onError("No video URL found");
            } else {
                cb.onPlaylistReady(links);
            }
        }, cb::onError);
    }
}
