package m0;

import androidx.core.util.Pools;

/**
 * androidx.core.util.Pools.Pool under its obfuscated name: the real methods hand on to a(...) and
 * b(), which the app's pools implement.
 */
public interface d_2 extends Pools.Pool<Object> {

    /** release(T). */
    boolean a(Object instance);

    /** acquire(). */
    Object b();

    @Override
    default Object acquire() {
        return b();
    }

    @Override
    default boolean release(Object instance) {
        return a(instance);
    }
}
