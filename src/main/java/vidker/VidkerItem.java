package vidker;

/**
 * App model: Vidker quality row: (url, label, title, image, details, referer).
 */
public class VidkerItem {
    public final String url;
    public final String name;
    public final String title;
    public final String image;
    public final String details;
    public final String referer;

    public VidkerItem(String url, String name, String title, String image, String details, String referer) {
        this.url = url;
        this.name = name;
        this.title = title;
        this.image = image;
        this.details = details;
        this.referer = referer;
    }
}
