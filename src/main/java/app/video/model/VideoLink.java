package app.video.model;

/**
 * App model: quality link: (url, quality, referer, origin, title, link). A server-list row like
 * the others (the FH list, ResultHandler kind 16), so it extends EpisodeItem (uri url, name
 * quality, eps and save the title, referer).
 */
public class VideoLink extends app.model.EpisodeItem {
    public final String url;
    public final String quality;
    public final String referer;
    public final String origin;
    public final String title;
    public final String link;

    public VideoLink(String url, String quality, String referer, String origin, String title, String link) {
        super(url, quality, title, title, referer);
        this.url = url;
        this.quality = quality;
        this.referer = referer;
        this.origin = origin;
        this.title = title;
        this.link = link;
    }
}
