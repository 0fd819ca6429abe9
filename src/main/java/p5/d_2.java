package p5;

import com.app.cimacloud.Server_SM.Activity.Episeod_Activity_SM;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import app.scrape.PageCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * PageCallback 11 for SM found no "more episodes" button (kind 11): the chosen season page is
 * read (through the screen's proxy) and its episodes shown (Episeod_Activity_SM.parsePage).
 */
public final class d_2 implements Runnable {
    public final PageCallback callback;
    public final int kind;

    public d_2(PageCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        loadSeason((Episeod_Activity_SM) callback.owner, callback.url);
    }

    /** GETs the season page url and hands it to parsePage; a failure shows the retry layout. */
    public static void loadSeason(Episeod_Activity_SM activity, String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (activity.proxyHost != null && activity.proxyPort != null) {
            builder.proxy(new Proxy(Proxy.Type.HTTP,
                    new InetSocketAddress(activity.proxyHost, Integer.parseInt(activity.proxyPort))));
        }
        builder.build().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(activity::showLoadError);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    activity.runOnUiThread(activity::showLoadError);
                    return;
                }
                Episeod_Activity_SM.parsePage(activity, response.body().string());
            }
        });
    }
}
