package app.sm.model;

/**
 * App model: search card of server SM: (image url, title, url).
 */
public class SearchResult {
    public final String image;
    public final String title;
    public final String url;

    public SearchResult(String image, String title, String url) {
        this.image = image;
        this.title = title;
        this.url = url;
    }
}
