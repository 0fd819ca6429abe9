package vidker;

/**
 * App model: Vidker quality row: (url, label, title, image, details, referer).
 */
public class VidkerItem extends app.model.EpisodeItem {
    public final String url;
    public final String title;
    public final String image;
    public final String details;

    public VidkerItem(String url, String name, String title, String image, String details, String referer) {
        super(url, name, title, image, referer);
        this.url = url;
        this.title = title;
        this.image = image;
        this.details = details;
    }
}
