package k4;

/**
 * Holder of an episode request's callback (an app.ui.tasks.EpisodeHolder), kept in a2_2.c for
 * UiUpdateRunnable kinds 8 (RO) and 15 (SO), which read the episode screen through it.
 */
public final class HolderWrapper {
    public final Object holder;

    public HolderWrapper(Object holder) {
        this.holder = holder;
    }
}
