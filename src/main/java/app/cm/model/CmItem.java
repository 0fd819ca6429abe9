package app.cm.model;

/**
 * App model: episode row of server CM: (name, link, series name, cover, source url, thumb).
 */
public class CmItem {
    public final String name;
    public final String link;
    public final String seriesTitle;
    public final String seriesImage;
    public final String sourceUrl;
    public final String thumb;

    public CmItem(String name, String link, String seriesTitle, String seriesImage, String sourceUrl, String thumb) {
        this.name = name;
        this.link = link;
        this.seriesTitle = seriesTitle;
        this.seriesImage = seriesImage;
        this.sourceUrl = sourceUrl;
        this.thumb = thumb;
    }
}
