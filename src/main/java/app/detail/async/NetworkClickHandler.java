/*
 * Handles clicks on the server screen according to a kind code. Kind 0 checks the active network.
 * When connected, it shows the progress bar, reloads the servers and hides the error layout; when
 * offline, it fills the error layout with a no-connection image and message. Any other kind reads
 * the activity's adOrder, unityStatus and applovinStatus strings to choose which interstitial to
 * try, and finishes the activity whenever none of the chosen ads can be shown.
 */
package app.detail.async;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import app.ads.InterstitialAdManager;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_CM.Activity.Server_Activity_CM;

/**
 * Click handler for the server screen: retry when a connection is available,
 * or show an interstitial ad (order chosen by the ad setting) before leaving.
 */
public final class NetworkClickHandler implements View.OnClickListener {
    private final int kind;

private final Server_Activity_CM activity;

public NetworkClickHandler(Server_Activity_CM activity, int kind) {
    this.kind = kind;
    this.activity = activity;
}



@Override
public final void onClick(View view) {

    switch (kind) {
    case 0: {

        Server_Activity_CM activity = this.activity;
        // getActiveNetworkInfo returns null when no network is active, and the null check below
        // treats that case as offline.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
        activity.progressBar.setVisibility(View.VISIBLE);
        Server_Activity_CM.loadServers(activity);
        activity.errorLayout.setVisibility(View.GONE);
    } else {
        activity.errorImage.setImageResource(R.drawable.baseline_wifi_off_24);
        activity.errorText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
        
    }
    break;
    
    default: {

        String T = activity.adOrder;

        // The test uses contains, not equals, so an adOrder such as "12" also takes this branch,
        // and "1" wins over "2".
        if (T != null && T.contains("1")) {

            String Unity = activity.unityStatus;

            if (Unity != null && Unity.contains("unity")) {
                // unityInterstitial is shown only when the static InterstitialAdManager.adReady
                // flag is set. Otherwise applovinInterstitial is tried, and the activity finishes
                // if that is not ready either.
                if (InterstitialAdManager.adReady) {
                    activity.unityInterstitial.showAd();
                } else {
                    String applovin = activity.applovinStatus;
                    if (applovin != null && applovin.contains("applovin") && activity.applovinInterstitial.isReady() ) {
                        activity.applovinInterstitial.showAd();
                    } else {
                        activity.finish();}}
            } else {

                // With unityStatus null or lacking "unity", only applovinInterstitial is tried
                // before finishing.
                String applovin = activity.applovinStatus;
                if (applovin != null && applovin.contains("applovin") && activity.applovinInterstitial.isReady() ) {
                    activity.applovinInterstitial.showAd();
                } else {
                    activity.finish();}
            }
        } else {
            // With adOrder null or holding neither "1" nor "2", the activity finishes.
            if (T != null && T.contains("2")) {

                // Order "2" reverses the preference: applovinInterstitial goes first, then
                // unityInterstitial if unityStatus names it and adReady is set.
                String applovin = activity.applovinStatus;
                if (applovin != null && applovin.contains("applovin") && activity.applovinInterstitial.isReady() ) {
                    activity.applovinInterstitial.showAd();
                } else {

                    String Unity = activity.unityStatus;
                    if (Unity != null && Unity.contains("unity")) {
                        if (InterstitialAdManager.adReady) {
                            activity.unityInterstitial.showAd();

                        }else {
                            activity.finish();
                        } } else {

                        activity.finish();
                    }
                }
            } else {
                activity.finish();
            }
        }

    }
    }
}
}
