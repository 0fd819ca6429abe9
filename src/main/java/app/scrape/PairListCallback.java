/*
 * Signals a start, then delivers a titles list and a links list.
 */
package app.scrape;

import java.util.ArrayList;

public interface PairListCallback {
    void onStart();
    void onLists(ArrayList<String> titles, ArrayList<String> links);
}
