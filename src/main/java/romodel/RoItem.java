package romodel;

/**
 * App model: listing card of server RO: (image, title, id, genres, year, duration, type, description).
 */
public class RoItem {
    public final String image;
    public final String title;
    public final String id;
    public final String genres;
    public final String year;
    public final String duration;
    public final String type;
    public final String description;

    public RoItem(String image, String title, String id, String genres, String year, String duration, String type, String description) {
        this.image = image;
        this.title = title;
        this.id = id;
        this.genres = genres;
        this.year = year;
        this.duration = duration;
        this.type = type;
        this.description = description;
    }
}
