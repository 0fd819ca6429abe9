package pool;

/**
 * Glide's bitmap_recycle.Poolable (package-private in Glide) under the name the callers use;
 * release is offer: the key goes back to its pool.
 */
public interface LruKey {

    void release();
}
