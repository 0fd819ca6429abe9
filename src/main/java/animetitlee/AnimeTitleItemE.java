package animetitlee;

/**
 * App model: home banner card read by BannerPagerAdapter (name, image), filled by Gson from the home JSON.
 */
public class AnimeTitleItemE {
    public String name;
    public String image;
}
