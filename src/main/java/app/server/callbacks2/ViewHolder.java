package app.server.callbacks2;

import android.util.Log;

import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;

import java.io.IOException;
import java.util.ArrayList;

import app.holders.HolderSupport;
import app.scrape.CaptionListener;
import app.scrape.ErrorCallback;
import app.scrape.ItemsListener;
import app.scrape.LinkCollector;
import app.ui2.ResultDispatcher;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import models.VideoEntry;

/**
 * Result callback of the SM server screen's extractors: ViewHolder(activity, referer, kind).
 * Every link it is given becomes a VideoEntry (named by the extractor, or "سيرفر : N") in
 * activity.items, shown through postUiUpdate. Kinds 0 and 1 also take the proxied player-page
 * requests (fetchWithProxy*): the page's script goes to ResultDispatcher 15 (its quality sources),
 * a failure to ResultDispatcher 16 and the spinner is hidden (DispatchTask 16 / 17).
 */
public final class ViewHolder implements Callback, ItemsListener, CaptionListener, LinkCollector, ErrorCallback {
    public final Server_Activity_SM activity;
    public final String referer;
    public final int kind;

    public ViewHolder(Server_Activity_SM activity, String referer, int kind) {
        this.activity = activity;
        this.referer = referer;
        this.kind = kind;
    }

    /** Adds one entry for url (label, or "سيرفر : N" when null) and refreshes the list. */
    public static void add(Server_Activity_SM activity, String url, String label, String referer) {
        if (url == null || url.isEmpty()) {
            return;
        }
        String name = label != null ? label : "سيرفر : " + (activity.items.size() + 1);
        activity.items.add(new VideoEntry(url, name, activity.episodeTitle, activity.title, activity.detailUrl, referer));
        Server_Activity_SM.postUiUpdate(activity);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new ResultDispatcher(this, e, 16));
        activity.runOnUiThread(new app.server.callbacks.DispatchTask(this, kind == 1 ? 17 : 16));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            activity.runOnUiThread(new ResultDispatcher(this, HolderSupport.body(response), 15));
        } catch (IOException e) {
            onFailure(call, e);
        }
    }

    @Override
    public void onStart() {
        onError("no link found (kind " + kind + ")");
    }

    @Override
    public void onItems(ArrayList items) {
        for (Object item : items) {
            add(activity, String.valueOf(item), null, referer);
        }
    }

    @Override
    public void onText(String content) {
        add(activity, content, null, referer);
    }

    @Override
    public void onGoodStreamLinksExtracted(ArrayList<String> fileUrls, ArrayList<String> fileNames) {
        for (int i = 0; i < fileUrls.size(); i++) {
            add(activity, fileUrls.get(i), fileNames != null && i < fileNames.size() ? fileNames.get(i) : null, referer);
        }
    }

    @Override
    public void onError(String error) {
        Log.e("ViewHolder", "kind " + kind + ": " + error);
    }
}
