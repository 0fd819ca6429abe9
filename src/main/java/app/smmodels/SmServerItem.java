package app.smmodels;

/**
 * App model: server link row of server SM: (url, label, title, image, details, referer).
 */
public class SmServerItem {
    public final String url;
    public final String name;
    public final String title;
    public final String image;
    public final String details;
    public final String referer;

    public SmServerItem(String url, String name, String title, String image, String details, String referer) {
        this.url = url;
        this.name = name;
        this.title = title;
        this.image = image;
        this.details = details;
        this.referer = referer;
    }
}
