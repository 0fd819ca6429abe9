/*
 * Reports a redirect target URL or the HTML of a loaded page.
 */
package app.scrape;

public interface RedirectCallback {
    void onRedirect(String url);
    void onPageLoaded(String html);
}
