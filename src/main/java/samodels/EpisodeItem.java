package samodels;

/**
 * App model: episode row of server SA: (name, id, show id, season id, language, quality, season, first url, second url).
 */
public class EpisodeItem {
    public final String name;
    public final String id;
    public final String showId;
    public final String seasonId;
    public final String language;
    public final String quality;
    public final String season;
    public final String firstUrl;
    public final String secondUrl;

    public EpisodeItem(String name, String id, String showId, String seasonId, String language, String quality, String season, String firstUrl, String secondUrl) {
        this.name = name;
        this.id = id;
        this.showId = showId;
        this.seasonId = seasonId;
        this.language = language;
        this.quality = quality;
        this.season = season;
        this.firstUrl = firstUrl;
        this.secondUrl = secondUrl;
    }
}
