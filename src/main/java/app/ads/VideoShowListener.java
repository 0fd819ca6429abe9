/*
 * After a video ad finishes showing, clears the shared ready flag and asks the manager to load the
 * next one. Start and click events are ignored, and a failed show's message goes to jw.v.
 */
package app.ads;

import com.applovin.impl.jw;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class VideoShowListener implements IUnityAdsShowListener {

    public final VideoAdManager manager;

    public VideoShowListener(VideoAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // Cleared before reloading, so the flag stays false until VideoLoadListener reports the
        // new ad.
        VideoAdManager.adReady = false;
        manager.loadVideoAd();
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        jw.v("Ad show failed: ", message, "UnityAdsManager");
    }
}
