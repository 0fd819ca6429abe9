package m7;

import com.bumptech.glide.util.pool.FactoryPools;

/**
 * com.bumptech.glide.util.pool.FactoryPools.Factory under the name the callers use; c is create.
 */
public interface a_2<T> extends FactoryPools.Factory<T> {

    default T c() {
        return create();
    }
}
