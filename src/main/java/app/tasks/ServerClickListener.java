/*
 * Handles two kinds of click on the server screen. Kind 0 acts as a close action: it tries to show
 * a Unity or AppLovin interstitial in the order set by adOrder, and finishes the activity only
 * when no ad is shown. Any other kind is a retry: it checks the active network and either shows
 * the spinner and reloads the servers, or shows the no-internet layout with a fixed icon and
 * message.
 */
package app.tasks;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_PM.Activity.Server_Activity_PM;

import app.ads.InterstitialAdManager;

public final class ServerClickListener implements View.OnClickListener {
    public final int kind;
    public final Server_Activity_PM activity;

    public ServerClickListener(Server_Activity_PM server_activity_PM, int i) {
        this.kind = i;
        this.activity = server_activity_PM;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Server_Activity_PM server_activity_PM = this.activity;
        switch (i) {
            case 0:
                // "1" tries Unity first, "2" tries AppLovin first; finish when no ad is shown
                if (server_activity_PM.adOrder != null && server_activity_PM.adOrder.contains("1")) {
                    if (server_activity_PM.unityAdNetwork != null && server_activity_PM.unityAdNetwork.contains("unity")) {
                        server_activity_PM.unityInterstitial.getClass();
                        // adReady is a static flag on InterstitialAdManager, so its readiness
                        // value is shared by every instance rather than held by unityInterstitial.
                        if (InterstitialAdManager.adReady) {
                            server_activity_PM.unityInterstitial.showAd();
                            // Returning here skips finish(), so the activity stays open while the
                            // ad shows.
                            return;
                        }
                    }
                    // AppLovin is used only when its network string contains "applovin" and
                    // isReady reports a loaded ad; otherwise the activity closes.
                    if (server_activity_PM.applovinAdNetwork != null && server_activity_PM.applovinAdNetwork.contains("applovin") && server_activity_PM.applovinInterstitial.isReady()) {
                        server_activity_PM.applovinInterstitial.showAd();
                    } else {
                        server_activity_PM.finish();
                    }
                } else if (server_activity_PM.adOrder != null && server_activity_PM.adOrder.contains("2")) {
                    if (server_activity_PM.applovinAdNetwork != null && server_activity_PM.applovinAdNetwork.contains("applovin") && server_activity_PM.applovinInterstitial.isReady()) {
                        server_activity_PM.applovinInterstitial.showAd();
                    } else {
                        if (server_activity_PM.unityAdNetwork != null && server_activity_PM.unityAdNetwork.contains("unity")) {
                            server_activity_PM.unityInterstitial.getClass();
                            if (InterstitialAdManager.adReady) {
                                server_activity_PM.unityInterstitial.showAd();
                                return;
                            }
                        }
                        server_activity_PM.finish();
                    }
                } else {
                    // Reached when adOrder is null or contains neither "1" nor "2", so no ad is
                    // tried.
                    server_activity_PM.finish();
                }
                return;
            default:
                server_activity_PM.getClass();
                boolean z = false;
                // A connection counts only when there is an active network that reports
                // isConnected; in every other case z stays false.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) server_activity_PM.getSystemService("connectivity")).getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    z = true;
                }
                if (z) {
                    // 0 is View.VISIBLE and 8 is View.GONE: the spinner shows while loadServers
                    // runs, and the no-internet layout is hidden.
                    server_activity_PM.progressBar.setVisibility(0);
                    Server_Activity_PM.loadServers(server_activity_PM);
                    server_activity_PM.noInternetLayout.setVisibility(8);
                    return;
                }
                // The offline path sets the wifi-off icon and a fixed message text, then makes the
                // no-internet layout visible.
                server_activity_PM.messageIcon.setImageResource(R.drawable.baseline_wifi_off_24);
                server_activity_PM.messageText.setText("\u0644\u0627 \u064a\u0648\u062c\u062f \u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a. \u064a\u0631\u062c\u0649 \u0627\u0644\u062a\u062d\u0642\u0642 \u0645\u0646 \u0627\u062a\u0635\u0627\u0644\u0643.");
                server_activity_PM.noInternetLayout.setVisibility(0);
                return;
        }
    }
}
