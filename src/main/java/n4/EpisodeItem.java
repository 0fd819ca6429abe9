package n4;

/**
 * App model: episode row of server HB: (name, link, title, image, detail url, main url, thumb, data-watch).
 */
public class EpisodeItem {
    public final String name;
    public final String link;
    public final String seriesTitle;
    public final String seriesImage;
    public final String pageUrl;
    public final String sourceUrl;
    public final String thumb;
    public final String watch;

    public EpisodeItem(String name, String link, String seriesTitle, String seriesImage, String pageUrl, String sourceUrl, String thumb, String watch) {
        this.name = name;
        this.link = link;
        this.seriesTitle = seriesTitle;
        this.seriesImage = seriesImage;
        this.pageUrl = pageUrl;
        this.sourceUrl = sourceUrl;
        this.thumb = thumb;
        this.watch = watch;
    }
}
