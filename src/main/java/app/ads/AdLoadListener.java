/*
 * Marks the interstitial as ready once Unity Ads loads it, and passes a failed load's message,
 * with a prefix and "UnityAdsManager", to jw.v.
 */
package app.ads;

import com.applovin.impl.jw;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class AdLoadListener implements IUnityAdsLoadListener {
    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        // This flag is static, so showAd on any InterstitialAdManager sees it.
        InterstitialAdManager.adReady = true;
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        jw.v("Ad failed to load: ", message, "UnityAdsManager");
    }
}
