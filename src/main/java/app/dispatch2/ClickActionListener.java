/*
 * Click handler for the server activity whose mode chooses one of two flows. Mode 0 handles back
 * press: depending on backPressMode, the provider flags and ad readiness, it shows an interstitial
 * from Unity or AppLovin or finishes the activity. Any other mode is the retry flow. It checks for
 * an active, connected network. If there is one, it shows the progress bar, calls loadServerJson
 * and hides checkLayout1. Otherwise it puts an offline image and message into the retry layout and
 * shows checkLayout1.
 */
package app.dispatch2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import app.ads.InterstitialAdManager;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;

public final class ClickActionListener implements View.OnClickListener {
    public final Server_Activity_SO activity;
    /**
     * Fixed at construction: 0 selects the back-press flow, and every other value selects the
     * connectivity retry flow.
     */
    public final int mode;

    public ClickActionListener(Server_Activity_SO activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        int type = mode;
        switch (type) {
            default:
                Server_Activity_SO activity = this.activity;
                boolean isConnected = false;
                // getActiveNetworkInfo returns null when no default network is active, and the
                // null check below treats that as offline.
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnected()) {
                    isConnected = true;
                }

                if (isConnected) {
                    // اتصال متوفر
                    activity.progressBar.setVisibility(View.VISIBLE);
                    // checkLayout1 is hidden only after the load has been started, so the retry
                    // panel stays on screen until that call returns.
                    Server_Activity_SO.loadServerJson(activity);
                    activity.checkLayout1.setVisibility(View.GONE);
                } else {
                    // لا يوجد اتصال
                    activity.retryImage.setImageResource(R.drawable.baseline_wifi_off_24);
                    // The text tells the user there is no internet connection and asks them to
                    // check it. The layout is made visible only after the image and text are set.
                    activity.retryText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
                    activity.checkLayout1.setVisibility(View.VISIBLE);
                }
                break;
            case 0:

                Server_Activity_SO activity_mode = this.activity;
                // With backPressMode "1", Unity is tried before AppLovin, and with "2" the order
                // is reversed. Showing an ad returns without finishing. A null or unmatched
                // backPressMode finishes the activity. Because contains is used, a value such
                // as "12" takes the "1" path.
                if (activity_mode.backPressMode != null && activity_mode.backPressMode.contains("1")) {
                    // Unity shows only when its flag contains "unity", the ad object exists and
                    // the static InterstitialAdManager.adReady is set. If any of these fails,
                    // control falls through to the next provider or to finish.
                    if (activity_mode.unityFlag != null && activity_mode.unityFlag.contains("unity")) {
                        if (activity_mode.unityAds != null && InterstitialAdManager.adReady) {
                            activity_mode.unityAds.showAd();
                            return;
                        }
                    }
                    if (activity_mode.applovinFlag != null && activity_mode.applovinFlag.contains("applovin")) {
                        // AppLovin readiness is asked of the ad object itself, while Unity
                        // readiness comes from a shared static flag.
                        if (activity_mode.applovinAds != null && activity_mode.applovinAds.isReady()) {
                            activity_mode.applovinAds.showAd();
                            return;
                        }
                    }
                    // Reached only when neither provider could show an ad, so this back press
                    // closes the activity at once.
                    activity_mode.finish();
                } else if (activity_mode.backPressMode != null && activity_mode.backPressMode.contains("2")) {
                    if (activity_mode.applovinFlag != null && activity_mode.applovinFlag.contains("applovin")) {
                        if (activity_mode.applovinAds != null && activity_mode.applovinAds.isReady()) {
                            activity_mode.applovinAds.showAd();
                            return;
                        }
                    }
                    if (activity_mode.unityFlag != null && activity_mode.unityFlag.contains("unity")) {
                        if (activity_mode.unityAds != null && InterstitialAdManager.adReady) {
                            activity_mode.unityAds.showAd();
                            return;
                        }
                    }
                    activity_mode.finish();
                } else {
                    activity_mode.finish();
                }


                break;
        }
    }
}
