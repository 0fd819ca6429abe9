package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for com.unity3d.ads.UnityAds (com.unity3d.ads:unity-ads); the ad SDK cannot be had here
 * and the stand-in never fills an ad: initialize completes, every load fails with NO_FILL and every
 * show fails with NOT_READY. Listeners are called on the main thread, as the SDK does.
 */
public final class UnityAds {

    /** The message every failed load and show carries. */
    static final String NO_AD = "no ad: stand-in";

    private static volatile boolean initialized;

    private UnityAds() {
    }

    public enum UnityAdsInitializationError {
        INVALID_ARGUMENT
    }

    public enum UnityAdsLoadError {
        INITIALIZE_FAILED,
        NO_FILL
    }

    public enum UnityAdsShowError {
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED,
        COMPLETED
    }

    /** Completes for any game id; a missing game id fails with INVALID_ARGUMENT. */
    public static void initialize(Context context, String gameId, boolean testMode,
            IUnityAdsInitializationListener listener) {
        boolean valid = context != null && gameId != null && !gameId.isEmpty();
        initialized = initialized || valid;
        if (listener != null) {
            post(() -> {
                if (valid) {
                    listener.onInitializationComplete();
                } else {
                    listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT,
                            "Unity Ads needs a context and a game id");
                }
            });
        }
    }

    /** Never fills: fails with NO_FILL, or INITIALIZE_FAILED before initialize has completed. */
    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (listener != null) {
            UnityAdsLoadError error = initialized ? UnityAdsLoadError.NO_FILL : UnityAdsLoadError.INITIALIZE_FAILED;
            post(() -> listener.onUnityAdsFailedToLoad(placementId, error, NO_AD));
        }
    }

    /** No ad is ever loaded, so every show fails with NOT_READY. */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions showOptions,
            IUnityAdsShowListener listener) {
        if (listener != null) {
            post(() -> listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, NO_AD));
        }
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
