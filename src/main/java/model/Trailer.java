package model;

/**
 * App model: one trailer of the trailers list, filled field by field from a Volley JSONArray
 * (title, image, story, date, trailer url).
 */
public class Trailer {
    public String title;
    public String image;
    public String story;
    public String date;
    public String trailerUrl;
}
