/*
 * Delivers a list of movie strings, or an error message instead.
 */
package app.scrape;

import java.util.ArrayList;

public interface ListCallback {
    void onList(ArrayList<String> movies);
    void onError(String error);
}
