package app.scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.dispatch2.VideoLinkCallback).
 */
public interface MediafireCallback {
    void onMediafireUrl(String videoUrl);
    void onUpstreamUrl(String upstream_url, String videoUrl);
    void onFileUrl(String fileUrl, String name);
    void onFilemoonUrl(String fileUrl);
    void onFilemoonError(String e);
    void onLinksFetched(ArrayList<String> linksList);
}
