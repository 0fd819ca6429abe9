package resolvers;

import android.util.Log;

import app.scrape.QualityLink;
import app.scrape.StreamUrlListener;
import app.scrape.VideoListListener;

import listener.ResponseListener;
import requests.HttpClient;
import requests.HttpRequest;
import requests.RequestError;

import java.util.ArrayList;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App resolver of host pages (no library class): Aflam source pages, media, HLS, file, player
 * (Bigwarp) and MixDrop pages; each fetches the page, unpacks its packed scripts and hands the links on.
 */
public final class HostResolver {

    private static final Pattern LABELED = Pattern.compile("file:\\s*\"([^\"]+)\"\\s*,\\s*label:\\s*\"([^\"]*)\"");
    private static final Pattern PACKED = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split", Pattern.DOTALL);
    private static final Pattern FILE = Pattern.compile("(?:file|src)\\s*:\\s*[\"']([^\"']+)[\"']");
    private static final Pattern SOURCE_TAG = Pattern.compile("<source[^>]+src=[\"']([^\"']+)[\"']");
    private static final Pattern HLS = Pattern.compile("[\"'](https?://[^\"'\\s]+\\.m3u8[^\"'\\s]*)[\"']");
    private static final Pattern MIXDROP = Pattern.compile("MDCore\\.wurl\\s*=\\s*\"([^\"]+)\"");
    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36";

    public final Object owner;

    public HostResolver(Object owner) {
        this.owner = owner;
    }

    /** Aflam: QualityLink(url, label) items go to onLinksFound, or onStart when none or on failure. */
    public <T extends StreamUrlListener & VideoListListener> void resolveSourcePage(String url, T callback) {
        HttpRequest request = new HttpRequest(url);
        request.userAgent = "Mozilla/5.0";
        request.addHeader("Referer", url);
        new HttpClient(request).execute(new ResponseListener() {
            @Override
            public void onResponse(String html) {
                StringBuilder text = new StringBuilder(html);
                Matcher packed = PACKED.matcher(html);
                while (packed.find()) {
                    text.append('\n').append(com.applovin.impl.jw.e(
                            "eval(function(p,a,c,k,e,d)" + packed.group(1) + "split('|'),0,{}))", 4));
                }
                ArrayList<QualityLink> links = new ArrayList<>();
                Matcher matcher = LABELED.matcher(text);
                while (matcher.find()) {
                    links.add(new QualityLink(matcher.group(1), matcher.group(2)));
                }
                if (links.isEmpty()) {
                    callback.onStart();
                } else {
                    callback.onLinksFound(links);
                }
            }

            @Override
            public void onFailure(RequestError error) {
                Log.e("AflamHelper", String.valueOf(error.getMessage()));
                callback.onStart();
            }
        });
    }
    /** Media page: its video sources go to StreamCallback.onItems, or onStart when none or on failure. */
    public void resolveMediaPage(String url, Object callback) {
        app.scrape.StreamCallback listener = (app.scrape.StreamCallback) callback;
        fetch(url, url, html -> {
            ArrayList<String> links = videoLinks(html);
            if (links.isEmpty()) {
                listener.onStart();
            } else {
                listener.onItems(links);
            }
        }, error -> listener.onStart());
    }

    /** HLS page: the first .m3u8 URL of the page or its unpacked script goes to onManifest, else onError. */
    public void resolveHlsPage(String url, Object callback) {
        app.scrape.ManifestCallback listener = (app.scrape.ManifestCallback) callback;
        fetch(url, url, html -> {
            Matcher matcher = HLS.matcher(withUnpacked(html));
            if (matcher.find()) {
                listener.onManifest(matcher.group(1).replace("\\/", "/"));
            } else {
                listener.onError("No HLS manifest found");
            }
        }, listener::onError);
    }

