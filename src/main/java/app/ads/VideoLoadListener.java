/*
 * When an ad loads, sets the video ready flag and posts any pending action to the main looper
 * once, then clears it. When a load fails, posts UiUpdateRunnable kind 4 after 5000 ms.
 */
package app.ads;

import android.os.Handler;
import android.util.Log;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import app.ui.tasks.UiUpdateRunnable;

public final class VideoLoadListener implements IUnityAdsLoadListener {

    public final VideoAdManager manager;

    public VideoLoadListener(VideoAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        VideoAdManager.adReady = true;
        if (manager.pendingAction != null) {
            new Handler(manager.context.getMainLooper()).post(manager.pendingAction);
            // Cleared so that the same action isn't posted again on the next load.
            manager.pendingAction = null;
        }
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        Log.e("UnityAdsManager", "Ad failed to load: " + message);
        // new Handler() binds to the looper of the thread that delivers this callback.
        new Handler().postDelayed(new UiUpdateRunnable(this, 4), 5000);
    }
}
