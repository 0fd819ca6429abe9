package w4;

/**
 * App model: season entry of server HB (its label).
 */
public class SeasonItem {
    public final String name;

    public SeasonItem(String name) {
        this.name = name;
    }

    /** The spinner of seasons shows this text. */
    @Override
    public String toString() {
        return name;
    }
}
