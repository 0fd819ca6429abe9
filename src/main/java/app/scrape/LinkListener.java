/*
 * Single-method listener that receives one resolved link as a string.
 */
package app.scrape;

public interface LinkListener {
    void onLinkResolved(String link);
}
