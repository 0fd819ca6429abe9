package model;

/**
 * App model: server link row with a quality label: (url, server name, three header texts, video title (cookies for MU), quality (referer for MU)).
 */
public class VideoItem extends app.model.EpisodeItem {
    public final String url;
    public final String title;
    public final String image;
    public final String details;
    public final String videoTitle;
    public final String quality;

    public VideoItem(String url, String name, String title, String image, String details, String videoTitle, String quality) {
        super(url, name, title, image, quality);
        this.url = url;
        this.title = title;
        this.image = image;
        this.details = details;
        this.videoTitle = videoTitle;
        this.quality = quality;
    }
}
