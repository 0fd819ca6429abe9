/*
 * Fetches a player page with a Referer and a fixed desktop user agent, then searches its script
 * for video addresses. Every eval(function(p,a,c,k,e,d)…split block is rebuilt and passed through
 * jw.e, and the joined results are searched instead of the raw HTML whenever at least one block
 * exists. fetchWithReferer reports the first absolute file: address to a DirectLinkCallback, and
 * fetchSources reports every {file, label} pair to a VideoUrlCallback as two index-aligned lists.
 * Request failures and empty searches both go to onError.
 */
package app.fetch;

import com.applovin.impl.jw;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listener.ResponseListener;

import requests.HttpClient;
import requests.HttpRequest;
import requests.RequestError;

import scrape.DirectLinkCallback;
import scrape.VideoUrlCallback;

/**
 * Host extractor of the app for the FH screen's player pages (missing from the first commit, no
 * library class): the page's (packed) JWPlayer setup gives the file URL or the labelled sources.
 */
public final class LinkFetcher {

    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";

    /**
     * DOTALL lets the lazy group span lines; it ends at the first split after the header, so only
     * the packed arguments up to that word are captured.
     */
    private static final Pattern PACKED = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split", Pattern.DOTALL);

    private static final Pattern FILE = Pattern.compile("file:\\s*\"(https?://[^\"]+)\"");

    /**
     * file must come before label inside the same braces, both double-quoted; label may be empty,
     * and unlike FILE, file here need not be absolute.
     */
    private static final Pattern FILE_LABEL = Pattern.compile("\\{\\s*file:\\s*\"([^\"]+)\"\\s*,\\s*label:\\s*\"([^\"]*)\"");

    /** The screen that started the fetch, when one is given. */
    public final Object owner;

    public LinkFetcher() {
        this(null);
    }

    public LinkFetcher(Object owner) {
        this.owner = owner;
    }

    public void fetch(String url, Object callback) {
        fetchWithReferer(url, url, callback);
    }

    /** GETs url with the referer; the first file URL goes to onUrlExtracted. */
    public void fetchWithReferer(String url, String referer, Object callback) {
        // A callback of another type throws ClassCastException before the request is sent.
        DirectLinkCallback listener = (DirectLinkCallback) callback;
        get(url, referer, new ResponseListener() {
            @Override
            public void onResponse(String html) {
                Matcher matcher = FILE.matcher(unpacked(html));
                if (matcher.find()) {
                    listener.onUrlExtracted(matcher.group(1));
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

    /** The {file,label} sources of the page go to onResults(urls, labels). */
    public void fetchSources(String url, Object callback) {
        VideoUrlCallback listener = (VideoUrlCallback) callback;
        get(url, url, new ResponseListener() {
            @Override
            public void onResponse(String html) {
                ArrayList<String> urls = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                Matcher matcher = FILE_LABEL.matcher(unpacked(html));
                while (matcher.find()) {
                    urls.add(matcher.group(1));
                    labels.add(matcher.group(2));
                }
                // urls and labels grow together, so checking urls alone covers both.
                if (urls.isEmpty()) {
                    listener.onError("No sources found");
                } else {
                    listener.onResults(urls, labels);
                }
            }

            @Override
            public void onFailure(RequestError error) {
                listener.onError(error.getMessage());
            }
        });
    }

    private static void get(String url, String referer, ResponseListener listener) {
        HttpRequest request = jw.c(url, "Referer", referer);
        request.userAgent = USER_AGENT;
        new HttpClient(request).execute(listener);
    }

    private static String unpacked(String html) {
        Matcher matcher = PACKED.matcher(html);
        StringBuilder script = new StringBuilder();
        while (matcher.find()) {
            // Each captured body is wrapped back into a complete call ending in split('|'),0,{}))
            // before going to jw.e with 4, and each result takes one line.
            script.append(jw.e("eval(function(p,a,c,k,e,d)" + matcher.group(1) + "split('|'),0,{}))", 4)).append('\n');
        }
        // With no packed block the page is searched as it came, so plain setups still match.
        return script.length() == 0 ? html : script.toString();
    }
}
