package b7;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import u6.e0_2;

/**
 * com.bumptech.glide.load.resource.bitmap.BitmapResource under the name the callers use; d is
 * its obtain.
 */
public class d_2 extends BitmapResource implements e0_2<Bitmap> {

    public d_2(Bitmap bitmap, BitmapPool bitmapPool) {
        super(bitmap, bitmapPool);
    }

    /** Like BitmapResource.obtain: null for a null bitmap, else a resource over it. */
    public static d_2 d(Bitmap bitmap, BitmapPool bitmapPool) {
        return bitmap == null ? null : new d_2(bitmap, bitmapPool);
    }
}
