package extractors;

/**
 * App holder of one DoodStream pass_md5 request: the token suffix ("?token=…&expiry=") and the
 * listener that app.callback2.Callback kind 20 reads when it builds the final video URL.
 */
public final class DoodStreamHelper {

    /** Token suffix appended after the ten random characters. */
    public Object urlSuffix;

    /** Receives the final URL (ServerListener.onServerFound). */
    public Object listener;

    public DoodStreamHelper(Object urlSuffix, Object listener) {
        this.urlSuffix = urlSuffix;
        this.listener = listener;
    }
}
