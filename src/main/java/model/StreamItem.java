package model;

/**
 * App model: server/quality link of the PM server list: (url, name, item title, item info, base url, referer).
 */
public class StreamItem extends app.model.EpisodeItem {
    public final String url;
    public final String title;
    public final String image;
    public final String details;

    public StreamItem(String url, String name, String title, String image, String details, String referer) {
        super(url, name, title, image, referer);
        this.url = url;
        this.title = title;
        this.image = image;
        this.details = details;
    }
}
