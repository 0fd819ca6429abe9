package app.episodes;

/**
 * App model: episode row: (name, link, show title, show image, show link, thumb, show type).
 */
public class EpisodeItem {
    public final String name;
    public final String link;
    public final String seriesTitle;
    public final String seriesImage;
    public final String pageUrl;
    public final String thumb;
    public final String type;

    public EpisodeItem(String name, String link, String seriesTitle, String seriesImage, String pageUrl, String thumb, String type) {
        this.name = name;
        this.link = link;
        this.seriesTitle = seriesTitle;
        this.seriesImage = seriesImage;
        this.pageUrl = pageUrl;
        this.thumb = thumb;
        this.type = type;
    }
}
