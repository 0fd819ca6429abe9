package smmodel;

/**
 * App model: listing card of server SM: (poster, title, link).
 */
public class SmItem {
    public final String image;
    public final String title;
    public final String link;

    public SmItem(String image, String title, String link) {
        this.image = image;
        this.title = title;
        this.link = link;
    }
}
