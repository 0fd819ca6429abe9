package animetitled;

/**
 * App model: home banner card (name, image, link): built by the FH home scrape
 * (app.ui.VideoPageCallback) and read by BannerPagerAdapter and its watch button.
 */
public class AnimeTitleItemD {
    public String name;
    public String image;
    public String link;

    public AnimeTitleItemD() {
    }

    public AnimeTitleItemD(String name, String image, String link) {
        this.name = name;
        this.image = image;
        this.link = link;
    }
}
