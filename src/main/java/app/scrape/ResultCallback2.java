/*
 * Signals a start and delivers a result as two strings.
 */
package app.scrape;

public interface ResultCallback2 {
    void onResult(String first, String second);
    void onStart();
}
