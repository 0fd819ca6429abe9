package animegenref;

/**
 * App model: home banner card read by BannerPagerAdapter (name, image, genres), filled by Gson from the home JSON.
 */
public class AnimeGenreItemF {
    public String name;
    public String image;
    public String genres;
}
