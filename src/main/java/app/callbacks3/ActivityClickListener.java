/*
 * Handles clicks on Server_Activity_DS controls, with the behaviour picked by the action value.
 * For action 0 it reads the activity's adOrder, unityFlag and applovinFlag strings and its two ad
 * helpers. It then shows at most one interstitial, or finishes the activity when no ad qualifies.
 * Any other action checks the active network through ConnectivityManager. When online it shows
 * progress, starts loadServerList and hides the retry panel. When offline it updates the retry
 * panel's icon and text and makes the panel visible.
 */
package app.callbacks3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;

import app.ads.InterstitialAdManager;

public final class ActivityClickListener implements View.OnClickListener {
    // 0 leaves the screen, showing an interstitial first when one is ready; any other value retries loading
    public final int action;
    public final Server_Activity_DS activity;

    public ActivityClickListener(Server_Activity_DS activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                String adsPriority = activity.adOrder;
                // "1" is tested before "2", so a value containing both follows the first order. A
                // null value or one containing neither finishes the activity without showing an ad.
                if (adsPriority != null && adsPriority.contains("1")) {
                    // Unity first, then AppLovin
                    String unityAdType = activity.unityFlag;
                    if (unityAdType != null && unityAdType.contains("unity")) {
                        // Unity readiness comes from the static InterstitialAdManager.adReady
                        // flag, which every instance shares. It does not come from unityHelper
                        // itself, while AppLovin readiness is asked of appLovinHelper.isReady().
                        if (activity.unityHelper != null && InterstitialAdManager.adReady) {
                            activity.unityHelper.showAd();
                            // The activity is not finished on this path, and the AppLovin check is
                            // skipped.
                            return;
                        }
                    }
                    String applovinAdType = activity.applovinFlag;
                    if (applovinAdType != null && applovinAdType.contains("applovin") && activity.appLovinHelper != null && activity.appLovinHelper.isReady()) {
                        activity.appLovinHelper.showAd();
                    } else {
                        // For example, adOrder "1", unityFlag "unity" with adReady false, and a
                        // null applovinFlag fall through to here and finish.
                        activity.finish();
                    }
                } else if (adsPriority != null && adsPriority.contains("2")) {
                    // AppLovin first, then Unity
                    String applovinAdType = activity.applovinFlag;
                    if (applovinAdType != null && applovinAdType.contains("applovin") && activity.appLovinHelper != null && activity.appLovinHelper.isReady()) {
                        activity.appLovinHelper.showAd();
                    } else {
                        String unityAdType = activity.unityFlag;
                        if (unityAdType != null && unityAdType.contains("unity")) {
                            if (activity.unityHelper != null && InterstitialAdManager.adReady) {
                                activity.unityHelper.showAd();
                                return;
                            }
                        }
                        // Reached when AppLovin could not show and Unity was absent, not ready, or
                        // had no helper.
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }
                return;
            }
            default: {
                ConnectivityManager cnnM0 = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cnnM0.getActiveNetworkInfo();
                // A null active network counts as offline, the same as a network that exists but
                // is not connected.
                boolean dialog_Internet = activeNetwork != null && activeNetwork.isConnected();
                if (dialog_Internet) {
                    activity.progressView.setVisibility(View.VISIBLE);
                    // loadServerList is called directly on the click's thread, before the retry
                    // panel is hidden.
                    Server_Activity_DS.loadServerList(activity);
                    activity.checkLayout.setVisibility(View.GONE);
                } else {
                    activity.retryImage.setImageResource(R.drawable.baseline_wifi_off_24);
                    activity.retryText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
                    // The offline path leaves progressView as it is and only refreshes and shows
                    // the retry panel.
                    activity.checkLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}
