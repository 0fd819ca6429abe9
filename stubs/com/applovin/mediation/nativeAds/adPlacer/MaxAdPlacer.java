package com.applovin.mediation.nativeAds.adPlacer;

/**
 * Stand-in for com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer (com.applovin:applovin-sdk);
 * the ad SDK cannot be had here and the stand-in never fills, so no ad placer is ever made.
 */
public class MaxAdPlacer {

    /**
     * The SDK's own obfuscated lambda body, reached only from app.ui.tasks.UiUpdateRunnable case 26.
     * No ad is ever placed here, so there is nothing to act on.
     */
    public static void b(MaxAdPlacer placer) {
    }
}
