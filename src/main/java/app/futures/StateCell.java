package app.futures;

/** A job's or request's current state (active, or a CancelledState), read by ActionRunnable. */
public final class StateCell {
    public volatile Object value;
}
