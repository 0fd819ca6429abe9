/*
 * Handles clicks on the server screen in one of two ways, fixed at construction. Mode 0 tries to
 * show an interstitial ad from Unity or AppLovin, in an order set by the activity's adMode, and
 * finishes the activity when no ad can be shown. Any other mode acts as a retry button: it checks
 * connectivity, then either reloads the server configuration or shows the offline panel. All state
 * that is read or changed lives in the fields of the given activity.
 */
package app.callbacks2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import app.ads.InterstitialAdManager;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;

public final class ActivityClickListener implements View.OnClickListener {

    public final Server_Activity_BO activity;
    /**
     * 0 selects the ad path; every other value selects the connectivity retry path.
     */
    public final int mode;

    public ActivityClickListener(Server_Activity_BO activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // If adMode contains "1", Unity is tried before AppLovin; "2" reverses that order.
                // A value containing both digits takes the "1" path. If neither network is ready,
                // the activity finishes. A null adMode, or one with neither digit, finishes the
                // activity without showing an ad.
                if (activity.adMode != null && activity.adMode.contains("1")) {
                    // Unity readiness comes from the static InterstitialAdManager.adReady flag,
                    // while AppLovin asks its own instance through isReady(). Network names match
                    // by substring, so any primaryAdNetwork value containing "unity" qualifies.
                    if (activity.primaryAdNetwork != null && activity.primaryAdNetwork.contains("unity") && activity.unityAds != null && InterstitialAdManager.adReady) {
                        activity.unityAds.showAd();
                    } else if (activity.secondaryAdNetwork != null && activity.secondaryAdNetwork.contains("applovin") && activity.appLovinAds != null && activity.appLovinAds.isReady()) {
                        activity.appLovinAds.showAd();
                    } else {
                        activity.finish();
                    }
                } else if (activity.adMode != null && activity.adMode.contains("2")) {
                    if (activity.secondaryAdNetwork != null && activity.secondaryAdNetwork.contains("applovin") && activity.appLovinAds != null && activity.appLovinAds.isReady()) {
                        activity.appLovinAds.showAd();
                    } else if (activity.primaryAdNetwork != null && activity.primaryAdNetwork.contains("unity") && activity.unityAds != null && InterstitialAdManager.adReady) {
                        activity.unityAds.showAd();
                    } else {
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }
                break;

            default:
                ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // getActiveNetworkInfo returns null when no network is active, and that counts as
                // disconnected here.
                boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

                if (isConnected) {
                    // The spinner is shown and the retry panel hidden around the reload, so the
                    // screen shows loading instead of the error panel.
                    activity.progressAnimation.setVisibility(View.VISIBLE);
                    Server_Activity_BO.loadServerConfig(activity);
                    activity.checkLayout.setVisibility(View.GONE);
                } else {
                    // When offline, the retry panel is shown again with a no-connection icon and
                    // message, so the user can tap retry later.
                    activity.retryImage.setImageResource(R.drawable.baseline_wifi_off_24);
                    activity.retryText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
                    activity.checkLayout.setVisibility(View.VISIBLE);

                }
                break;
        }
    }
}
