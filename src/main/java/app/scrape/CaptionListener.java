/*
 * Receives a single piece of text content through one method.
 */
package app.scrape;

public interface CaptionListener {
    void onText(String content);
}
