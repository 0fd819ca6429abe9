package com.google.protobuf;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.impl.jw;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.scrape.ItemsListener;
import app.scrape.ScrapeWorker;
import app.scrape.PairListCallback;
import http.HttpCall;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * App code that R8 placed in this package: a merged class whose int `b` picks the job. Kind 9
 * loads the remote config (and retries it when the network returns); kinds 3, 5 and 7 are host
 * extractors for pages whose player setup sits in a P.A.C.K.E.R.-packed script, kinds 0 (Sendvid),
 * 1 (Upstream) and 6 extract one source per page, and kind 8 is the owner a MultiTaskWorker or
 * HttpCallFactory hands to v() to parse the page it fetched.
 */
public final class g_2 {

    /** Desktop browser user agent the extractors send. */
    static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 "
            + "(KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";

    private static final Pattern PACKED = Pattern.compile(
            "eval\\(function\\(p,a,c,k,e,d\\).*?\\.split\\('\\|'\\).*?\\)\\)", Pattern.DOTALL);
    private static final Pattern FILE = Pattern.compile("file\\s*:\\s*[\"']([^\"']+)[\"']");
    private static final Pattern FILE_WITH_LABEL = Pattern.compile(
            "file\\s*:\\s*[\"']([^\"']+)[\"']\\s*,\\s*label\\s*:\\s*[\"']([^\"']*)[\"']");
    private static final Pattern SOURCE_TAG = Pattern.compile(
            "<source[^>]+src\\s*=\\s*[\"']([^\"']+)[\"']");
    private static final Pattern OG_VIDEO = Pattern.compile(
            "<meta[^>]+property\\s*=\\s*[\"']og:video(?::url|:secure_url)?[\"'][^>]*content\\s*=\\s*[\"']([^\"']+)[\"']");
    private static final Pattern SOURCES_FILE = Pattern.compile(
            "sources\\s*:\\s*\\[\\s*\\{\\s*file\\s*:\\s*[\"']([^\"']+)[\"']");

    /** Label of the Vidshar sources that carry none of their own. */
    static final String VIDSHAR_LABEL = "\u0633\u064a\u0631\u0641\u0631 : VC";

    public final int b;

    public g_2(int kind) {
        this.b = kind;
    }

    /**
     * Kind 9: loads the AppConfig from the config_url setting on a background thread and hands it
     * to onConfigLoaded, or a message to onError.
     */
    public void A(ConfigLoadListener listener) {
        x(new HttpCall(), listener, 0);
    }

    /** Kind 9: whether the device has a connected network, so a config load can be resumed. */
    public boolean z() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Kind 9: loads the AppConfig with the given client; attempt counts the tries so far. A network
     * failure is tried again (up to ScrapeWorker.MAX_RETRIES, while a network is up) before onError.
     */
    public void x(HttpCall client, ConfigLoadListener listener, int attempt) {
        ScrapeWorker.loadJson(client, R.string.config_url, AppConfig.class, "config", attempt,
                this::z, listener::onConfigLoaded, listener::onError);
    }

    /**
     * Kind 3: fetches the embed page, unpacks its packed player script and hands the sources'
     * files and labels to onLists; onStart reports a failure (no page, no source).
     */
    public void C(String url, PairListCallback callback) {
        fetch(url, new PageSink() {
            @Override
            public void onPage(String html) {
                String script = unpacked(html);
                ArrayList<String> urls = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                Matcher m = FILE_WITH_LABEL.matcher(script);
                while (m.find()) {
                    urls.add(m.group(1));
                    labels.add(m.group(2));
                }
                if (urls.isEmpty()) {
                    callback.onStart();
                } else {
                    callback.onLists(urls, labels);
                }
            }

            @Override
            public void onFailure(String message) {
                Log.e("g_2", "kind 3: " + message);
                callback.onStart();
            }
        });
    }

    /**
     * Kind 7: fetches the embed page, unpacks its packed player script and hands every file URL in
     * it to onItems; onStart reports a failure (no page, no file).
     */
    public void u(String url, ItemsListener callback) {
        fetch(url, new PageSink() {
            @Override
            public void onPage(String html) {
                ArrayList<String> links = new ArrayList<>();
                Matcher m = FILE.matcher(unpacked(html));
                while (m.find()) {
                    if (!links.contains(m.group(1))) {
                        links.add(m.group(1));
                    }
                }
                if (links.isEmpty()) {
                    callback.onStart();
                } else {
                    callback.onItems(links);
                }
            }

            @Override
            public void onFailure(String message) {
                Log.e("g_2", "kind 7: " + message);
                callback.onStart();
            }
        });
    }

