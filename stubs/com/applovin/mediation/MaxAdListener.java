package com.applovin.mediation;

/**
 * Stand-in for com.applovin.mediation.MaxAdListener (com.applovin:applovin-sdk); the ad SDK cannot
 * be had here and the stand-in never fills an ad, so only the two failure callbacks are ever called.
 */
public interface MaxAdListener {

    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
