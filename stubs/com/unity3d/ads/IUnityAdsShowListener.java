package com.unity3d.ads;

/**
 * Stand-in for com.unity3d.ads.IUnityAdsShowListener (com.unity3d.ads:unity-ads); the ad SDK
 * cannot be had here and the stand-in never fills an ad.
 */
public interface IUnityAdsShowListener {

    void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message);

    void onUnityAdsShowStart(String placementId);

    void onUnityAdsShowClick(String placementId);

    void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state);
}
