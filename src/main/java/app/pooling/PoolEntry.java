package app.pooling;

/** A reusable key/value slot; TaskDispatcher.recycle clears both fields and returns it to the queue. */
public final class PoolEntry {
    public Object key;
    public Object value;
}
