package appset;

import android.content.Context;

/**
 * The per-process app-set id store of play-services-appset (an obfuscated internal singleton
 * there) as the callers use it: one instance per process, over the application context.
 */
public final class AppSetIdStore {
    private static AppSetIdStore instance;

    public final Context context;

    private AppSetIdStore(Context context) {
        this.context = context;
    }

    public static synchronized AppSetIdStore getInstance(Context context) {
        if (instance == null) {
            instance = new AppSetIdStore(context.getApplicationContext());
        }
        return instance;
    }
}
