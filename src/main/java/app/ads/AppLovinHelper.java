package app.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * The app's wrapper over com.applovin.mediation.ads.MaxInterstitialAd: loads the interstitial for
 * the configured unit id when built, and loads the next one after each is closed or fails to show.
 */
public class AppLovinHelper implements MaxAdListener {

    public final MaxInterstitialAd interstitialAd;

    public AppLovinHelper(Activity activity, String adUnitId) {
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    /** True when an interstitial has loaded and can be shown. */
    public boolean isReady() {
        return interstitialAd.isReady();
    }

    /** Shows the loaded interstitial. */
    public void showAd() {
        interstitialAd.showAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        interstitialAd.loadAd();
    }
}
