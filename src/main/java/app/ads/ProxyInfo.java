package app.ads;

/**
 * App model: the proxy credentials that app.ads.ScrapeCallback's authenticator (kind 11) turns
 * into a Proxy-Authorization header (missing from the first commit; no library class).
 */
public class ProxyInfo {
    public String user;
    public String password;

    public ProxyInfo(String user, String password) {
        this.user = user;
        this.password = password;
    }
}
