package app.videos;

/**
 * App model: server link row: (url, quality, title, episode, save name, referer[, extra]).
 */
public class VideoItem {
    public String url;
    public String name;
    public String title;
    public String image;
    public String details;
    public String referer;
    public String quality;

    public VideoItem(String url, String name, String title, String image, String details, String referer, String quality) {
        this.url = url;
        this.name = name;
        this.title = title;
        this.image = image;
        this.details = details;
        this.referer = referer;
        this.quality = quality;
    }

    public VideoItem(String url, String name, String title, String image, String details, String referer) {
        this.url = url;
        this.name = name;
        this.title = title;
        this.image = image;
        this.details = details;
        this.referer = referer;
    }
}
