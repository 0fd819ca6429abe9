/*
 * Each load or show that fails posts its callback to the main looper, so the listener captured at
 * that call hears nothing until that looper runs, and one set afterwards is never told.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for com.applovin.mediation.ads.MaxInterstitialAd (com.applovin:applovin-sdk); the ad
 * SDK cannot be had here and the stand-in never fills: every load fails with NO_FILL (204), isReady
 * stays false and every show fails with FULLSCREEN_AD_NOT_READY (-24), on the main thread.
 */
public class MaxInterstitialAd {

    private static final int NO_FILL = 204;
    private static final int FULLSCREEN_AD_NOT_READY = -24;
    private static final String NO_AD = "no ad: stand-in";

    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAdListener target = listener;
        if (target != null) {
            post(() -> target.onAdLoadFailed(adUnitId, error(NO_FILL)));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
        MaxAdListener target = listener;
        if (target != null) {
            MaxAd ad = () -> adUnitId;
            post(() -> target.onAdDisplayFailed(ad, error(FULLSCREEN_AD_NOT_READY)));
        }
    }

    private static MaxError error(int code) {
        return new MaxError() {
            @Override
            public int getCode() {
                return code;
            }

            @Override
            public String getMessage() {
                return NO_AD;
            }
        };
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
