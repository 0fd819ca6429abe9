package app.scrape;

import java.util.ArrayList;

/** MultiTaskWorker kind 3: the links of an MP player page with their one label ("سيرفر : MP"), or none. */
public interface MpLinksCallback {
    void onLinks(ArrayList links, ArrayList labels);

    void onFailure();
}
