/*
 * Starts Unity Ads with the game id from the application's held AppConfig and keeps one
 * interstitial placement loaded. When no config is held yet, it hands a ScrapeCallback of kind 2
 * to a new g_2 instead of initializing. After initialization the placement is loaded, and
 * AdLoadListener sets the static ready flag. showAd shows an ad only when that flag is set, then
 * asks for the next ad right away.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.app.cimacloud.Server_MO.MyApplication;
import com.applovin.impl.jw;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public final class InterstitialAdManager implements IUnityAdsInitializationListener {
    static final String PLACEMENT_ID = "Interstitial_Android";

    /**
     * Static and shared by every instance: AdLoadListener sets it, and AdShowListener clears it
     * when a show completes.
     */
    public static boolean adReady = false;

    public final Context context;
    public final Boolean testMode = false;

    public final AdLoadListener loadListener = new AdLoadListener();
    public final AdShowListener showListener = new AdShowListener(this);

    public InterstitialAdManager(Context context) {
        this.context = context;

        AppConfig config = ((MyApplication) context.getApplicationContext()).config;
        if (config != null) {
            UnityAds.initialize(context, config.unityGameId, testMode, this);
        } else {
            com.google.protobuf.g_2 executor = new com.google.protobuf.g_2(9);
            ScrapeCallback holder = new ScrapeCallback(this, 2);
            executor.A(holder);
        }
    }

    public void showAd() {
        if (adReady) {
            // context must be an Activity here, because it is cast for the show call.
            UnityAds.show((Activity) context, PLACEMENT_ID, new UnityAdsShowOptions(), showListener);
            UnityAds.load(PLACEMENT_ID, loadListener);
        }
    }

    @Override
    public void onInitializationComplete() {
        UnityAds.load(PLACEMENT_ID, loadListener);
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        jw.v("Initialization failed: ", message, "UnityAdsManager");
    }
}
