package extractors;

import java.util.ArrayList;

import resolvers.HostResolver;

/**
 * App host extractor of the SV screen (no library class): kind 14 VidSpeed player page with its
 * referer, kind 6 iframe page; the first video link of the (unpacked) page goes to the callback.
 */
public final class ServerHolder {

    public final Object activity;
    public final int kind;
    public final Object callback;

    public ServerHolder(Object activity, int kind, Object callback) {
        this.activity = activity;
        this.kind = kind;
        this.callback = callback;
    }

    /** GETs url with the referer and hands its links on. */
    public void load(String url, String referer) {
        HostResolver.fetch(url, referer, this::onPage, error -> DelegateCallbackAlt.fail(callback, error));
    }

    /** GETs url with itself as referer and hands its links on. */
    public void loadUrl(String url) {
        load(url, url);
    }

    private void onPage(String html) {
        ArrayList<String> links = HostResolver.videoLinks(html);
        if (links.isEmpty()) {
            DelegateCallbackAlt.fail(callback, "No video URL found");
        } else {
            DelegateCallbackAlt.deliver(callback, links, null);
        }
    }
}
