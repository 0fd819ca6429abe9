package app.ads;

/**
 * Callback for a config load: the AppConfig on success, a message on error.
 */
public interface ConfigLoadListener {
    void onConfigLoaded(AppConfig config);
    void onError(String message);
}
