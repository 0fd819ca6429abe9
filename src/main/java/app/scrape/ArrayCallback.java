/*
 * Callback pair: a start signal, then a list of movie strings.
 */
package app.scrape;

import java.util.ArrayList;

public interface ArrayCallback {
    void onStart();
    void onList(ArrayList<String> movies);
}
