package extract;

import java.util.ArrayList;

import app.callbacks2.ServerLinkCallback;
import app.callbacks2.VideoLinkCallback;
import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;
import resolvers.HostResolver;

/**
 * Host extractor of the BO server screen (no library class): kind 12 Vadbam page (loadServerList),
 * kind 7 StreamWish page (loadDoodStream). Each fetches the page with the referer, unpacks its
 * packed script and hands the first video link to the callback.
 */
public final class VideoScraper {

    private static final String WISH_NAME = "سيرفر : SW";

    public final Server_Activity_BO activity;
    public final int kind;
    public final Object callback;

    public VideoScraper(Server_Activity_BO activity, int kind, Object callback) {
        this.activity = activity;
        this.kind = kind;
        this.callback = callback;
    }

    /** Vadbam: the first link goes to onUrlExtracted, none or a failure to onStart. */
    public void loadServerList(String url, String referer) {
        VideoLinkCallback cb = (VideoLinkCallback) callback;
        HostResolver.fetch(url, referer, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                cb.onStart();
            } else {
                cb.onUrlExtracted(links.get(0));
            }
        }, error -> cb.onStart());
    }

    /** StreamWish: the first link goes to onWishExtracted, none or a failure to onFetchFailed. */
    public void loadDoodStream(String url, String referer) {
        ServerLinkCallback cb = (ServerLinkCallback) callback;
        HostResolver.fetch(url, referer, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                cb.onFetchFailed();
            } else {
                cb.onWishExtracted(links.get(0), WISH_NAME);
            }
        }, error -> cb.onFetchFailed());
    }
}
