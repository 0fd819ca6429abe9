package app.scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks2.ExtractorResultCallback,
 * app.callbacks3.VideoLinkCallback, app.dispatch2.MirrorLinkCallback,
 * app.obretec.video.VideoUrlCallback, app.server.callbacks.MirrorLinkCallbacks,
 * app.tasks.HostLinkCallback, app.video.links.ServerLinkCallbacks, app.video.server.UrlCallback).
 */
public interface GoodStreamCallback {
    void onGoodStreamLinksExtracted(ArrayList<String> fileUrls, ArrayList<String> fileNames);
}
