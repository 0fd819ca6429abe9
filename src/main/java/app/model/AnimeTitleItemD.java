package app.model;

/**
 * App model: listing card: (title, image, link).
 */
public class AnimeTitleItemD {
    public final String title;
    public final String image;
    public final String link;

    public AnimeTitleItemD(String title, String image, String link) {
        this.title = title;
        this.image = image;
        this.link = link;
    }
}
