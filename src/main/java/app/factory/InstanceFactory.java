package app.factory;

import com.bumptech.glide.util.pool.FactoryPools;

/** Glide FactoryPools.Factory: create() builds a fresh pooled object (here the engine's LinkBundle). */
public interface InstanceFactory extends FactoryPools.Factory<Object> {

    Object createLinkBundle();

    @Override
    default Object create() {
        return createLinkBundle();
    }
}
