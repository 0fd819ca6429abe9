/*
 * Fetches a player page and reports one video URL from it to a DirectLinkCallback. Any
 * eval(function(p,a,c,k,e,d)…) blocks are rebuilt and run through jw.e, and the results are added
 * to the page text. That text is searched first for atob("…") literals whose Base64 decodes to
 * text starting with "http", then for a quoted file: URL. A miss, or a failed request, goes to
 * onError.
 */
package app.decode;

import android.util.Base64;

import com.applovin.impl.jw;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listener.ResponseListener;

import requests.HttpClient;
import requests.HttpRequest;
import requests.RequestError;

import scrape.DirectLinkCallback;

/**
 * Host extractor of the app for player pages that hide the file URL in Base64 (atob("…"); missing
 * from the first commit, no library class).
 */
public final class DecodeHelper {

    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";

    /**
     * The lazy match with DOTALL captures each packed block's body across lines, up to its first
     * "split".
     */
    private static final Pattern PACKED = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split", Pattern.DOTALL);

    /**
     * Group 1 is the Base64 literal; the class accepts both standard and URL-safe characters.
     */
    private static final Pattern ATOB = Pattern.compile("atob\\(\\s*['\"]([A-Za-z0-9+/=_-]+)['\"]\\s*\\)");

    private static final Pattern FILE = Pattern.compile("file:\\s*\"(https?://[^\"]+)\"");

    /** GETs the page; the first decoded http URL (else the plain file URL) goes to onUrlExtracted. */
    public static void decode(String url, Object callback) {
        DirectLinkCallback listener = (DirectLinkCallback) callback;
        HttpRequest request = jw.c(url, "Referer", url);
        request.userAgent = USER_AGENT;
        new HttpClient(request).execute(new ResponseListener() {
            @Override
            public void onResponse(String html) {
                String page = unpacked(html);
                Matcher encoded = ATOB.matcher(page);
                while (encoded.find()) {
                    String decoded = new String(Base64.decode(encoded.group(1), Base64.DEFAULT), StandardCharsets.UTF_8).trim();
                    // A literal that decodes to something other than a URL is skipped, and the
                    // search moves on to the next one.
                    if (decoded.startsWith("http")) {
                        listener.onUrlExtracted(decoded);
                        // Returning here gives the callback only the first URL, so the file:
                        // fallback never runs.
                        return;
                    }
                }
                Matcher file = FILE.matcher(page);
                if (file.find()) {
                    listener.onUrlExtracted(file.group(1));
                } else {
                    listener.onError("No video URL found");
                }
            }

            @Override
            public void onFailure(RequestError error) {
                listener.onError(error.getMessage());
            }
        });
    }

    private static String unpacked(String html) {
        Matcher matcher = PACKED.matcher(html);
        // The copy starts from the original html, so matches outside packed blocks are still
        // found.
        StringBuilder script = new StringBuilder(html);
        while (matcher.find()) {
            // The captured body is closed again with split('|'),0,{})) before it is passed to
            // jw.e.
            script.append('\n').append(jw.e("eval(function(p,a,c,k,e,d)" + matcher.group(1) + "split('|'),0,{}))", 4));
        }
        return script.toString();
    }
}
