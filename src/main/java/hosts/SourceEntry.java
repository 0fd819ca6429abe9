package hosts;

/**
 * App model: extracted source with its quality: (src, quality).
 */
public class SourceEntry {
    public final String src;
    public final String quality;

    public SourceEntry(String src, String quality) {
        this.src = src;
        this.quality = quality;
    }
}
