/*
 * Signals a start and delivers a list of source strings.
 */
package app.scrape;

import java.util.ArrayList;

public interface SourceCallback {
    void onSources(ArrayList<String> sources);
    void onStart();
}
