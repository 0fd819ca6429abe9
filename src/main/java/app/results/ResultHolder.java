package app.results;

import java.util.ArrayList;

import extractors.DelegateCallbackAlt;
import resolvers.HostResolver;

/**
 * App host extractor of the RO watch links read with a desktop User-Agent (WatchCallback ->
 * ScrapeResultCallback kind 22, which hands it the fetched page): extract(html, callback) gives
 * the page's video links (its packed script unpacked) to the callback, or its failure method when
 * there are none. The constructor argument (null at the call site) is kept as owner.
 */
public final class ResultHolder {
    public final Object owner;

    public ResultHolder(Object owner) {
        this.owner = owner;
    }

    public void extract(String html, Object callback) {
        ArrayList<String> links = HostResolver.videoLinks(html == null ? "" : html);
        if (links.isEmpty()) {
            DelegateCallbackAlt.fail(callback, "No video URL found");
        } else {
            DelegateCallbackAlt.deliver(callback, links, null);
        }
    }
}
