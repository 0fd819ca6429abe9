package v6;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool under the name the callers use.
 */
public interface c_2 extends BitmapPool {
}
