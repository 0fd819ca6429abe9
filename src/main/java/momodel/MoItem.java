package momodel;

/**
 * App model: listing card of server MO: (poster, title, id).
 */
public class MoItem {
    public final String image;
    public final String title;
    public final String id;

    public MoItem(String image, String title, String id) {
        this.image = image;
        this.title = title;
        this.id = id;
    }
}
