package okru;

/**
 * App model: Ok.ru quality row: (url, label, title, image, details, referer, three extra texts).
 */
public class OkruItem {
    public final String url;
    public final String name;
    public final String title;
    public final String image;
    public final String details;
    public final String referer;
    public final String extra1;
    public final String extra2;
    public final String extra3;

    public OkruItem(String url, String name, String title, String image, String details, String referer, String extra1, String extra2, String extra3) {
        this.url = url;
        this.name = name;
        this.title = title;
        this.image = image;
        this.details = details;
        this.referer = referer;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }
}
