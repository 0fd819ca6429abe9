package app.server.callbacks2;

import com.app.cimacloud.Server_SM.Activity.Episeod_Activity_SM;

/** Holds the Episeod_Activity_SM whose loaded episodes UiUpdateRunnable 13 binds to the list. */
public final class EpisodeLoader {
    public final Episeod_Activity_SM activity;

    public EpisodeLoader(Episeod_Activity_SM activity) {
        this.activity = activity;
    }
}
