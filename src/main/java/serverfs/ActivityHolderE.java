package serverfs;

import android.os.Bundle;

import androidx.fragment.app.r_2;

import com.airbnb.lottie.LottieAnimationView;

import app.ads.AppConfig;

/**
 * FS search dialog fragment (androidx.fragment.app.Fragment through r_2); ResultRouter tag 16 and
 * app.ui.TaskRunnable 13 read it.
 */
public class ActivityHolderE extends r_2 {
    public String searchName, baseUrl, urlSuffix;
    public LottieAnimationView progressAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            searchName = getArguments().getString("name");
        }
    }

    /** The config's delivery (ResultRouter 16 -> ActivityRunnable 15): the FS site root and search path. */
    public void onConfigLoaded(AppConfig config) {
        baseUrl = config.fsBaseUrl;
        urlSuffix = config.fsUrlSuffix;
    }
}
