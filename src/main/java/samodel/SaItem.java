package samodel;

/**
 * App model: listing card of server SA: (image, title, id).
 */
public class SaItem {
    public final String image;
    public final String title;
    public final String id;

    public SaItem(String image, String title, String id) {
        this.image = image;
        this.title = title;
        this.id = id;
    }
}
