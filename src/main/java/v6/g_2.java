package v6;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool under the name the callers use.
 */
public interface g_2 extends ArrayPool {
}
