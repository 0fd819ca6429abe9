package com.applovin.exoplayer2.ui;

/**
 * Stand-in for an obfuscated class of AppLovin's repackaged ExoPlayer UI (com.applovin:applovin-sdk);
 * the ad SDK cannot be had here and the stand-in never fills, so no ad player view is ever made.
 */
public class b_2 {

    /**
     * The SDK's own obfuscated lambda body, reached only from app.ui.tasks.UiUpdateRunnable case 23.
     * No ad video is ever played here, so there is nothing to act on.
     */
    public static void b(b_2 target) {
    }
}
