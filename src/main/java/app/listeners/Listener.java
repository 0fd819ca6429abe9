package app.listeners;

/**
 * A listener of a ListenerHolder's value (ActionRunnable kind 3): the value is kept in result,
 * then onNotify is called with the listener's key.
 */
public abstract class Listener {
    public final String key;
    public Object result;

    protected Listener(String key) {
        this.key = key;
    }

    public abstract void onNotify(String key, Object result);
}
