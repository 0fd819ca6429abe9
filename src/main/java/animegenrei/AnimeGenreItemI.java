package animegenrei;

/**
 * App model: home banner card read by BannerPagerAdapter (name, image, genres, link), filled by Gson from the home JSON.
 */
public class AnimeGenreItemI {
    public String name;
    public String image;
    public String genres;
    public String link;
}
