package app.scrape;

/** Hears each video source found on a Kr player page, or why none was found. */
public interface KrSourceListener {
    void onSource(String videoUrl, String label);

    void onError(String message);
}
