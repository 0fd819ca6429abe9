package app.zo.runnables;

import android.webkit.WebView;

import com.app.cimacloud.Server_ZO.Activity.Server_Activity_ZO;

import app.callbacks2.ActivityWebClient;
import app.scrape.PageCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Runs on Server_Activity_ZO's UI thread for every address its hidden WebView asks for (from
 * ActivityWebClient kind 9). The first one containing the screen's hostPattern (the HLS master
 * playlist) is fetched, with the watch page as Referer; PageCallback's default kind splits it
 * into quality rows. view is null when the address came through dispatchUrl.
 */
public final class ZoLoadRunnable implements Runnable {
    public final ActivityWebClient client;
    public final WebView view;
    public final String url;

    public ZoLoadRunnable(ActivityWebClient client, WebView view, String url) {
        this.client = client;
        this.view = view;
        this.url = url;
    }

    @Override
    public void run() {
        Server_Activity_ZO activity = (Server_Activity_ZO) client.activityHost;
        if (url == null || !url.contains(activity.hostPattern) || activity.playlistUrl != null) {
            return;
        }
        activity.playlistUrl = url;
        Request request = new Request.Builder().url(url).header("Referer", activity.detailUrl).build();
        new OkHttpClient().newCall(request).enqueue(new PageCallback(activity, url, 13));
    }
}
