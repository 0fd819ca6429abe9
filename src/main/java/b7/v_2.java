/*
 * Glide's RecyclableBufferedInputStream under a short name, with nothing added. It buffers reads
 * from the wrapped stream.
 */
package b7;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.InputStream;

/**
 * com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream under the name the
 * callers use.
 */
public class v_2 extends RecyclableBufferedInputStream {

    /**
     * The buffer comes from byteArrayPool.
     */
    public v_2(InputStream in, ArrayPool byteArrayPool) {
        super(in, byteArrayPool);
    }
}
