package servers;

import android.util.Log;

import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;

import java.io.IOException;
import java.util.ArrayList;

import app.holders.HolderSupport;
import app.scrape.ErrorCallback;
import app.scrape.LinkCollector;
import app.scrape.PairListCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import model.VideoEntry;
import resolvers.HostResolver;
import scrape.SourceListener;

/**
 * Result callback of the SV server screen: LinkCallbacks(activity, referer, kind). Every link an
 * extractor hands it becomes a VideoEntry (its quality name, or "سيرفر : SV") in activity.items,
 * shown through showLoadingError (the list refresh). Kinds 0 and 1 also take the proxied player
 * pages (fetchWithHeaders, fetchRedirect): the page's video links are added the same way.
 */
public final class LinkCallbacks implements Callback, PairListCallback, SourceListener, LinkCollector, ErrorCallback {
    public final Server_Activity_SV activity;
    public final String referer;
    public final int kind;

    public LinkCallbacks(Server_Activity_SV activity, String referer, int kind) {
        this.activity = activity;
        this.referer = referer;
        this.kind = kind;
    }

    /** Adds one entry (label, or "سيرفر : SV" when null) and refreshes the list. */
    public static void add(Server_Activity_SV activity, String url, String label, String referer) {
        if (url == null || url.isEmpty() || !activity.seenUrls.add(url)) {
            return;
        }
        activity.items.add(new VideoEntry(url, label != null ? label : "سيرفر : SV", activity.episodeTitle,
                activity.showName, activity.detailUrl, referer));
        Server_Activity_SV.showLoadingError(activity);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        onError(String.valueOf(e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            ArrayList<String> links = HostResolver.videoLinks(HolderSupport.body(response));
            if (links.isEmpty()) {
                onFetchFailed();
            } else {
                onLinksFound(links);
            }
        } catch (IOException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onLists(ArrayList<String> urls, ArrayList<String> labels) {
        onGoodStreamLinksExtracted(urls, labels);
    }

    @Override
    public void onGoodStreamLinksExtracted(ArrayList<String> fileUrls, ArrayList<String> fileNames) {
        for (int i = 0; i < fileUrls.size(); i++) {
            add(activity, fileUrls.get(i), fileNames != null && i < fileNames.size() ? fileNames.get(i) : null, referer);
        }
    }

    @Override
    public void onLinksFound(ArrayList links) {
        for (Object link : links) {
            add(activity, String.valueOf(link), null, referer);
        }
    }

    @Override
    public void onStart() {
        onFetchFailed();
    }

    @Override
    public void onFetchFailed() {
        onError("Failed to fetch video data");
    }

    @Override
    public void onError(String error) {
        Log.e("LinkCallbacks", "kind " + kind + ": " + error);
    }
}
