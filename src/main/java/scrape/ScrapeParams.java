package scrape;

/** Parameter holder tagged by kind; MediaResolver's static initializer builds kind 11. */
public final class ScrapeParams {
    public final int kind;

    public ScrapeParams(int kind) {
        this.kind = kind;
    }
}
