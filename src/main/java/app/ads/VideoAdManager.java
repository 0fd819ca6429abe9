/*
 * Starts Unity Ads for a video interstitial placement and keeps an ad loaded. With a held
 * AppConfig it initializes right away; otherwise it hands a ScrapeCallback of kind 3 to a new g_2.
 * Initialization triggers loadVideoAd, and VideoShowListener calls it again after every completed
 * show.
 */
package app.ads;

import android.content.Context;

import com.app.cimacloud.Server_MO.MyApplication;
import com.applovin.impl.jw;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class VideoAdManager implements IUnityAdsInitializationListener {

    private static final String PLACEMENT_ID = "InterstitialVideo_Android";

    public final Context context;
    public final Boolean testMode = false;

    /**
     * Static, so it is shared across instances: VideoLoadListener sets it, and it is cleared after
     * a completed show.
     */
    public static boolean adReady = false;

    public final VideoLoadListener loadListener = new VideoLoadListener(this);
    public final VideoShowListener showListener = new VideoShowListener(this);

    // Posted on the main thread once the next ad has loaded
    public Runnable pendingAction;

    public VideoAdManager(Context context) {
        this.context = context;

        AppConfig config = ((MyApplication) context.getApplicationContext()).config;
        if (config != null) {
            UnityAds.initialize(context, config.unityGameId, testMode, this);
        } else {
            new com.google.protobuf.g_2(9)
                    .A(new ScrapeCallback(this, 3));
        }
    }

    public void loadVideoAd() {
        UnityAds.load(PLACEMENT_ID, loadListener);
    }

    @Override
    public void onInitializationComplete() {
        loadVideoAd();
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        jw.v("Initialization failed: ", message, "UnityAdsManager");
    }
}
