package config;

import app.ads.AppConfig;
import app.video.links.VudeoLinkCallbacks;

/** The loaded config on the UI thread. Kind 11: VudeoLinkCallbacks' SV screen applies it. */
public final class ConfigRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final AppConfig config;

    public ConfigRunnable(Object owner, int kind, AppConfig config) {
        this.owner = owner;
        this.kind = kind;
        this.config = config;
    }

    @Override
    public void run() {
        ((VudeoLinkCallbacks) owner).activity.applyConfig(config);
    }
}
