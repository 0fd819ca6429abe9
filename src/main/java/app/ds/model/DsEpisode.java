package app.ds.model;

/**
 * App model: episode row of server DS: (name, id, series name, cover, page url, source url, thumb).
 */
public class DsEpisode {
    public final String name;
    public final String link;
    public final String seriesTitle;
    public final String seriesImage;
    public final String pageUrl;
    public final String sourceUrl;
    public final String thumb;

    public DsEpisode(String name, String link, String seriesTitle, String seriesImage, String pageUrl, String sourceUrl, String thumb) {
        this.name = name;
        this.link = link;
        this.seriesTitle = seriesTitle;
        this.seriesImage = seriesImage;
        this.pageUrl = pageUrl;
        this.sourceUrl = sourceUrl;
        this.thumb = thumb;
    }
}
