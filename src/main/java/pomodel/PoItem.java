package pomodel;

/**
 * App model: listing card of server PO: (thumb, title, id, type).
 */
public class PoItem {
    public final String image;
    public final String title;
    public final String id;
    public final String type;

    public PoItem(String image, String title, String id, String type) {
        this.image = image;
        this.title = title;
        this.id = id;
        this.type = type;
    }
}
