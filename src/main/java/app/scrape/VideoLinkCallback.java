package app.scrape;

import java.util.ArrayList;

/** MultiTaskWorker kind 2: the link app.links.LinkExtractor read from a page, or why none came. */
public interface VideoLinkCallback {
    void onLink(String link);

    void onError(String error);
}
