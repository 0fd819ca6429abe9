package momodel;

/**
 * App model: season heading of server MO (its title).
 */
public class SeasonCategory {
    public final String title;

    public SeasonCategory(String title) {
        this.title = title;
    }

    /** The spinner of seasons shows this text. */
    @Override
    public String toString() {
        return title;
    }
}
