package animetitleg;

/**
 * App model: home banner card read by BannerPagerAdapter (name, image), filled by Gson from the home JSON.
 */
public class AnimeTitleItemG {
    public String name;
    public String image;
}
