package v4;

import app.home.HomeScreenFragment;

/** Holder of a home tab's row request for TrackHolder kinds 0-12, which hide the tab's loader after a failed request. */
public final class LoaderCallback {
    public final HomeScreenFragment owner;
    public final int kind;

    public LoaderCallback(HomeScreenFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
