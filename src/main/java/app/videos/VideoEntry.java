package app.videos;

/**
 * App model: server link row: (url, server name, video title, image, referer page, referer).
 */
public class VideoEntry {
    public final String url;
    public final String name;
    public final String title;
    public final String image;
    public final String details;
    public final String referer;

    public VideoEntry(String url, String name, String title, String image, String details, String referer) {
        this.url = url;
        this.name = name;
        this.title = title;
        this.image = image;
        this.details = details;
        this.referer = referer;
    }
}
