/*
 * Lets implementers write only O. The Glide transcode call wraps the resource as e0_2 and the
 * Options as a CacheKey before it reaches O.
 */
package e7;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import encoder.CacheKey;
import u6.e0_2;

/**
 * com.bumptech.glide.load.resource.transcode.ResourceTranscoder under the name the callers use;
 * O is its transcode.
 */
public interface a_2 extends ResourceTranscoder<Object, Object> {

    e0_2 O(e0_2 resource, CacheKey options);

    @Override
    default Resource<Object> transcode(Resource<Object> resource, Options options) {
        // O's e0_2 result is returned directly as the Glide Resource, and a fresh CacheKey is made
        // on each call.
        return O(e0_2.of(resource), new CacheKey(options));
    }
}
