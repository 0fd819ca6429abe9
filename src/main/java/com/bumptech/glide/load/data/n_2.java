package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;

import b7.v_2;

/**
 * Glide's InputStreamRewinder and ParcelFileDescriptorRewinder (merged by R8) under the name the
 * callers use: c is the rewinder's buffered stream, b is ParcelFileDescriptorRewinder.rewindAndGet.
 */
public final class n_2 {
    // The mark limit InputStreamRewinder puts on its buffered stream.
    private static final int MARK_READ_LIMIT = 5 * 1024 * 1024;

    public final v_2 c;
    private final ParcelFileDescriptorRewinder descriptorRewinder;

    /** As InputStreamRewinder(InputStream, ArrayPool): buffers the stream and marks its start. */
    public n_2(InputStream is, ArrayPool byteArrayPool) {
        c = new v_2(is, byteArrayPool);
        c.mark(MARK_READ_LIMIT);
        descriptorRewinder = null;
    }

    public n_2(ParcelFileDescriptor descriptor) {
        c = null;
        descriptorRewinder = new ParcelFileDescriptorRewinder(descriptor);
    }

    public ParcelFileDescriptor b() throws IOException {
        return descriptorRewinder.rewindAndGet();
    }
}
