package app.scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.dispatch2.VideoSourceCallback).
 */
public interface VidrobaEvalCallback {
    void postUrl(String url);
    void onVideoLinksFetched(ArrayList<String> videoLinks);
    void onSendvidUrl(String videoUrl, String videoName);
    void onUqloadUrl(String videoUrl);
    void onUqloadError(String e);
    void onWishUrl(String directUrl, String name);
}
