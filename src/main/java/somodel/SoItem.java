package somodel;

/**
 * App model: listing card of server SO: (image, title, id, genres, year, duration, type, description, episodes JSON).
 */
public class SoItem {
    public final String image;
    public final String title;
    public final String id;
    public final String genres;
    public final String year;
    public final String duration;
    public final String type;
    public final String description;
    public final String episodes;

    public SoItem(String image, String title, String id, String genres, String year, String duration, String type, String description, String episodes) {
        this.image = image;
        this.title = title;
        this.id = id;
        this.genres = genres;
        this.year = year;
        this.duration = duration;
        this.type = type;
        this.description = description;
        this.episodes = episodes;
    }
}
