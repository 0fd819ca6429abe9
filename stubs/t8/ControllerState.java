// Stand-in for the unidentified state object of a library state machine (t8.StateController).
package t8;

public final class ControllerState {
}
