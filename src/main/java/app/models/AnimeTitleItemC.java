package app.models;

/**
 * App model: listing card: (title, image, link).
 */
public class AnimeTitleItemC {
    public final String title;
    public final String image;
    public final String link;

    public AnimeTitleItemC(String title, String image, String link) {
        this.title = title;
        this.image = image;
        this.link = link;
    }
}
