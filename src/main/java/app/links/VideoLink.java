package app.links;

/**
 * App model: server link row: (url, quality, title, image url, episode name, referer).
 */
public class VideoLink extends app.model.EpisodeItem {
    public final String url;
    public final String title;
    public final String image;
    public final String details;

    public VideoLink(String url, String name, String title, String image, String details, String referer) {
        super(url, name, title, image, referer);
        this.url = url;
        this.title = title;
        this.image = image;
        this.details = details;
    }
}
