package fileitemb;

/**
 * App model: home banner card read by BannerPagerAdapter (name, image, genres), filled by Gson from the home JSON.
 */
public class FileItemB {
    public String name;
    public String image;
    public String genres;
}
