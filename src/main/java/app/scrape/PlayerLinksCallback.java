package app.scrape;

import java.util.ArrayList;

/** MultiTaskWorker kind 13: the links of a player page, or none. */
public interface PlayerLinksCallback {
    void onLinks(ArrayList links);

    void onFailure();
}
