package app.scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.callbacks3.VideoLinkCallback).
 */
public interface LinkCollector {
    void onFileLionsLinkExtracted(String fileUrl, String dsVid);
    void onVadbamLinkExtracted(String fileUrl);
    void onResult(String source, String fileUrl);
    void onStart();
    void onDoodStreamLinkExtracted(String fileUrl, String dsVid);
    void onGoodStreamLinksExtracted(ArrayList<String> fileUrls, ArrayList<String> fileNames);
}
