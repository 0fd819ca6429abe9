package encoder;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

/**
 * com.bumptech.glide.load.ResourceEncoder under the name the callers use: handleWorkIntent is
 * encode, sizeOf is getEncodeStrategy (as the ordinal of the EncodeStrategy).
 */
public interface ImageCache extends ResourceEncoder<Object> {

    boolean handleWorkIntent(Object resource, File dest, CacheKey options);

    int sizeOf(CacheKey options);

    @Override
    default boolean encode(Resource<Object> data, File file, Options options) {
        return handleWorkIntent(data, file, new CacheKey(options));
    }

    @Override
    default EncodeStrategy getEncodeStrategy(Options options) {
        return EncodeStrategy.values()[sizeOf(new CacheKey(options))];
    }
}
