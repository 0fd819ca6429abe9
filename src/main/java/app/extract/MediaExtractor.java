/*
 * Loads a player page through one shared OkHttp client, scans the whole HTML for .mp4 and .m3u8
 * addresses, and hands the distinct ones to a scrape.Response listener in first-seen order. A
 * network error, a non-success status, an empty body and a page with no match all end in
 * onFetchFailed, and both callbacks run on OkHttp's background thread.
 */
package app.extract;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import scrape.Response;

/**
 * Player-page extractor (mp4upload, emturbovid): loads the embed page and hands every distinct
 * .mp4/.m3u8 address found in its player setup to the listener, or onFetchFailed when the page
 * cannot be read or holds none.
 */
public final class MediaExtractor {
    /**
     * The scheme is optional so protocol-relative addresses match; the lazy body stops at the
     * first .mp4 or .m3u8 and then takes any query, e.g. "//cdn.h/a.m3u8?t=1" yields
     * //cdn.h/a.m3u8?t=1.
     */
    private static final Pattern MEDIA_URL =
            Pattern.compile("(https?:)?//[^\"'\\s<>]+?\\.(?:mp4|m3u8)(?:\\?[^\"'\\s<>]*)?");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public void extract(String url, Response listener) {
        extractWithReferer(url, url, listener);
    }

    public void extractWithReferer(String url, String referer, Response listener) {
        Request request = new Request.Builder().url(url)
                .header("Referer", referer)
                .header("User-Agent", "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36")
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFetchFailed();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String html;
                try (okhttp3.Response r = response) {
                    // A failed or bodiless response becomes an empty string, which finds no match
                    // and so reaches onFetchFailed.
                    html = r.isSuccessful() && r.body() != null ? r.body().string() : "";
                }
                ArrayList<String> links = new ArrayList<>();
                Matcher matcher = MEDIA_URL.matcher(html);
                while (matcher.find()) {
                    String link = matcher.group();
                    if (link.startsWith("//")) {
                        link = "https:" + link;
                    }
                    if (!links.contains(link)) {
                        links.add(link);
                    }
                }
                if (links.isEmpty()) {
                    listener.onFetchFailed();
                } else {
                    listener.onLinksFound(links);
                }
            }
        });
    }
}
