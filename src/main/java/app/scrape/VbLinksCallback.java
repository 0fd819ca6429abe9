package app.scrape;

import java.util.ArrayList;

/** MultiTaskWorker kind 7: the sources file links of a Vadbam page with their labels, or none. */
public interface VbLinksCallback {
    void onLinks(ArrayList links, ArrayList labels);

    void onFailure();
}
