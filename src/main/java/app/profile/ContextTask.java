package app.profile;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/**
 * The delayed step of ProfileInstallerInitializer (ActionRunnable kind 1): kind 0 writes the app's
 * baseline profile on a background thread, so the main thread is not held by the file work.
 */
public final class ContextTask implements Runnable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0 && context != null) {
            Context app = context.getApplicationContext();
            new Thread(() -> ProfileInstaller.writeProfile(app), "profile-installer").start();
        }
    }
}
