package mpmodel;

/**
 * App model: listing card of server MP: (image, title, url).
 */
public class MpItem {
    public final String image;
    public final String title;
    public final String url;

    public MpItem(String image, String title, String url) {
        this.image = image;
        this.title = title;
        this.url = url;
    }
}
