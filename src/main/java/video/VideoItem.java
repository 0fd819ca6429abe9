package video;

/**
 * App model: server link row of server RO: (url, host, title, image, details, host code, referer).
 */
public class VideoItem extends app.model.EpisodeItem {
    public final String url;
    public final String title;
    public final String image;
    public final String details;
    public final String host;

    public VideoItem(String url, String name, String title, String image, String details, String host, String referer) {
        super(url, name, title, image, referer);
        this.url = url;
        this.title = title;
        this.image = image;
        this.details = details;
        this.host = host;
    }
}
