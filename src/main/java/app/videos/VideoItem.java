/*
 * A link row over EpisodeItem that also keeps its own non-final copies of url, title, image and
 * details, plus an optional quality.
 */
package app.videos;

/**
 * App model: server link row: (url, quality, title, episode, save name, referer[, extra]).
 */
public class VideoItem extends app.model.EpisodeItem {
    public String url;
    public String title;
    public String image;
    public String details;
    public String quality;

    public VideoItem(String url, String name, String title, String image, String details, String referer, String quality) {
        super(url, name, title, image, referer);
        this.url = url;
        this.title = title;
        this.image = image;
        this.details = details;
        this.quality = quality;
    }

    /**
     * This constructor leaves quality null. Because the fields are not final, quality can still be
     * set later.
     */
    public VideoItem(String url, String name, String title, String image, String details, String referer) {
        super(url, name, title, image, referer);
        this.url = url;
        this.title = title;
        this.image = image;
        this.details = details;
    }
}
