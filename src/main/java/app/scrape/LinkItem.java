package app.scrape;

/**
 * App model: extracted link with its label: (url, label).
 */
public class LinkItem {
    public final String url;
    public final String label;

    public LinkItem(String url, String label) {
        this.url = url;
        this.label = label;
    }
}
