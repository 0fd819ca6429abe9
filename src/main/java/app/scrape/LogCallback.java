/*
 * Receives update strings one at a time through a single method.
 */
package app.scrape;

public interface LogCallback {
    void onLog(String update);
}
