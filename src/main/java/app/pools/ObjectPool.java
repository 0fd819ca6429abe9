package app.pools;

import androidx.core.util.Pools;

/** androidx Pools.Pool under the app's name. */
public interface ObjectPool<T> extends Pools.Pool<T> {
}
