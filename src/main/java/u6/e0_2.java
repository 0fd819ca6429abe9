package u6;

import com.bumptech.glide.load.engine.Resource;

/**
 * com.bumptech.glide.load.engine.Resource under the name the callers use.
 */
public interface e0_2<Z> extends Resource<Z> {

    /** Presents a resource made by Glide under this name, handing every call on to it. */
    static <Z> e0_2<Z> of(Resource<Z> resource) {
        if (resource == null || resource instanceof e0_2) {
            return (e0_2<Z>) resource;
        }
        return new e0_2<Z>() {
            @Override
            public Class<Z> getResourceClass() {
                return resource.getResourceClass();
            }

            @Override
            public Z get() {
                return resource.get();
            }

            @Override
            public int getSize() {
                return resource.getSize();
            }

            @Override
            public void recycle() {
                resource.recycle();
            }
        };
    }
}
