package app.video.scrape;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listener.ResponseListener;
import requests.RequestError;
import resolvers.HostResolver;

/**
 * R8 merged string listener of MultiTaskHandler's referer page requests (kinds 13
 * fetchPageWithAgent, 8 fetchPageWithReferer, 9 fetchPageWithRefererAlt: first the handler,
 * second the referer): the page's video links go to the handler's result callback (secondary),
 * a failure to its failure method. As holder of a link collector (HostExtractor kind 7 reads
 * second), extractEmbed takes the embed's file URL and its label out of the packed script.
 */
public final class DelegateCallbackAlt implements ResponseListener {
    private static final Pattern LABELED = Pattern.compile(
            "file\\s*:\\s*[\"']([^\"']+)[\"']\\s*,\\s*label\\s*:\\s*[\"']([^\"']+)[\"']");

    public final Object first;
    public final Object second;
    public final int kind;

    public DelegateCallbackAlt(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onResponse(String html) {
        Object callback = ((MultiTaskHandler) first).secondary;
        ArrayList<String> links = HostResolver.videoLinks(html);
        // the FH and SV screens take these (Film77) pages' file as their single link
        if (!links.isEmpty() && callback instanceof app.video.server.LinkCallback) {
            ((app.video.server.LinkCallback) callback).onFileUrl(links.get(0));
        } else if (!links.isEmpty() && callback instanceof scrape.DataListener) {
            ((scrape.DataListener) callback).onSingleLinkExtracted(links.get(0));
        } else {
            DelegateCallback.deliverLinks(callback, links);
        }
    }

    @Override
    public void onFailure(RequestError error) {
        DelegateCallback.fail(((MultiTaskHandler) first).secondary, "Failed to fetch page: " + error.getMessage());
    }

    /** (label, url) of the packed script's file entry (label "جودة متوسطة" when it has none), or null. */
    public static DelegateCallback extractEmbed(DelegateCallbackAlt holder, String html) {
        String script = HostResolver.withUnpacked(html == null ? "" : html);
        Matcher matcher = LABELED.matcher(script);
        if (matcher.find()) {
            return new DelegateCallback(matcher.group(2), matcher.group(1));
        }
        String url = DelegateCallback.packedFile(html);
        return url == null ? null : new DelegateCallback("جودة متوسطة", url);
    }
}
