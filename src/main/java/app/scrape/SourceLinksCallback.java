package app.scrape;

import java.util.ArrayList;

/** MultiTaskWorker kind 0: the https sources: [{file:"…"}] links of a player page, or why none came. */
public interface SourceLinksCallback {
    void onLinks(ArrayList<String> links);

    void onError(String error);
}
