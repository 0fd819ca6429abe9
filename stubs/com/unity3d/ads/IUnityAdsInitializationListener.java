package com.unity3d.ads;

/**
 * Stand-in for com.unity3d.ads.IUnityAdsInitializationListener (com.unity3d.ads:unity-ads); the ad
 * SDK cannot be had here and the stand-in never fills an ad.
 */
public interface IUnityAdsInitializationListener {

    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
