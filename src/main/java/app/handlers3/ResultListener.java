package app.handlers3;

import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.holders.HolderSupport;
import app.scrape.ItemsListener;
import app.scrape.PairListCallback;
import app.ui.tasks.UiUpdateRunnable;
import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import model.VideoItem;
import resolvers.HostResolver;

/**
 * The RO server screen's second link listener (next to ServerLinkCallback), R8 merged over the
 * extractors' listener interfaces: ResultListener(owner, url, id, kind). Every link an extractor
 * hands over (one string, a list, or titles with links; as okhttp callback, the links found in the
 * page) joins owner.videoItems under the host's name, as ServerLinkCallback adds its links; a host
 * that gives nothing hides the progress view (UiUpdateRunnable 9). kind only tells the hosts apart
 * in the log.
 */
public final class ResultListener implements Callback, PairListCallback, ItemsListener, scrape.StreamCallback, scrape.LinkCallback,
        listener.ResponseListener {
    public final Server_Activity_RO owner;
    public final String url;
    public final String id;
    public final int kind;

    public ResultListener(Server_Activity_RO owner, String url, String id, int kind) {
        this.owner = owner;
        this.url = url;
        this.id = id;
        this.kind = kind;
    }

    /** A link (String) or a list of links from HostExtractor / MultiTaskHandler. */
    public void onResult(Object result) {
        if (result instanceof List) {
            onLinksFound(new ArrayList<Object>((List<?>) result));
        } else if (result != null) {
            add(result.toString(), null);
        } else {
            onFailure();
        }
    }

    public void onFailure() {
        Log.d("Error", "Failed to fetch video data, kind " + kind);
        HolderSupport.post(owner, new UiUpdateRunnable(this, 9));
    }

    @Override
    public void onStart() {
        onFailure();
    }

    @Override
    public void onLinksFound(ArrayList links) {
        if (links == null || links.isEmpty()) {
            onFailure();
            return;
        }
        for (Object link : links) {
            if (link instanceof hosts.LabeledUrl) {
                // HostExtractor kind 5 (arabveturk): each file with its quality label
                add(((hosts.LabeledUrl) link).url, ((hosts.LabeledUrl) link).label);
            } else {
                add(String.valueOf(link), null);
            }
        }
    }

    @Override
    public void onItems(ArrayList items) {
        onLinksFound(items);
    }

    /** g_2 kinds 3 and 5: the files first, their labels second (as every other onLists takes them). */
    @Override
    public void onLists(ArrayList<String> links, ArrayList<String> titles) {
        if (links == null || links.isEmpty()) {
            onFailure();
            return;
        }
        for (int i = 0; i < links.size(); i++) {
            add(links.get(i), titles != null && i < titles.size() ? titles.get(i) : null);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        onFailure();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            onLinksFound(HostResolver.videoLinks(HolderSupport.body(response)));
        } catch (IOException e) {
            onFailure();
        }
    }

    /** As a Fast Android Networking listener (requests.HttpClient): the page's video links. */
    @Override
    public void onResponse(String html) {
        onLinksFound(HostResolver.videoLinks(html));
    }

    @Override
    public void onFailure(requests.RequestError error) {
        onFailure();
    }

    /** Adds one link on the UI thread, named by its quality label or else by its host. */
    private void add(String link, String label) {
        String host = Uri.parse(url).getHost();
        String name = label != null && !label.isEmpty() ? label + " جودة" : "سيرفر : " + (host == null ? kind : host);
        Log.d("processRO", kind + " " + link);
        HolderSupport.post(owner, () -> {
            owner.videoItems.add(new VideoItem(link, name, owner.showName, owner.episode, owner.detailUrl, url, id));
            Server_Activity_RO.postUiUpdate(owner);
        });
    }
}
