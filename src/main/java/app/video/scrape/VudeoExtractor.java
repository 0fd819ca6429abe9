/*
 * Fetches a Vudeo page asynchronously through HttpClient, sending the page's own URL as Referer
 * and a desktop Chrome user agent. Each branch of the listener ends in a single call on the
 * callback.
 */
package app.video.scrape;

import android.util.Log;

import callbacks.VideoCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listener.ResponseListener;

import org.jsoup.Jsoup;

import requests.HttpClient;
import requests.HttpRequest;
import requests.RequestError;

/**
 * Host extractor of the app for Vudeo pages (missing from the first commit, no library class):
 * the player's sources: ["…"] URL and the page title go to onVideoUrl(title, url).
 */
public final class VudeoExtractor {

    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";

    private static final Pattern SOURCES = Pattern.compile("sources:\\s*\\[\"(.+?)\"\\]");

    public static void extract(String url, VideoCallback callback) {
        HttpRequest request = new HttpRequest(url).addHeader("Referer", url);
        request.userAgent = USER_AGENT;
        new HttpClient(request).execute(new ResponseListener() {
            @Override
            public void onResponse(String html) {
                Matcher matcher = SOURCES.matcher(html);
                if (matcher.find()) {
                    // Jsoup gives an empty title when the page has no title element.
                    callback.onVideoUrl(Jsoup.parse(html).title().trim(), matcher.group(1));
                } else {
                    callback.onFetchFailed();
                }
            }

            @Override
            public void onFailure(RequestError error) {
                Log.e("Vudeo", "Error: " + error.getMessage());
                // A request failure is reported like a page without a source.
                callback.onFetchFailed();
            }
        });
    }
}
