/*
 * Scrapes two video hosts with OkHttp: extractStreamtape rebuilds a StreamTape address from a
 * script line, and the ok.ru methods read the quality list from the player's embedded JSON. Every
 * request goes through get, which sends the given Referer and a fixed desktop user agent and
 * enqueues the call, so listeners run on OkHttp's background threads, not the caller's.
 * extractStreamtape and the one-argument extractOkru take their listener from the callback field;
 * extract and extractWithReferer take it as an argument.
 */
package app.media;

import android.util.Log;

import app.scrape.OkruCallback;
import app.scrape.StreamTapeCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Host extractor R8 merged into one kind class: kind 21 StreamTape, kind 20 ok.ru; the no-argument
 * form takes its callback per call.
 */
public final class MediaExtractor {

    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36";

    public final Object callback;

    public final int kind;

    public MediaExtractor(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    /**
     * callback stays null here, which suits only extract and extractWithReferer, since they take
     * their listener per call.
     */
    public MediaExtractor() {
        this(null, 0);
    }

    /** StreamTape: the robotlink innerHTML is split in two strings; the second loses its first 3 chars. */
    public void extractStreamtape(String url) {
        StreamTapeCallback listener = (StreamTapeCallback) callback;
        get(url, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onStreamTapeError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String html = response.body().string();
                Matcher matcher = Pattern.compile("document\\.getElementById\\('robotlink'\\)\\.innerHTML = '(.*?)'\\s*\\+\\s*\\('(.*?)'\\)").matcher(html);
                if (matcher.find() && matcher.group(2).length() > 3) {
                    listener.onStreamTapeExtracted("https:" + matcher.group(1) + matcher.group(2).substring(3));
                } else {
                    listener.onStreamTapeError("StreamTape link not found");
                }
            }
        });
    }

    /** ok.ru: the OKVideo data-options JSON holds flashvars.metadata with videos[{name,url}]. */
    public void extractOkru(String url) {
        OkruCallback listener = (OkruCallback) callback;
        extractOkru(url, url, listener);
    }

    public void extractWithReferer(String url, String referer, OkruCallback listener) {
        extractOkru(url, referer, listener);
    }

    public void extract(String url, OkruCallback listener) {
        extractOkru(url, url, listener);
    }

    /**
     * Shared by the three public ok.ru entry points, which differ only in the Referer and where
     * the listener comes from.
     */
    private void extractOkru(String url, String referer, OkruCallback listener) {
        get(url, referer, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onOkruError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Element player = Jsoup.parse(response.body().string()).selectFirst("div[data-module=OKVideo]");
                if (player == null) {
                    listener.onOkruError("ok.ru player not found");
                    return;
                }
                try {
                    // A missing data-options attribute reads as an empty string, which JSONObject
                    // rejects, so it ends in onOkruError like any missing key.
                    JSONObject options = new JSONObject(player.attr("data-options"));
                    // metadata is itself a JSON string inside flashvars, hence the second parse.
                    JSONObject metadata = new JSONObject(options.getJSONObject("flashvars").getString("metadata"));
                    JSONArray videos = metadata.getJSONArray("videos");
                    ArrayList<String[]> videoList = new ArrayList<>();
                    for (int i = 0; i < videos.length(); i++) {
                        JSONObject video = videos.getJSONObject(i);
                        // Each entry holds url then name; an empty videos array still reaches
                        // onOkruLinksExtracted, with an empty list.
                        videoList.add(new String[]{video.getString("url"), video.getString("name")});
                    }
                    listener.onOkruLinksExtracted(videoList);
                } catch (JSONException e) {
                    Log.e("Okru", "metadata", e);
                    listener.onOkruError(e.getMessage());
                }
            }
        });
    }

    private static void get(String url, String referer, Callback callback) {
        Request request = new Request.Builder().url(url)
                .header("Referer", referer)
                .header("User-Agent", USER_AGENT)
                .build();
        // A new client per request shares no connection pool or cache with earlier calls.
        new OkHttpClient().newCall(request).enqueue(callback);
    }
}
