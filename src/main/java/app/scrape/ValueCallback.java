/*
 * Receives one string value through a single method.
 */
package app.scrape;

public interface ValueCallback {
    void onValue(String value);
}
