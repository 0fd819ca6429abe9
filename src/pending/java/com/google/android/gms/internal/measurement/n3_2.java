package com.google.android.gms.internal.measurement;

import android.util.Log;

import com.applovin.impl.jw;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.scrape.CaptionListener;
import app.scrape.ExtractedLink;
import app.scrape.ExtractedSource;
import app.scrape.LinkCollector;
import app.video.scrape.MultiTaskHandler;
import listener.ResponseListener;
import requests.HttpClient;
import requests.HttpRequest;
import requests.RequestError;

/**
 * App code that R8 placed in this GMS package: a merged packed-script extractor (kinds 4, 6, 11,
 * 13), the Fast Android Networking string listener that feeds it, and a (url, name) result pair.
 */
public final class n3_2 implements ResponseListener {

    /** Desktop browser user agent the packed-script hosts are fetched with. */
    static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 "
            + "(KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";

    private static final Pattern PACKED = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split", Pattern.DOTALL);
    private static final Pattern FILE = Pattern.compile("file:\\s*\"(.+?)\"");
    private static final Pattern HLS2 = Pattern.compile("\"hls2\"\\s*:\\s*\"(https?://[^\"]+)\"");
    private static final Pattern SOURCE_TAG = Pattern.compile("<source[^>]+src\\s*=\\s*[\"']([^\"']+)[\"']");

    /** Picks the job: the extractor kind, or the listener kind that hands a page to its owner. */
    public final int a;
    /** The owning screen or extractor, the referer of a listener, or the found url. */
    public final Object c;
    /** The result callback, the owner of a listener, or the found link's name. */
    public final Object d;

    /** Extractor (owner, kind, callback) and result pair (url, 7, name). */
    public n3_2(Object first, int kind, Object second) {
        this.a = kind;
        this.c = first;
        this.d = second;
    }

    /** String listener (owner, referer, kind): the page goes back to the owner's parser of that kind. */
    public n3_2(Object owner, Object referer, int kind) {
        this.a = kind;
        this.c = referer;
        this.d = owner;
    }

    /** Kind 6: GETs an embedwish/FileLions page with the referer; its "hls2" stream goes to the callback. */
    public void o(String url, String referer) {
        fetch(url, referer, new n3_2(this, referer, 6));
    }

    /** Kind 11 (and 4): GETs a packed-script player page; its file URL goes to the callback. */
    public void p(String url, String referer) {
        fetch(url, referer, new n3_2(this, referer, this.a));
    }

    /** Kind 13: GETs a player page whose file URL goes to the callback's onResult. */
    public void q(String url, String referer) {
        fetch(url, referer, new n3_2(this, referer, 13));
    }

    /** Stardima captions: hands the caption list on to the callback when it takes captions. */
    public void r(List captions) {
        if (this.d instanceof CaptionListener && captions != null && !captions.isEmpty()) {
            ((CaptionListener) this.d).onText(String.valueOf(captions.get(0)));
        }
    }

    private static void fetch(String url, String referer, ResponseListener listener) {
        HttpRequest request = jw.c(url, "Referer", referer);
        request.userAgent = USER_AGENT;
        new HttpClient(request).execute(listener);
    }

    @Override
    public void onResponse(String response) {
        if (!(this.d instanceof n3_2)) {
            // Listener kinds of HostExtractor and the RO screen: their owners' parsers are not mapped yet.
            Log.w("n3_2", "kind " + this.a + ": page for " + this.d + " not parsed");
            return;
        }
        n3_2 extractor = (n3_2) this.d;
        if (this.a == 6) {
            String stream = hls2(response);
            if (stream != null && extractor.d != null) {
                ArrayList<String> urls = new ArrayList<>();
                ArrayList<String> names = new ArrayList<>();
                urls.add(stream);
                names.add("سيرفر : FN");
                ((LinkCollector) extractor.d).onGoodStreamLinksExtracted(urls, names);
            } else {
                Log.e("FileLions", "no hls2 source in " + extractor.c);
            }
            return;
        }
        // Kinds 4, 11 and 13: MultiTaskHandler parses with f, g or e and hands the link on.
        new MultiTaskHandler(null, extractor, this.a).parseResponse(response);
    }

    @Override
    public void onFailure(RequestError error) {
        Log.e("n3_2", "kind " + this.a + ": " + error.getMessage());
    }

    /** Kind 13 parser: the first file URL of the unpacked player script, or null. */
    public static ExtractedLink e(n3_2 extractor, String html) {
        String url = firstFile(html);
        return url == null ? null : new ExtractedLink(url, extractor.a);
    }

    /** Kind 4 parser: the first file URL, or the first source tag, of the player page, or null. */
    public static ExtractedSource f(n3_2 extractor, String html) {
        String url = firstFile(html);
        if (url == null) {
            Matcher m = SOURCE_TAG.matcher(html);
            url = m.find() ? m.group(1) : null;
        }
        return url == null ? null : new ExtractedSource(url, extractor.a);
    }

    /** Kind 11 parser: the first file URL of the unpacked player script, or null. */
    public static ExtractedSource g(n3_2 extractor, String html) {
        String url = firstFile(html);
        return url == null ? null : new ExtractedSource(url, extractor.a);
    }

    /** The "hls2" stream of the unpacked player script, or null. */
    static String hls2(String html) {
        Matcher m = HLS2.matcher(unpacked(html));
        return m.find() ? m.group(1) : null;
    }

    static String firstFile(String html) {
        Matcher m = FILE.matcher(unpacked(html));
        return m.find() ? m.group(1) : null;
    }

    /** The page's packed scripts unpacked with jw.e, or the page itself when it has none. */
    static String unpacked(String html) {
        Matcher m = PACKED.matcher(html);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            out.append(jw.e("eval(function(p,a,c,k,e,d)" + m.group(1) + "split('|'),0,{}))", 4)).append('\n');
        }
        return out.length() == 0 ? html : out.toString();
    }
}
