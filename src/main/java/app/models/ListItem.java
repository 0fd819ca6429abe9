package app.models;

/**
 * App model: listing card: (image, title, link).
 */
public class ListItem {
    public final String image;
    public final String title;
    public final String link;

    public ListItem(String image, String title, String link) {
        this.image = image;
        this.title = title;
        this.link = link;
    }
}
