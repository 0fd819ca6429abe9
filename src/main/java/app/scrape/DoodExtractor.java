/*
 * Turns a share link into a playable video URL through two chained asynchronous GETs, each made by
 * get with a fixed desktop User-Agent. fetch loads the embed page. resolveHotkeys then pulls a
 * path and a token fragment from its script and loads that path on the same host, with the embed
 * page as Referer. It builds the final URL from the reply. deliver and fail choose the callback
 * method by testing, in a fixed order, which listener interface the callback object implements.
 */
package app.scrape;

import android.content.Context;
import android.util.Log;

import listener.ResponseListener;
import requests.HttpClient;
import requests.HttpRequest;
import requests.RequestError;

import java.net.URL;
import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App DoodStream extractor (the DoodStreamResolver resolveLink / resolveHotkeys flow): embed page,
 * pass_md5 path and token, then the final URL to the callback's onVideoExtracted.
 */
public final class DoodExtractor {

    static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36";
    private static final String NAME = "سيرفر :  DO";
    /**
     * The 62 letters and digits from which the random part of the final URL is drawn.
     */
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    public final Context activity;
    public final Object callback;

    public DoodExtractor(Context activity, Object callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** GETs the /e/ page of link with the given referer and resolves its video URL. */
    public void fetch(String link, String referer) {
        String embedUrl = link.contains("LONG") ? link.replace("LONG", "") : link.replace("/d/", "/e/");
        get(embedUrl, referer, new ResponseListener() {
            @Override
            public void onResponse(String html) {
                resolveHotkeys(html, embedUrl);
            }

            @Override
            public void onFailure(RequestError error) {
                fail("DoodStream page: " + error.getMessage());
            }
        });
    }

    private void resolveHotkeys(String html, String baseUrl) {
        // Both patterns must match: path takes the text in the first single quotes after
        // dsplayer.hotkeys (DOTALL lets .+?function span lines), and token takes the literal
        // ?token=…&expiry= fragment from the return line.
        Matcher path = Pattern.compile("dsplayer\\.hotkeys[^']+'([^']+).+?function", Pattern.DOTALL).matcher(html);
        Matcher token = Pattern.compile("return a \\+ \"(\\?token=[^&]+&expiry=)\" \\+ Date\\.now\\(\\);").matcher(html);
        if (!path.find() || !token.find()) {
            fail("DoodStream: no pass_md5 path");
            return;
        }
        String passUrl;
        try {
            passUrl = "https://" + new URL(baseUrl).getHost() + path.group(1);
        } catch (Exception e) {
            fail("DoodStream: invalid URL " + baseUrl);
            return;
        }
        String suffix = token.group(1);
        get(passUrl, baseUrl, new ResponseListener() {
            @Override
            public void onResponse(String prefix) {
                SecureRandom random = new SecureRandom();
                // The final URL is the trimmed reply, then 10 random characters, then the token
                // fragment, then the current Unix seconds; prefix P, fragment ?token=t&expiry= and
                // 5000 ms give P + 10 chars + ?token=t&expiry=5.
                StringBuilder url = new StringBuilder(prefix.trim());
                for (int i = 0; i < 10; i++) {
                    url.append(CHARS.charAt(random.nextInt(CHARS.length())));
                }
                url.append(suffix).append(System.currentTimeMillis() / 1000L);
                Log.d("DoodStream", "Extracted Video URL: " + url);
                deliver(url.toString());
            }

            @Override
            public void onFailure(RequestError error) {
                fail("Error fetching final video URL: " + error.getMessage());
            }
        });
    }

    private void deliver(String url) {
        // The first matching interface wins when the callback implements several, and a callback
        // matching none receives nothing.
        if (callback instanceof EmbedLinkListener) {
            ((EmbedLinkListener) callback).onVideoExtracted(url, NAME);
        } else if (callback instanceof DoodStreamCallback) {
            ((DoodStreamCallback) callback).onDoodStreamLinkExtracted(url, NAME);
        } else if (callback instanceof DoodStreamListener) {
            ((DoodStreamListener) callback).onResult(url, NAME);
        } else if (callback instanceof scrape.MediaCallback) {
            ((scrape.MediaCallback) callback).onVideoUrl(url, NAME);
        }
    }

    private void fail(String message) {
        Log.e("DoodStream", message);
        // Only two listener types hear of a failure, and DoodStreamListener is told through
        // onStart; any other callback is not notified.
        if (callback instanceof EmbedLinkListener) {
            ((EmbedLinkListener) callback).onError(message);
        } else if (callback instanceof DoodStreamListener) {
            ((DoodStreamListener) callback).onStart();
        }
    }

    static void get(String url, String referer, ResponseListener listener) {
        HttpRequest request = new HttpRequest(url);
        request.userAgent = USER_AGENT;
        // A null referer sends no Referer header at all.
        if (referer != null) {
            request.addHeader("Referer", referer);
        }
        new HttpClient(request).execute(listener);
    }
}
