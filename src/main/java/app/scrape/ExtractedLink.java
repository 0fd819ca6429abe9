package app.scrape;

/**
 * App model: a link found by a packed-script extractor, with the extractor's kind (R8 merge
 * selector); the found link is read as url and as value.
 */
public class ExtractedLink {
    public final String url;
    public final String value;
    public final int kind;

    public ExtractedLink(String url, int kind) {
        this.url = url;
        this.value = url;
        this.kind = kind;
    }
}
