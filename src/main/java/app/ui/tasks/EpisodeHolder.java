package app.ui.tasks;

/**
 * Holds the episode screen (Episeod_Activity_RO or Episeod_Activity_SO) whose season list
 * UiUpdateRunnable 8 / 15 binds; reached through k4.HolderWrapper.holder.
 */
public final class EpisodeHolder {
    public final Object context;

    public EpisodeHolder(Object context) {
        this.context = context;
    }
}
