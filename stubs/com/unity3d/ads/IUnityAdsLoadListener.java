package com.unity3d.ads;

/**
 * Stand-in for com.unity3d.ads.IUnityAdsLoadListener (com.unity3d.ads:unity-ads); the ad SDK
 * cannot be had here and the stand-in never fills an ad.
 */
public interface IUnityAdsLoadListener {

    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
