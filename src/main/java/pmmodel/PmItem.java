package pmmodel;

/**
 * App model: listing card of server PM: (image, title, detail url).
 */
public class PmItem {
    public final String image;
    public final String title;
    public final String url;

    public PmItem(String image, String title, String url) {
        this.image = image;
        this.title = title;
        this.url = url;
    }
}
