package app.video.model;

/**
 * App model: quality link: (url, quality, referer, origin, title, link).
 */
public class VideoLink {
    public final String url;
    public final String quality;
    public final String referer;
    public final String origin;
    public final String title;
    public final String link;

    public VideoLink(String url, String quality, String referer, String origin, String title, String link) {
        this.url = url;
        this.quality = quality;
        this.referer = referer;
        this.origin = origin;
        this.title = title;
        this.link = link;
    }
}
