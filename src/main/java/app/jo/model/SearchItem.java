package app.jo.model;

/**
 * App model: search card of server JO: (poster url, name, object id).
 */
public class SearchItem {
    public final String image;
    public final String name;
    public final String id;

    public SearchItem(String image, String name, String id) {
        this.image = image;
        this.name = name;
        this.id = id;
    }
}
