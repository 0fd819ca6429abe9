package app.video.scrape;

import android.util.Log;

import app.ads.ScrapeCallback;
import app.handlers3.ServerLoadRunnable;

import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;
import com.applovin.impl.jw;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listener.ResponseListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import requests.RequestError;
import scrape.FilemoonCallback;

/**
 * Host extractor that R8 merged into one kind class with a Fast Android Networking
 * StringRequestListener (listener.ResponseListener); the kind picks the host.
 */
public final class ServerHolder implements ResponseListener {

    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";

    public final Object owner;

    public final int kind;

    public final Object callback;

    public final Object value;

    /** Extractor form: kind 8 Filemoon, 9/14 packed player page with Referer, 6 iframe page, 4 holder. */
    public ServerHolder(Object owner, int kind, Object callback) {
        this.owner = owner;
        this.kind = kind;
        this.callback = callback;
        this.value = null;
    }

    /** Listener form: kind 5 hands the page on to the owner, kind 17 runs the RO redirect fetch. */
    public ServerHolder(Object owner, String value, int kind) {
        this.owner = owner;
        this.kind = kind;
        this.value = value;
        this.callback = null;
    }

    public void extract(String url) {
        fetchPacked(url, url);
    }

    public void fetchFilemoon(String url) {
        fetchPacked(url, url);
    }

    public void load(String url) {
        fetchPacked(url, url);
    }

    public void loadFileUrl(String url) {
        fetchPacked(url, url);
    }

    public void loadPair(String url, String referer) {
        fetchPacked(url, referer);
    }

    public void loadWithReferer(String url, String referer) {
        fetchPacked(url, referer);
    }

    /** The page's iframes are fetched one by one (ScrapeCallback kind 0, then PageCallback kind 1). */
    public void loadDirect(String url) {
        Request request = new Request.Builder().url(url).header("User-Agent", USER_AGENT).build();
        new OkHttpClient().newCall(request).enqueue(new ScrapeCallback(this, 0));
    }

    public void loadFallback(String url) {
        loadDirect(url);
    }

    /** GETs the embed page with Referer, unpacks the P.A.C.K.E.R. script and reads its file:"…" URL. */
    private void fetchPacked(String url, String referer) {
        Request request = new Request.Builder().url(url)
                .header("Referer", referer)
                .header("User-Agent", USER_AGENT)
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail("Request failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    fail("HTTP " + response.code());
                    response.close();
                    return;
                }
                String link = unpackFile(response.body().string());
                if (link != null) {
                    ((FilemoonCallback) callback).onFilemoonUrl(link);
                } else {
                    fail("No video URL found");
                }
            }
        });
    }

    private static String unpackFile(String html) {
        Matcher matcher = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split").matcher(html);
        while (matcher.find()) {
            String packed = "eval(function(p,a,c,k,e,d)" + matcher.group(1) + "split('|'),0,{}))";
            Matcher file = Pattern.compile("file:\"(.+?)\"").matcher(jw.e(packed, 4));
            if (file.find()) {
                return file.group(1);
            }
        }
        return null;
    }

    private void fail(String message) {
        Log.e("ServerHolder", message);
        ((FilemoonCallback) callback).onFilemoonError(message);
    }

    @Override
    public void onResponse(String response) {
        switch (kind) {
            case 17:
                // the streams JSON of the ok.ru embed: ServerLoadRunnable kind 4 runs the redirect fetch
                Server_Activity_RO activity = (Server_Activity_RO) owner;
                activity.runOnUiThread(new ServerLoadRunnable(this, response, 4));
                return;
            default:
                ((ResponseListener) owner).onResponse(response);
        }
    }

    @Override
    public void onFailure(RequestError error) {
        Log.e("ServerHolder", "Error: " + error.getMessage());
    }
}
