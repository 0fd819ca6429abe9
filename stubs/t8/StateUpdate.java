// Stand-in for an unidentified R8 lambda group (kind 3) of the same library as t8.StateController.
package t8;

public final class StateUpdate {
    public final ControllerState state;
    public final int kind;

    public StateUpdate(ControllerState state, int kind) {
        this.state = state;
        this.kind = kind;
    }
}
