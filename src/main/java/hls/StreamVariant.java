package hls;

/**
 * App model: HLS variant parsed from an m3u8 master playlist: (resolution, path).
 */
public class StreamVariant {
    public final String resolution;
    public final String path;

    public StreamVariant(String resolution, String path) {
        this.resolution = resolution;
        this.path = path;
    }
}
