package app.scrape;

import java.util.ArrayList;

/**
 * Host-extractor result listener of the app (missing from the first commit; no library class),
 * under the name its implementers use (app.dispatch2.VideoLinkCallback).
 */
public interface Mp4uploadCallback {
    void onMp4Links(ArrayList<String> video_urls, ArrayList<String> names);
}
