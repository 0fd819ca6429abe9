package app.scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks3.VideoLinkCallback,
 * app.server.callbacks.MirrorLinkCallbacks): the GoodStream urls and their names.
 */
public interface LinkCollector {
    void onGoodStreamLinksExtracted(ArrayList<String> fileUrls, ArrayList<String> fileNames);
}
