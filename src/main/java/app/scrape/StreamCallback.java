/*
 * Signals a start and delivers a list of item strings.
 */
package app.scrape;

import java.util.ArrayList;

public interface StreamCallback {
    void onStart();
    void onItems(ArrayList<String> items);
}
