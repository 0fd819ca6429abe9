package mpmodel;

/**
 * App model: server link row of server MP: (url, name, title, poster, image, referer).
 */
public class ServerItem extends app.model.EpisodeItem {
    public final String url;
    public final String title;
    public final String image;
    public final String details;

    public ServerItem(String url, String name, String title, String image, String details, String referer) {
        super(url, name, title, image, referer);
        this.url = url;
        this.title = title;
        this.image = image;
        this.details = details;
    }
}
