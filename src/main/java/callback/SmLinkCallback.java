package callback;

import android.util.Log;

import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;
import com.google.protobuf.HostSourceListener;

import java.util.ArrayList;

import app.scrape.CaptionListener;
import app.scrape.ErrorCallback;
import app.scrape.ItemsListener;
import app.scrape.LinkCollector;
import app.server.callbacks2.ViewHolder;
import page.PageLoader;
import resolvers.HostResolver;

/**
 * What the SM server screen's result callbacks (StringCallback, ResultCallback, ActivityCallback)
 * share: every link an extractor hands them becomes a VideoEntry in activity.items (named by the
 * extractor, or "سيرفر : N"), shown through postUiUpdate; a failure is logged under the kind.
 */
public abstract class SmLinkCallback implements LinkCollector, ItemsListener, CaptionListener, ErrorCallback,
        HostSourceListener, PageLoader.Listener {
    public final Server_Activity_SM activity;
    public final String referer;
    public final int kind;

    protected SmLinkCallback(Server_Activity_SM activity, String referer, int kind) {
        this.activity = activity;
        this.referer = referer;
        this.kind = kind;
    }

    /** One named link (file hosts that give the file name). */
    public void onLink(String url, String name) {
        ViewHolder.add(activity, url, name, referer);
    }

    @Override
    public void onGoodStreamLinksExtracted(ArrayList<String> fileUrls, ArrayList<String> fileNames) {
        for (int i = 0; i < fileUrls.size(); i++) {
            onLink(fileUrls.get(i), fileNames != null && i < fileNames.size() ? fileNames.get(i) : null);
        }
    }

    @Override
    public void onItems(ArrayList items) {
        for (Object item : items) {
            onLink(String.valueOf(item), null);
        }
    }

    @Override
    public void onText(String content) {
        onLink(content, null);
    }

    @Override
    public void onSource(String pageUrl, String videoUrl) {
        onLink(videoUrl, null);
    }

    /** A page loaded in the WebView (PageLoader): its video links. */
    @Override
    public void onPageLoaded(String url, String html) {
        ArrayList<String> links = HostResolver.videoLinks(html);
        if (links.isEmpty()) {
            onError("No video URL found in " + url);
        }
        for (String link : links) {
            onLink(link, null);
        }
    }

    @Override
    public void onStart() {
        onError("no link found");
    }

    @Override
    public void onError(String error) {
        Log.e(getClass().getSimpleName(), "kind " + kind + ": " + error);
    }
}
