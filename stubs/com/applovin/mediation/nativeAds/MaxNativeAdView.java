package com.applovin.mediation.nativeAds;

/**
 * Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdView (com.applovin:applovin-sdk); the
 * ad SDK cannot be had here and the stand-in never fills, so no native ad view is ever made.
 */
public class MaxNativeAdView {

    /**
     * The SDK's own obfuscated lambda body, reached only from app.ui.tasks.UiUpdateRunnable case 25.
     * No native ad is ever rendered here, so there is nothing to act on.
     */
    public static void c(MaxNativeAdView view) {
    }
}
