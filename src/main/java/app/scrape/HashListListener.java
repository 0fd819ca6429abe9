package app.scrape;

import java.util.ArrayList;

/** PageCallback kind 0: the data-hash of every server button of a page, or why none came. */
public interface HashListListener {
    void onHashes(ArrayList<HashEntry> hashes);

    void onError(String error);
}
