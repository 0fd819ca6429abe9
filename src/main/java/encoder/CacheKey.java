package encoder;

import com.bumptech.glide.load.Options;

/**
 * com.bumptech.glide.load.Options under the name the callers use (Options is final, so this
 * wraps it and hands it on).
 */
public final class CacheKey {
    public final Options options;

    public CacheKey(Options options) {
        this.options = options;
    }
}
