/*
 * Callback pair for an ApiResponse load: it gets either the response or an error message.
 */
package app.ads;

public interface DataLoadListener {
    void onDataLoaded(ApiResponse response);
    void onError(String message);
}
