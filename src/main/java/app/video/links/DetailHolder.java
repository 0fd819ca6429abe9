package app.video.links;

import android.util.Log;

import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;

import delegates.DelegateCallback;
import scrape.StreamTapeCallback;
import servers.LinkCallbacks;

/**
 * R8-merged app class of the SV server screen. DetailHolder(activity, kind, callback) is a host
 * extractor: extract / extractWithReferer / extractEmbed fetch the page (with the given referer),
 * unpack its packed script and hand the video links to the callback (DelegateCallbackAlt.deliver
 * / fail, through delegates.DelegateCallback). DetailHolder(activity, referer, kind) is the
 * StreamTape result callback (InfoActivityWrapper kind 21) and the Hd1 one (HostExtractor kind 9,
 * onUrlExtracted): the file link becomes a server row.
 */
public final class DetailHolder implements StreamTapeCallback, app.scrape.StreamTapeCallback, app.scrape.UrlExtractedCallback {
    public final Server_Activity_SV activity;
    public final int kind;
    public final Object callback;
    public final String referer;

    public DetailHolder(Server_Activity_SV activity, int kind, Object callback) {
        this.activity = activity;
        this.kind = kind;
        this.callback = callback;
        this.referer = null;
    }

    public DetailHolder(Server_Activity_SV activity, String referer, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.callback = null;
        this.referer = referer;
    }

    public void extract(String url, String referer) {
        new DelegateCallback(activity).loadEmbed(url, referer, callback);
    }

    public void extractWithReferer(String url, String referer) {
        new DelegateCallback(activity).loadEmbed(url, referer, callback);
    }

    public void extractEmbed(String url, String referer) {
        new DelegateCallback(activity).loadEmbed(url, referer, callback);
    }

    @Override
    public void onStreamTapeUrl(String url) {
        Log.d("StreamTape", url);
        activity.runOnUiThread(() -> LinkCallbacks.add(activity, url, "سيرفر : ST", referer));
    }

    /** MediaExtractor.extractStreamtape's result (InfoActivityWrapper kind 21): as onStreamTapeUrl. */
    @Override
    public void onStreamTapeExtracted(String downloadUrl) {
        onStreamTapeUrl(downloadUrl);
    }

    /** HostExtractor kind 9 (Hd1 packed page, through n3_2): the file link as a CN server row. */
    @Override
    public void onUrlExtracted(String url) {
        Log.d("processHd1", url);
        activity.runOnUiThread(() -> LinkCallbacks.add(activity, url, "سيرفر : CN", referer));
    }

    @Override
    public void onStreamTapeError(String error) {
        Log.e("StreamTape", "kind " + kind + ": " + error);
    }
}