    /**
     * MixDrop: the unpacked MDCore.wurl goes to onMixDropLink (scrape.QualityListener) or onMediaUrl
     * (QualityListListener); a failure to the callback's onError.
     */
    public void resolveMixdrop(String url, Object callback) {
        Consumer<String> onError = message -> {
            if (callback instanceof scrape.QualityListener) {
                ((scrape.QualityListener) callback).onError(message);
            } else {
                ((app.scrape.ErrorCallback) callback).onError(message);
            }
        };
        fetch(url, url, html -> {
            Matcher matcher = MIXDROP.matcher(withUnpacked(html));
            if (!matcher.find()) {
                onError.accept("MixDrop link not found");
                return;
            }
            String link = matcher.group(1).startsWith("//") ? "https:" + matcher.group(1) : matcher.group(1);
            if (callback instanceof scrape.QualityListener) {
                ((scrape.QualityListener) callback).onMixDropLink(link);
            } else {
                ((app.scrape.QualityListListener) callback).onMediaUrl(link);
            }
        }, onError);
    }

    /** Aflam stream page: LinkItem(url, label) items go to onLinksFound, or onFetchFailed. */
    public void resolveStream(String url, Object callback) {
        scrape.SourceListener listener = (scrape.SourceListener) callback;
        fetch(url, url, html -> {
            ArrayList<app.scrape.LinkItem> links = new ArrayList<>();
            Matcher matcher = LABELED.matcher(withUnpacked(html));
            while (matcher.find()) {
                links.add(new app.scrape.LinkItem(matcher.group(1), matcher.group(2)));
            }
            if (links.isEmpty()) {
                listener.onFetchFailed();
            } else {
                listener.onLinksFound(links);
            }
        }, error -> listener.onFetchFailed());
    }

    /** File page: the first video link goes to onUrlExtracted, or onError. */
    public void resolveFile(String url, Object callback) {
        scrape.DirectLinkCallback listener = (scrape.DirectLinkCallback) callback;
        fetch(url, url, html -> {
            ArrayList<String> links = videoLinks(html);
            if (links.isEmpty()) {
                listener.onError("No video URL found");
            } else {
                listener.onUrlExtracted(links.get(0));
            }
        }, listener::onError);
    }

    /** Player page (Bigwarp): its video links go to onLinksFound, or onFetchFailed. */
    public void resolvePlayer(String url, Object callback) {
        scrape.Response listener = (scrape.Response) callback;
        fetch(url, url, html -> {
            ArrayList<String> links = videoLinks(html);
            if (links.isEmpty()) {
                listener.onFetchFailed();
            } else {
                listener.onLinksFound(links);
            }
        }, error -> listener.onFetchFailed());
    }

    /** GETs url with the referer and a desktop user agent; the body or the error message goes on. */
    public static void fetch(String url, String referer, Consumer<String> onPage, Consumer<String> onError) {
        HttpRequest request = new HttpRequest(url);
        request.userAgent = USER_AGENT;
        if (referer != null) {
            request.addHeader("Referer", referer);
        }
        new HttpClient(request).execute(new ResponseListener() {
            @Override
            public void onResponse(String html) {
                onPage.accept(html);
            }

            @Override
            public void onFailure(RequestError error) {
                Log.e("HostResolver", url + ": " + error.getMessage());
                onError.accept(String.valueOf(error.getMessage()));
            }
        });
    }

    /** The page followed by its packed scripts unpacked with jw.e. */
    public static String withUnpacked(String html) {
        StringBuilder text = new StringBuilder(html);
        Matcher packed = PACKED.matcher(html);
        while (packed.find()) {
            text.append('\n').append(com.applovin.impl.jw.e(
                    "eval(function(p,a,c,k,e,d)" + packed.group(1) + "split('|'),0,{}))", 4));
        }
        return text.toString();
    }

    /** The distinct http(s) file/src and source-tag links of the page and its unpacked scripts. */
    public static ArrayList<String> videoLinks(String html) {
        String text = withUnpacked(html);
        ArrayList<String> links = new ArrayList<>();
        for (Pattern pattern : new Pattern[] {FILE, SOURCE_TAG}) {
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                String link = matcher.group(1).replace("\\/", "/");
                if (link.startsWith("//")) {
                    link = "https:" + link;
                }
                if (link.startsWith("http") && !links.contains(link)
                        && !link.matches("(?i).*\\.(jpg|jpeg|png|gif|webp|vtt|srt|js|css)(\\?.*)?$")) {
                    links.add(link);
                }
            }
        }
        return links;
    }
}
