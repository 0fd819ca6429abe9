package app.scrape;

/** Hears each video source found on a Se player page, or why none was found. */
public interface SeSourceListener {
    void onSource(String videoUrl, String label);

    void onError(String message);
}
