package momodel;

/**
 * App model: episode row of server MO: (name, id, poster, title, series id, stream url, series title, backdrop, year, genres, overview, season count, rating, language, download url, source).
 */
public class EpisodeItem {
    public final String name;
    public final String id;
    public final String poster;
    public final String title;
    public final String seriesId;
    public final String url;
    public final String seriesTitle;
    public final String backdrop;
    public final String year;
    public final String genres;
    public final String overview;
    public final String seasonCount;
    public final String rating;
    public final String language;
    public final String download;
    public final String source;

    public EpisodeItem(String name, String id, String poster, String title, String seriesId, String url, String seriesTitle, String backdrop, String year, String genres, String overview, String seasonCount, String rating, String language, String download, String source) {
        this.name = name;
        this.id = id;
        this.poster = poster;
        this.title = title;
        this.seriesId = seriesId;
        this.url = url;
        this.seriesTitle = seriesTitle;
        this.backdrop = backdrop;
        this.year = year;
        this.genres = genres;
        this.overview = overview;
        this.seasonCount = seasonCount;
        this.rating = rating;
        this.language = language;
        this.download = download;
        this.source = source;
    }
}
