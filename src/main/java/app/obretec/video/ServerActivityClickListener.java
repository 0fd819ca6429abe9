/*
 * Click handler for the server screen whose mode picks one of two jobs. Mode 0 tries to show an
 * interstitial ad from whichever network the activity's settings allow, and finishes the activity
 * when none is shown. Any other mode rechecks connectivity and either restarts server loading or
 * shows the offline message.
 */
package app.obretec.video;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;

import app.ads.InterstitialAdManager;

public final class ServerActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final Server_Activity_JO activity;

    public ServerActivityClickListener(Server_Activity_JO activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Server_Activity_JO activity = this.activity;
        // adOrder decides which ad network is tried first. A value containing "1" tries Unity then
        // AppLovin; a value containing "2" tries AppLovin then Unity. A value with both takes the
        // "1" path, and null or a value with neither finishes the activity.
        switch (mode) {
            case 0:
                String adOrder = activity.adOrder;
                if (adOrder != null && adOrder.contains("1")) {
                    String unitySetting = activity.unityAdsSetting;
                    if (unitySetting != null && unitySetting.contains("unity")) {
                        // A network is used only when its setting string contains its own name and
                        // its ad is ready. Unity readiness comes from the static
                        // InterstitialAdManager.adReady flag, and AppLovin readiness comes from
                        // the interstitial's isReady.
                        if (InterstitialAdManager.adReady) {
                            activity.unityInterstitial.showAd();
                            break;
                        }
                    }
                    String applovinSetting = activity.applovinAdsSetting;
                    if (applovinSetting != null && applovinSetting.contains("applovin") && activity.applovinInterstitial.isReady()) {
                        activity.applovinInterstitial.showAd();
                        break;
                    } else {
                        // Showing an ad leaves the activity open, and finish is called only on the
                        // paths where no ad was shown.
                        activity.finish();
                        break;
                    }
                } else {
                    String currentAdOrder = activity.adOrder;
                    if (currentAdOrder != null && currentAdOrder.contains("2")) {
                        String applovinSetting = activity.applovinAdsSetting;
                        if (applovinSetting != null && applovinSetting.contains("applovin") && activity.applovinInterstitial.isReady()) {
                            activity.applovinInterstitial.showAd();
                            break;
                        } else {
                            String unitySetting = activity.unityAdsSetting;
                            if (unitySetting != null && unitySetting.contains("unity")) {
                                if (InterstitialAdManager.adReady) {
                                    activity.unityInterstitial.showAd();
                                    // return here ends onClick the same way break would, since
                                    // nothing follows the switch.
                                    return;
                                }
                            }
                            activity.finish();
                        }
                    } else {
                        activity.finish();
                    }
                }
                break;
            default:
                // A null active NetworkInfo, as when no network is up, counts as offline, as does
                // one that is not connected.
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService("connectivity");
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                boolean isInternetAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnected();
                if (isInternetAvailable) {
                    // When online, the loading view is shown and the offline layout is hidden
                    // around the call to loadServers, which moves the screen from the offline
                    // state back to loading.
                    activity.loadingView.setVisibility(View.VISIBLE);
                    Server_Activity_JO.loadServers(activity);
                    activity.noInternetLayout.setVisibility(View.GONE);

                } else {
                    // When offline, the icon and message are set on every tap before the layout is
                    // made visible, so the layout stays shown while the device remains offline.
                    activity.noInternetIcon.setImageResource(R.drawable.baseline_wifi_off_24);
                    activity.noInternetText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
                    activity.noInternetLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
