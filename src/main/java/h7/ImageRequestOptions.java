package h7;

import com.bumptech.glide.request.RequestOptions;

/**
 * com.bumptech.glide.request.RequestOptions under the name the callers use: j is placeholder,
 * f and build are centerCrop (the no-arg option R8 renamed; centerCrop is the likeliest reading).
 */
public class ImageRequestOptions extends RequestOptions {

    public RequestOptions j(int resourceId) {
        return placeholder(resourceId);
    }

    public RequestOptions f() {
        return centerCrop();
    }

    public RequestOptions build() {
        return centerCrop();
    }
}
