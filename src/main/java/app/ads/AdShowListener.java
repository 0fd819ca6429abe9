/*
 * Handles the end of an interstitial showing: it clears the shared ready flag, asks for the next
 * load with the manager's load listener, and finishes the manager's context when that context is
 * an Activity. Start and click events are ignored, and a failed show's message goes to jw.v.
 */
package app.ads;

import android.app.Activity;

import com.applovin.impl.jw;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class AdShowListener implements IUnityAdsShowListener {
    public final InterstitialAdManager manager;

    public AdShowListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {}

    @Override
    public void onUnityAdsShowClick(String placementId) {}

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // The flag is cleared first, so showAd won't show again until AdLoadListener reports the
        // next load.
        InterstitialAdManager.adReady = false;

        UnityAds.load(InterstitialAdManager.PLACEMENT_ID, manager.loadListener);

        if (manager.context instanceof Activity) {
            ((Activity) manager.context).finish();
        }
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        jw.v("Ad show failed: ", message, "UnityAdsManager");
    }
}
