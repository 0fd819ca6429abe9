package image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads a remote image into a view with Glide, following the given context's lifecycle. */
public class RemoteImageLoader {
    private final Context context;

    public RemoteImageLoader(Context context) {
        this.context = context;
    }

    public void load(String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }
}
