/*
 * Delivers fetched HTML text, or an error message instead.
 */
package app.scrape;

public interface HtmlCallback {
    void onHtml(String html);
    void onError(String message);
}
