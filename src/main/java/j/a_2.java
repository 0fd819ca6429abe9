package j;

import android.content.Context;

/**
 * Lottie's default network-cache provider (a lambda over the application context, merged by R8)
 * as the callers use it: b is that context.
 */
public final class a_2 {
    public final Context b;

    public a_2(Context context) {
        this.b = context;
    }
}
