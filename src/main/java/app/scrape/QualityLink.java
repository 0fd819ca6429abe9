package app.scrape;

/**
 * App model: extracted link with its quality label: (url, label).
 */
public class QualityLink {
    public final String url;
    public final String label;

    public QualityLink(String url, String label) {
        this.url = url;
        this.label = label;
    }
}
