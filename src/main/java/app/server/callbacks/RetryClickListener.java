/*
 * Click listener for Server_Activity_SA with two behaviours chosen by mode. Mode 0 tries to show
 * an interstitial ad, ordering the Unity and AppLovin networks by the adPriority string, and
 * closes the activity when neither ad is available. Mode 1 checks for an active network and either
 * reloads the servers or shows the offline error layout.
 */
package app.server.callbacks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_SA.Activity.Server_Activity_SA;

import app.ads.InterstitialAdManager;

/**
 * mode 0: يعرض إعلانًا بينيًا حسب ترتيب الإعلانات وإلا يغلق النشاط،
 * mode 1: يعيد تحميل السيرفرات إن توفر الاتصال بالإنترنت.
 */
public final class RetryClickListener implements View.OnClickListener {

    public final Server_Activity_SA activity;
    public final int mode;

    public RetryClickListener(Server_Activity_SA activity, int mode) {
        this.activity = activity;
        this.mode     = mode;
    }

    @Override
    public void onClick(View v) {
        Server_Activity_SA a = activity;
        switch (mode) {
            case 0: {
                // A priority containing 1 tries Unity first, and it is checked before 2, so a
                // value such as "12" takes this path. The Unity ad is shown only when its config
                // mentions unity and InterstitialAdManager.adReady is set, and the early return
                // keeps AppLovin from also being tried. If adPriority is null or contains neither
                // 1 nor 2, the click does nothing.
                if (a.adPriority != null && a.adPriority.contains("1")) {
                    if (a.unityAdsConfig != null && a.unityAdsConfig.contains("unity")) {
                        if (InterstitialAdManager.adReady) {
                            a.unityInterstitial.showAd();
                            return;
                        }
                    }
                    if (a.applovinAdsConfig != null && a.applovinAdsConfig.contains("applovin") && a.applovinInterstitial.isReady()) {
                        a.applovinInterstitial.showAd();
                    } else {
                        a.finish();
                    }
                } else if (a.adPriority != null && a.adPriority.contains("2")) {
                    if (a.applovinAdsConfig != null && a.applovinAdsConfig.contains("applovin") && a.applovinInterstitial.isReady()) {
                        a.applovinInterstitial.showAd();
                    } else {
                        if (a.unityAdsConfig != null && a.unityAdsConfig.contains("unity")) {
                            if (InterstitialAdManager.adReady) {
                                a.unityInterstitial.showAd();
                                return;
                            }
                        }
                        a.finish();
                    }
                }
                break;
            }
            default: { // mode 1
                boolean connected = false;
                ConnectivityManager cm =
                        (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when no network is active, which counts as
                // disconnected.
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) connected = true;

                if (connected) {
                    // The progress bar is shown before loadServers is called, and the error layout
                    // is hidden after it.
                    a.progressBar.setVisibility(View.VISIBLE);
                    Server_Activity_SA.loadServers(a);
                    a.errorLayout.setVisibility(View.GONE);
                } else {
                    a.errorIcon.setImageResource(R.drawable.baseline_wifi_off_24);
                    a.errorText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
                    a.errorLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
