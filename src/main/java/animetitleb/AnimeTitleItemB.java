package animetitleb;

/**
 * App model: home banner card read by BannerPagerAdapter (name, image), filled by Gson from the home JSON.
 */
public class AnimeTitleItemB {
    public String name;
    public String image;
}
