package hosts;

/**
 * App model: extracted video url with its label: (url, label).
 */
public class LabeledUrl {
    public final String url;
    public final String label;

    public LabeledUrl(String url, String label) {
        this.url = url;
        this.label = label;
    }
}
