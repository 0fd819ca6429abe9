/*
 * Reports either an error message or a cookie value with its user agent.
 */
package app.scrape;

public interface CookieCallback {
    void onError(String error);
    void onCookies(String cookieValue, String userAgent);
}
