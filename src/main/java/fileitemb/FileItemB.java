package fileitemb;

/**
 * App model: the FH home's latest cards (app.model.VideoItem, which extends this class) under the
 * name BannerPagerAdapter's page type 9 reads them by: name (the card's title), image and genres
 * (none on those cards).
 */
public class FileItemB extends app.model.EpisodeItem {
    public String image;
    public String genres;

    public FileItemB(String uri, String name, String eps, String save, String referer) {
        super(uri, name, eps, save, referer);
    }
}
