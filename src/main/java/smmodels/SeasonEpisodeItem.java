package smmodels;

/**
 * App model: episode row of server SM: (title, link, show id, season id, language, quality, season).
 */
public class SeasonEpisodeItem {
    public final String name;
    public final String link;
    public final String showId;
    public final String seasonId;
    public final String language;
    public final String quality;
    public final String season;

    public SeasonEpisodeItem(String name, String link, String showId, String seasonId, String language, String quality, String season) {
        this.name = name;
        this.link = link;
        this.showId = showId;
        this.seasonId = seasonId;
        this.language = language;
        this.quality = quality;
        this.season = season;
    }
}
