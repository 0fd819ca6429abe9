package app.futures;

/** The state a cancelled job or request ends in; cause says why (may be null). */
public final class CancelledState {
    public final Throwable cause;

    public CancelledState(Throwable cause) {
        this.cause = cause;
    }
}
