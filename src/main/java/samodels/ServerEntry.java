package samodels;

/**
 * App model: server link row of server SA: (url, server name, show name, episode name, image url, referer).
 */
public class ServerEntry {
    public final String url;
    public final String name;
    public final String title;
    public final String image;
    public final String details;
    public final String referer;

    public ServerEntry(String url, String name, String title, String image, String details, String referer) {
        this.url = url;
        this.name = name;
        this.title = title;
        this.image = image;
        this.details = details;
        this.referer = referer;
    }
}
