package app.scrape;

import java.util.ArrayList;

/** MultiTaskWorker kind 9: the single-entry sources links of a player page, or none. */
public interface SourcesCallback {
    void onLinks(ArrayList links);

    void onFailure();
}
