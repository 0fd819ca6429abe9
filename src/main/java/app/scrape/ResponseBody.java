package app.scrape;

import java.util.ArrayList;

/** MultiTaskWorker kind 1: the single-entry sources: [{file:"…"}] link of a player page, or none. */
public interface ResponseBody {
    void onLinks(ArrayList links);

    void onFailure();
}
