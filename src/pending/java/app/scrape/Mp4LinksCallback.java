package app.scrape;

import java.util.ArrayList;

/** MultiTaskWorker default kind: the single-quoted .mp4 links of a page, or none. */
public interface Mp4LinksCallback {
    void onLinks(ArrayList links);

    void onFailure();
}
