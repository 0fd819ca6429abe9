/*
 * Receives one resolved link string through a single method.
 */
package app.scrape;

public interface FileLionsCallback {
    void onLinkResolved(String link);
}
