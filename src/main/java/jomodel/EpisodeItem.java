package jomodel;

/**
 * App model: episode row of server JO: (name, link, title, image, main url, thumb).
 */
public class EpisodeItem {
    public final String name;
    public final String link;
    public final String seriesTitle;
    public final String seriesImage;
    public final String pageUrl;
    public final String thumb;

    public EpisodeItem(String name, String link, String seriesTitle, String seriesImage, String pageUrl, String thumb) {
        this.name = name;
        this.link = link;
        this.seriesTitle = seriesTitle;
        this.seriesImage = seriesImage;
        this.pageUrl = pageUrl;
        this.thumb = thumb;
    }
}
