/*
 * Receives a resolved video URL with an md5 string, plus a start signal.
 */
package app.scrape;

public interface DoodStreamListener {
    void onResult(String videoUrl, String md5);
    void onStart();
}
