// Stand-in for an unidentified library state machine as the callers use it: the current state,
// applying an update with flags, and the observers told of each change.
package t8;

import android.database.DataSetObservable;

public final class StateController {
    public final DataSetObservable observer = new DataSetObservable();
    private ControllerState state = new ControllerState();
    private int flags;
    private StateUpdate lastUpdate;

    public ControllerState getState() {
        return state;
    }

    public void applyState(ControllerState state, int flags, StateUpdate update) {
        this.state = state;
        this.flags = flags;
        this.lastUpdate = update;
    }
}
