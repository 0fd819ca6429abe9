package com.unity3d.ads;

/**
 * Stand-in for com.unity3d.ads.UnityAdsShowOptions (com.unity3d.ads:unity-ads); the ad SDK cannot
 * be had here and the stand-in never fills an ad. The app passes it empty.
 */
public class UnityAdsShowOptions {
}
