/*
 * Resolves a Vudeo embed page over OkHttp without a user agent, sending the page's own URL as
 * Referer. The HTTP status is not checked, so any returned body is searched.
 */
package app.video.scrape;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import scrape.VudeoListener;

/**
 * Vudeo embed pages: the page title and the player's sources: ["…"] address go to onVudeoLink;
 * a failed request or a page without a source gives onFetchFailed.
 */
public final class VudeoResolver {
    /**
     * This takes the first quoted entry, e.g. sources: ["a.mp4","b.mp4"] gives a.mp4.
     */
    private static final Pattern SOURCES = Pattern.compile("sources:\\s*\\[\"(.+?)\"");
    /**
     * DOTALL lets the title span line breaks.
     */
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL);
    /**
     * One client serves every call, so its connection pool and threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private VudeoResolver() {
    }

    public static void resolve(String url, VudeoListener listener) {
        Request request = new Request.Builder().url(url).header("Referer", url).build();
        // Both callbacks run on an OkHttp worker thread, so listeners must post any UI work
        // themselves.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFetchFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body counts as an empty page and fails the source match.
                String html = response.body() != null ? response.body().string() : "";
                Matcher source = SOURCES.matcher(html);
                if (!source.find()) {
                    listener.onFetchFailed();
                    return;
                }
                Matcher title = TITLE.matcher(html);
                // A page without a title still succeeds, with an empty title.
                listener.onVudeoLink(title.find() ? title.group(1).trim() : "", source.group(1));
            }
        });
    }
}
