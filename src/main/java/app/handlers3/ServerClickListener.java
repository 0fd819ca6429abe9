/*
 * Handles clicks in two ways chosen by mode, reading the activity's fields at click time. Mode 0
 * tries to show an interstitial ad from one of two providers picked by adMode and closes the
 * activity when none is ready. Any other mode requests the server list again when a network is
 * connected, and otherwise shows an offline message in the check layout.
 */
package app.handlers3;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;

import app.ads.InterstitialAdManager;

public final class ServerClickListener implements View.OnClickListener {
    public final Server_Activity_RO activity;
    public final int mode;

    public ServerClickListener(Server_Activity_RO activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Server_Activity_RO activity = this.activity;
        switch (this.mode) {
            case 0:
                // If adMode contains "1", adNetwork is tried before backupNetwork; if it contains
                // "2", the order is reversed. When no ad is ready the activity finishes, and when
                // an ad is shown it is not finished here. A value with both digits takes the "1"
                // path, and one with neither finishes the activity without showing an ad.
                String adMode = activity.adMode;
                if (adMode != null && adMode.contains("1")) {
                    String adNetwork = activity.primaryAdProvider;
                    if (adNetwork != null && adNetwork.contains("unity")) {
                        // The primary provider needs both a non-null interstitialManager and the
                        // static InterstitialAdManager.adReady flag. If either check fails,
                        // control falls through to the secondary provider instead of finishing at
                        // once.
                        if (activity.interstitialManager != null && InterstitialAdManager.adReady) {
                            activity.interstitialManager.showAd();
                            return;
                        }
                    }
                    String backupNetwork = activity.secondaryAdProvider;
                    // The secondary provider is used only when its name contains the expected
                    // substring, appLovin is non-null and isReady() returns true. The && chain
                    // short-circuits, so isReady is never called on a null appLovin.
                    if (backupNetwork != null && backupNetwork.contains("applovin") && activity.appLovin != null && activity.appLovin.isReady()) {
                        activity.appLovin.showAd();
                        return;
                    } else {
                        activity.finish();
                        return;
                    }
                } else {
                    String currentMode = activity.adMode;
                    if (currentMode != null && currentMode.contains("2")) {
                        String backupNetwork = activity.secondaryAdProvider;
                        if (backupNetwork != null && backupNetwork.contains("applovin") && activity.appLovin != null && activity.appLovin.isReady()) {
                            activity.appLovin.showAd();
                            return;
                        }
                        String adNetwork = activity.primaryAdProvider;
                        if (adNetwork != null && adNetwork.contains("unity")) {
                            if (activity.interstitialManager != null && InterstitialAdManager.adReady) {
                                activity.interstitialManager.showAd();
                                return;
                            }
                        }
                        activity.finish();
                        return;
                    }
                    activity.finish();
                    return;
                }
            default:
                // getActiveNetworkInfo returns null when there is no default network, and the null
                // test treats that the same as a disconnected network.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService("connectivity")).getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    // 0 is View.VISIBLE and 8 is View.GONE: the spinner is shown and the retry
                    // layout is removed around the loadServerJson call.
                    activity.progressBar.setVisibility(0);
                    Server_Activity_RO.loadServerJson(activity);
                    activity.checkLayout.setVisibility(8);
                    return;
                }
                // Offline, no request is sent. The retry image switches to the wifi-off drawable,
                // the message text is replaced, and the check layout is made visible again.
                activity.retryImage.setImageResource(R.drawable.baseline_wifi_off_24);
                activity.retryText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
                activity.checkLayout.setVisibility(0);
                return;
        }
    }
}
