package app.scrape;

import java.util.ArrayList;

/** MultiTaskWorker kind 5: the file links of a player page, or none. */
public interface FileLinksCallback {
    void onLinks(ArrayList links);

    void onFailure();
}
