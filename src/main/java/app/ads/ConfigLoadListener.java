package app.ads;

import android.app.Activity;

import androidx.fragment.app.r_2;

import com.app.cimacloud.Server_MO.MyApplication;

import java.util.function.Consumer;

/**
 * Callback for a config load: the AppConfig on success, a message on error.
 */
public interface ConfigLoadListener {
    void onConfigLoaded(AppConfig config);
    void onError(String message);

    /**
     * The held config (MyApplication.config), or the config request, whose config is then held:
     * onConfig gets it on the activity's UI thread, onError runs there when the load fails.
     */
    static void whenLoaded(Activity activity, Consumer<AppConfig> onConfig, Runnable onError) {
        MyApplication app = (MyApplication) activity.getApplication();
        if (app.config != null) {
            onConfig.accept(app.config);
            return;
        }
        new com.google.protobuf.g_2(9).A(new ConfigLoadListener() {
            @Override
            public void onConfigLoaded(AppConfig config) {
                app.config = config;
                activity.runOnUiThread(() -> onConfig.accept(config));
            }

            @Override
            public void onError(String message) {
                activity.runOnUiThread(onError);
            }
        });
    }

    /** As for an activity, for a fragment's activity; a reply that comes after the fragment left it is dropped. */
    static void whenLoaded(r_2 fragment, Consumer<AppConfig> onConfig, Runnable onError) {
        whenLoaded(fragment.k(), config -> {
            if (fragment.k() != null) {
                onConfig.accept(config);
            }
        }, () -> {
            if (fragment.k() != null) {
                onError.run();
            }
        });
    }
}
