package androidx.appcompat.widget;

/**
 * App-side holder parked under this package: its field c keeps the wrapper of an episode request's
 * callback (k4.HolderWrapper for UiUpdateRunnable 8 / 15, wrappers.WrapperCallback for
 * UiActionRunnable 10), through which those runnables reach the episode screen.
 */
public final class a2_2 {
    public final Object c;

    public a2_2(Object c) {
        this.c = c;
    }
}
