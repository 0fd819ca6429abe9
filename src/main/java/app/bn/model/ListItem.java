package app.bn.model;

/**
 * App model: listing card of server BN: (image url, name, movie url, type).
 */
public class ListItem {
    public final String image;
    public final String name;
    public final String url;
    public final String type;

    public ListItem(String image, String name, String url, String type) {
        this.image = image;
        this.name = name;
        this.url = url;
        this.type = type;
    }
}
