package app.scrape;

import java.util.List;

/** MultiTaskWorker default kind: the single-quoted .mp4 links of a page, or none. */
public interface Mp4LinksCallback {
    void onLinks(List links);

    void onFailure();
}
