package app.callback;

/**
 * Holder of a paged list fragment for app.detail.UiTask kind 14, which shows the page the fragment
 * has just read (its rowItems on the first page, newItems appended on the later ones).
 */
public final class PagerHolder {
    public final ReferrerCallback referrer;

    public PagerHolder(ReferrerCallback referrer) {
        this.referrer = referrer;
    }
}
