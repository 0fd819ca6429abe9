package app.model;

/**
 * App model: video row: a server link (url, quality, title, list, detail, referer, extra) or a listing card (image, title, link;
 * its name is the title). A fileitemb.FileItemB: the FH banner's page type 9 reads the cards under that name.
 */
public class VideoItem extends fileitemb.FileItemB {
    public String url;
    public String title;
    public String details;
    public String quality;

    public VideoItem(String url, String name, String title, String image, String details, String referer, String quality) {
        super(url, name, title, image, referer);
        this.url = url;
        this.title = title;
        this.image = image;
        this.details = details;
        this.quality = quality;
    }

    public VideoItem(String image, String title, String url) {
        super(url, title, title, image, null);
        this.image = image;
        this.title = title;
        this.url = url;
    }
}
