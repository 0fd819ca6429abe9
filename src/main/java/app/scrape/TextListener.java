/*
 * Receives a single text content string through one method.
 */
package app.scrape;

public interface TextListener {
    void onText(String content);
}
