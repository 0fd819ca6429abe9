package app.scrape;

import java.util.ArrayList;

/** MultiTaskWorker kind 17: the stream links of a player page, or none. */
public interface StreamLinksCallback {
    void onLinks(ArrayList links);

    void onFailure();
}
