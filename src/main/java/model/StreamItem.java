package model;

/**
 * App model: server/quality link of the PM server list: (url, name, item title, item info, base url, referer).
 */
public class StreamItem {
    public final String url;
    public final String name;
    public final String title;
    public final String image;
    public final String details;
    public final String referer;

    public StreamItem(String url, String name, String title, String image, String details, String referer) {
        this.url = url;
        this.name = name;
        this.title = title;
        this.image = image;
        this.details = details;
        this.referer = referer;
    }
}
