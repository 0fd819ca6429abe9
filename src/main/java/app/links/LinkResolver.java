/*
 * Fetches a player or embed page with HttpClient, pulls video addresses out of it with regular
 * expressions or Jsoup, and reports them to a listener cast from the untyped callback argument.
 * Each of the four resolve methods sends its request through get, which adds a fixed desktop user
 * agent. Most of them search the text chosen by unpacked, which prefers script rebuilt from
 * eval(function(p,a,c,k,e,d)…) blocks and falls back to the raw page. No state is kept between
 * calls, so one instance can serve several requests.
 */
package app.links;

import app.scrape.DirectLinkListener;
import app.scrape.MediaListListener;
import app.scrape.QualityLink;
import app.scrape.StreamUrlListener;
import app.scrape.VideoListListener;

import com.applovin.impl.jw;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listener.ResponseListener;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import requests.HttpClient;
import requests.HttpRequest;
import requests.RequestError;

import scrape.DirectLinkCallback;
import scrape.VideoUrlCallback;

/**
 * Host resolver of the app for the FH screen's player pages (missing from the first commit, no
 * library class); the constructor argument is unused (the callers pass null).
 */
public final class LinkResolver {

    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";

    /**
     * DOTALL lets the lazy group span line breaks; group 1 is everything between the function
     * header and the nearest following "split", which unpacked wraps back into a complete eval
     * call.
     */
    private static final Pattern PACKED = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split", Pattern.DOTALL);

    /**
     * Only absolute http or https addresses in double quotes after file: match, so relative paths
     * and single-quoted values are skipped.
     */
    private static final Pattern FILE = Pattern.compile("file:\\s*\"(https?://[^\"]+)\"");

    /**
     * file must come before label in one brace object, both double-quoted; group 1 is any
     * non-quote text and group 2 may be empty, e.g. {file:"/v.mp4",label:""} gives ("/v.mp4", "").
     */
    private static final Pattern FILE_LABEL = Pattern.compile("\\{\\s*file:\\s*\"([^\"]+)\"\\s*,\\s*label:\\s*\"([^\"]*)\"");

    public LinkResolver(Object unused) {
    }

    /** Every file URL of the page; the list goes to onUrlList, none to onStart (the failure). */
    public void resolveStream(String url, Object callback) {
        get(url, new ResponseListener() {
            @Override
            public void onResponse(String html) {
                ArrayList<String> links = new ArrayList<>();
                Matcher matcher = FILE.matcher(unpacked(html, FILE));
                while (matcher.find()) {
                    // Repeats are dropped while first-seen order is kept, e.g. a, b, a becomes [a,
                    // b].
                    if (!links.contains(matcher.group(1))) {
                        links.add(matcher.group(1));
                    }
                }
                // The callback must implement both MediaListListener and DirectLinkListener; the
                // casts run only when the response or failure arrives, so a wrong type fails there
                // rather than at the call.
                if (links.isEmpty()) {
                    ((MediaListListener) callback).onStart();
                } else {
                    ((DirectLinkListener) callback).onUrlList(links);
                }
            }

            @Override
            public void onFailure(RequestError error) {
                ((MediaListListener) callback).onStart();
            }
        });
    }

    /** The player's {file,label} pairs as QualityLink items to onLinksFound, none to onStart. */
    public void resolvePlayer(String url, Object callback) {
        get(url, new ResponseListener() {
            @Override
            public void onResponse(String html) {
                ArrayList<QualityLink> links = new ArrayList<>();
                Matcher matcher = FILE_LABEL.matcher(unpacked(html, FILE_LABEL));
                while (matcher.find()) {
                    links.add(new QualityLink(matcher.group(1), matcher.group(2)));
                }
                if (links.isEmpty()) {
                    ((VideoListListener) callback).onStart();
                } else {
                    ((StreamUrlListener) callback).onLinksFound(links);
                }
            }

            @Override
            public void onFailure(RequestError error) {
                ((VideoListListener) callback).onStart();
            }
        });
    }

    /** The embed page's file URL, else its first iframe, goes to onUrlExtracted. */
    public void resolveEmbed(String url, Object callback) {
        // The cast happens before the request is sent, so a callback of another type fails at once
        // rather than inside the response.
        DirectLinkCallback listener = (DirectLinkCallback) callback;
        get(url, new ResponseListener() {
            @Override
            public void onResponse(String html) {
                Matcher matcher = FILE.matcher(unpacked(html, FILE));
                if (matcher.find()) {
                    listener.onUrlExtracted(matcher.group(1));
                    return;
                }
                Element frame = Jsoup.parse(html, url).selectFirst("iframe[src]");
                if (frame != null) {
                    listener.onUrlExtracted(frame.absUrl("src"));
                } else {
                    listener.onError("No embed URL found");
                }
            }

            @Override
            public void onFailure(RequestError error) {
                listener.onError(error.getMessage());
            }
        });
    }

    /** The page's {file,label} sources go to onResults(urls, labels). */
    public void resolveSource(String url, Object callback) {
        VideoUrlCallback listener = (VideoUrlCallback) callback;
        get(url, new ResponseListener() {
            @Override
            public void onResponse(String html) {
                ArrayList<String> urls = new ArrayList<>();
                ArrayList<String> labels = new ArrayList<>();
                Matcher matcher = FILE_LABEL.matcher(unpacked(html, FILE_LABEL));
                while (matcher.find()) {
                    // Both lists grow together, so index i of urls always pairs with index i of
                    // labels.
                    urls.add(matcher.group(1));
                    labels.add(matcher.group(2));
                }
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

    /** Parser of ScrapeTask kind 22: the src of every video source tag of the page. */
    public static ArrayList<String> extractSources(LinkResolver resolver, String html) {
        ArrayList<String> links = new ArrayList<>();
        // Every source element with a src matches the second selector; the contains check keeps
        // each src once in page order, and without a base URI attr returns the value as written.
        for (Element source : Jsoup.parse(html).select("video source[src], source[src]")) {
            String link = source.attr("src");
            if (!links.contains(link)) {
                links.add(link);
            }
        }
        return links;
    }

    private static void get(String url, ResponseListener listener) {
        // The page URL is passed to jw.c together with "Referer"; the user agent is then set on
        // the returned HttpRequest before HttpClient executes it with the listener.
        HttpRequest request = jw.c(url, "Referer", url);
        request.userAgent = USER_AGENT;
        new HttpClient(request).execute(listener);
    }

    private static String unpacked(String html, Pattern wanted) {
        // All packed blocks are joined, one per line, so a match may come from any of them; when
        // any block matches, text outside the blocks is no longer searched, and a page with no
        // packed blocks is searched as is.
        Matcher matcher = PACKED.matcher(html);
        StringBuilder script = new StringBuilder();
        while (matcher.find()) {
            script.append(jw.e("eval(function(p,a,c,k,e,d)" + matcher.group(1) + "split('|'),0,{}))", 4)).append('\n');
        }
        // The page itself is searched when no unpacked script holds a match.
        return wanted.matcher(script).find() ? script.toString() : html;
    }
}
