package extractors;

/**
 * Host-extractor result listener of a single stream (ZidlionsHelper.listener, app.callback2.Callback
 * default kind): the stream URL, or an error text.
 */
public interface VideoUrlListener {
    void onVideoUrl(String url);

    void onError(String message);
}
