package com.applovin.adview;

import android.app.Activity;

/**
 * Stand-in for com.applovin.adview.AppLovinFullscreenActivity (com.applovin:applovin-sdk); the ad
 * SDK cannot be had here and the stand-in never fills, so this activity is never started.
 */
public class AppLovinFullscreenActivity extends Activity {

    /**
     * The SDK's own obfuscated lambda body, reached only from app.ui.tasks.UiUpdateRunnable case 22.
     * No fullscreen ad is ever shown here, so there is no ad state to act on.
     */
    public static void a(AppLovinFullscreenActivity activity) {
    }
}
