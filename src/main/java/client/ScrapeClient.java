package client;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.callbacks2.ExtractorResultCallback;
import app.callbacks2.MultiLinkCallback;
import app.callbacks2.ServerLinkCallback;
import resolvers.HostResolver;

/**
 * Link scraper of the BO server screen (no library class): GoodStream (resolveRedirect), Bigwarp
 * (fetchVideoList), LuluStream (fetchMirror) and Mp4upload (resolveHost) pages; each fetches the
 * page, unpacks its packed script and hands the links (with their labels) to the callback.
 */
public final class ScrapeClient {

    private static final Pattern LABELED = Pattern.compile(
            "(?:file|src)\\s*:\\s*[\"']([^\"']+)[\"']\\s*,\\s*(?:label|res)\\s*:\\s*[\"']?([^\"',}]+)");

    /**
     * Fills urls with the page's file/label pairs (labels as "جودة label"), or, without any, with
     * its plain video links labelled fallback.
     */
    public static void pairs(String html, ArrayList<String> urls, ArrayList<String> labels, String fallback) {
        Matcher matcher = LABELED.matcher(HostResolver.withUnpacked(html));
        while (matcher.find()) {
            String link = matcher.group(1).replace("\\/", "/");
            if (link.startsWith("http") && !urls.contains(link)) {
                urls.add(link);
                labels.add("جودة " + matcher.group(2).trim());
            }
        }
        if (urls.isEmpty()) {
            for (String link : HostResolver.videoLinks(html)) {
                urls.add(link);
                labels.add(fallback);
            }
        }
    }

    /** GoodStream: the labelled links go to onLinksExtracted, none or a failure to onFetchFailed. */
    public void resolveRedirect(String url, ServerLinkCallback callback) {
        labelled(url, url, callback, "سيرفر : GS");
    }

    /** Mp4upload (the page with its site as referer): as resolveRedirect. */
    public void resolveHost(String url, String referer, ServerLinkCallback callback) {
        labelled(url, referer, callback, "سيرفر : MP");
    }

    /** Bigwarp: the first link goes to onSourceExtracted(page, link), none or a failure to onStart. */
    public void fetchVideoList(String url, ExtractorResultCallback callback) {
        HostResolver.fetch(url, url, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                callback.onStart();
            } else {
                callback.onSourceExtracted(url, links.get(0));
            }
        }, error -> callback.onStart());
    }

    /** LuluStream: the first link goes to onLuluExtracted, none or a failure to onError. */
    public void fetchMirror(String url, MultiLinkCallback callback) {
        HostResolver.fetch(url, url, html -> {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (links.isEmpty()) {
                callback.onError("No video URL found");
            } else {
                callback.onLuluExtracted(links.get(0));
            }
        }, callback::onError);
    }

    private static void labelled(String url, String referer, ServerLinkCallback callback, String fallback) {
        HostResolver.fetch(url, referer, html -> {
            ArrayList<String> urls = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            pairs(html, urls, labels, fallback);
            if (urls.isEmpty()) {
                callback.onFetchFailed();
            } else {
                callback.onLinksExtracted(urls, labels);
            }
        }, error -> callback.onFetchFailed());
    }
}
