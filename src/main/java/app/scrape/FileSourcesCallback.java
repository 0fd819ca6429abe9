package app.scrape;

import java.util.ArrayList;

/** MultiTaskWorker kind 10: the file sources of a player page, or none. */
public interface FileSourcesCallback {
    void onLinks(ArrayList links);

    void onFailure();
}
