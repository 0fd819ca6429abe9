package app.obretec.model;

/**
 * App model: listing card: (poster url, name, id).
 */
public class VideoEntry {
    public final String image;
    public final String name;
    public final String id;

    public VideoEntry(String image, String name, String id) {
        this.image = image;
        this.name = name;
        this.id = id;
    }
}