    /**
     * Kind 0 (Sendvid): fetches the embed page through the shared Volley queue, with the browser
     * user agent and the page as referer, and hands its video source to onSource; a page without
     * one, or a failed request, is only logged.
     */
    public void B(Context ctx, String url, HostSourceListener callback) {
        StringRequest request = new StringRequest(Method.GET, url, html -> {
            String video = sourceOf(html);
            if (video == null) {
                Log.e("g_2", "kind 0: no source in " + url);
            } else {
                callback.onSource(url, video);
            }
        }, error -> Log.e("g_2", "kind 0: " + error)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("User-Agent", USER_AGENT);
                headers.put("Referer", url);
                return headers;
            }
        };
        queue(ctx).add(request);
    }

    private static RequestQueue sendvidQueue;

    private static synchronized RequestQueue queue(Context ctx) {
        if (sendvidQueue == null) {
            sendvidQueue = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        return sendvidQueue;
    }

    /**
     * Kind 1 (Upstream): fetches the embed page, unpacks its packed player script and hands the
     * first sources file to onSource; a page without one, or a failed fetch, is only logged.
     */
    public void t(String url, HostSourceListener callback) {
        fetch(url, new PageSink() {
            @Override
            public void onPage(String html) {
                String script = unpacked(html);
                Matcher m = SOURCES_FILE.matcher(script);
                if (!m.find()) {
                    m = FILE.matcher(script);
                    if (!m.find()) {
                        Log.e("g_2", "kind 1: no file in " + url);
                        return;
                    }
                }
                callback.onSource(url, m.group(1));
            }

            @Override
            public void onFailure(String message) {
                Log.e("g_2", "kind 1: " + message);
            }
        });
    }

    /**
     * Kind 5 (Vidshar): fetches the embed page, unpacks its packed player script and hands every
     * source file with its label (the server label where the source has none) to onLists;
     * onStart reports a failure (no page, no source).
     */
    public void D(String url, PairListCallback callback) {
        fetch(url, new PageSink() {
            @Override
            public void onPage(String html) {
                String script = unpacked(html);
                ArrayList<String> urls = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                Matcher m = FILE_WITH_LABEL.matcher(script);
                while (m.find()) {
                    urls.add(m.group(1));
                    labels.add(m.group(2));
                }
                if (urls.isEmpty()) {
                    m = FILE.matcher(script);
                    while (m.find()) {
                        if (!urls.contains(m.group(1))) {
                            urls.add(m.group(1));
                            labels.add(VIDSHAR_LABEL);
                        }
                    }
                }
                if (urls.isEmpty()) {
                    callback.onStart();
                } else {
                    callback.onLists(urls, labels);
                }
            }

            @Override
            public void onFailure(String message) {
                Log.e("g_2", "kind 5: " + message);
                callback.onStart();
            }
        });
    }

    /**
     * Kind 6: fetches the page and hands its video source (source tag, og:video, or the packed
     * player's file) to onSource; a page without one, or a failed fetch, is only logged.
     */
    public void E(String url, HostSourceListener callback) {
        fetch(url, new PageSink() {
            @Override
            public void onPage(String html) {
                String video = sourceOf(html);
                if (video == null) {
                    video = v(g_2.this, html);
                }
                if (video == null) {
                    Log.e("g_2", "kind 6: no source in " + url);
                } else {
                    callback.onSource(url, video);
                }
            }

            @Override
            public void onFailure(String message) {
                Log.e("g_2", "kind 6: " + message);
            }
        });
    }

    /** The page's video: its first source tag, else its og:video meta; null when it has neither. */
    static String sourceOf(String html) {
        Matcher m = SOURCE_TAG.matcher(html);
        if (m.find()) {
            return m.group(1);
        }
        m = OG_VIDEO.matcher(html);
        return m.find() ? m.group(1) : null;
    }

    /**
     * Parses a player page already fetched by the owner: the first file or source URL, looked for
     * in the unpacked player script when there is one; null when the page has none.
     */
    public static String v(g_2 owner, String html) {
        String script = unpacked(html);
        Matcher m = FILE.matcher(script);
        if (m.find()) {
            return m.group(1);
        }
        m = SOURCE_TAG.matcher(script);
        return m.find() ? m.group(1) : null;
    }

    /** The page with every packed script in it replaced by its unpacked text. */
    static String unpacked(String html) {
        Matcher m = PACKED.matcher(html);
        StringBuilder out = new StringBuilder();
        int last = 0;
        while (m.find()) {
            out.append(html, last, m.start()).append(jw.e(m.group(), 4));
            last = m.end();
        }
        return out.append(html.substring(last)).toString();
    }

    /** Where fetch hands the page body, or why there is none. */
    interface PageSink {
        void onPage(String html);
        void onFailure(String message);
    }

    /** GETs url with the browser user agent and the url itself as referer, off the main thread. */
    static void fetch(String url, PageSink sink) {
        Request request = new Request.Builder().url(url)
                .header("User-Agent", USER_AGENT)
                .header("Referer", url)
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sink.onFailure(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (response) {
                    if (!response.isSuccessful()) {
                        sink.onFailure("HTTP " + response.code());
                        return;
                    }
                    sink.onPage(response.body().string());
                } catch (IOException | RuntimeException e) {
                    sink.onFailure(String.valueOf(e.getMessage()));
                }
            }
        });
    }
}
