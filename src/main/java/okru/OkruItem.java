/*
 * Holds one Ok.ru quality row as an EpisodeItem that also carries its details and three extra
 * texts beside the fields the base class takes.
 */
package okru;

/**
 * App model: Ok.ru quality row: (url, label, title, image, details, referer, three extra texts).
 */
public class OkruItem extends app.model.EpisodeItem {
    public final String url;
    public final String title;
    public final String image;
    public final String details;
    public final String extra1;
    public final String extra2;
    public final String extra3;

    /**
     * Name and referer go only to the EpisodeItem constructor, while url, title and image are
     * passed there and also kept in this class's own final fields.
     */
    public OkruItem(String url, String name, String title, String image, String details, String referer, String extra1, String extra2, String extra3) {
        super(url, name, title, image, referer);
        this.url = url;
        this.title = title;
        this.image = image;
        this.details = details;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }
}
