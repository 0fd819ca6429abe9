package a5;

import app.mp.MpHomeFragment;

/**
 * Holder of an MpHomeFragment row request for v4.TrackHolder kinds 19-26, which hide the
 * fragment's loader after a failed request (22-25 also show its error panel).
 */
public final class DetailCallback {
    public final MpHomeFragment owner;
    public final int kind;

    public DetailCallback(MpHomeFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
