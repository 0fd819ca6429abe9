package app.server.callbacks2;

import java.util.ArrayList;

/** MultiTaskWorker kind 8: the Vadbam file links of a page with their labels ("سيرفر : VB"), or none. */
public interface VbServerCallback {
    void onLinks(ArrayList links, ArrayList labels);

    void onFailure();
}
