package com.app.cimacloud.Server_CM.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.applovin.impl.jw;
import com.google.protobuf.g_2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ads.AppConfig;
import app.ads.AppLovinHelper;
import app.ads.InterstitialAdManager;
import app.callbacks2.ResultRouter;
import app.detail.async.ListSetupTask;
import app.detail.async.NetworkClickHandler;
import app.video.scrape.MultiTaskHandler;
import g.ActivityRef;
import requests.HttpClient;
import requests.HttpRequest;
import vidker.VidkerItem;

/**
 * CM server list (activity_server): the Vidker page of "detailUrl" is parsed by MultiTaskHandler's
 * default kind into quality rows (ListSetupTask 0 binds them); back runs the ad gate NetworkClickHandler 1.
 */
public class Server_Activity_CM extends ActivityRef {

    /** Read by ActionRunnable only to initialise the class. */
    public static final int requestCode = 0;

    /** The quality rows: one list, bound by ListSetupTask 0. */
    public final ArrayList<VidkerItem> servers = new ArrayList<>();
    /** Carried into every row: the episode, the title and the page it came from. */
    public String axisX, axisY, isTopRightAlign;
    public String detailUrl, adOrder, unityStatus, applovinStatus, adUnitId;
    public InterstitialAdManager unityInterstitial;
    public AppLovinHelper applovinInterstitial;
    public LottieAnimationView progressBar;
    public RecyclerView recyclerView;
    public LinearLayout errorLayout, noConnectionLayout;
    public ImageView errorImage;
    public TextView errorText;
    public Button retryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        axisX = getIntent().getStringExtra("eps");
        axisY = getIntent().getStringExtra("name");
        detailUrl = getIntent().getStringExtra("detailUrl");
        isTopRightAlign = detailUrl;

        ((TextView) findViewById(R.id.text_quality_toolbar)).setText(axisX);
        progressBar = findViewById(R.id.progressBar_video);
        recyclerView = findViewById(R.id.recyclerView_video);
        errorLayout = findViewById(R.id.linear_check);
        noConnectionLayout = errorLayout;
        errorImage = findViewById(R.id.retry_image);
        errorText = findViewById(R.id.retry_text);
        retryButton = findViewById(R.id.retry_button);
        errorLayout.setVisibility(View.GONE);
        findViewById(R.id.linear_dns).setVisibility(View.GONE);
        retryButton.setOnClickListener(new NetworkClickHandler(this, 0));
        findViewById(R.id.back_quality).setOnClickListener(new NetworkClickHandler(this, 1));

        AppConfig appConfig = ((MyApplication) getApplication()).config;
        if (appConfig != null) {
            applyConfig(appConfig);
        } else {
            new g_2(9).A(new ResultRouter(this, 4));
        }
    }

    /** Takes the ad settings, creates the configured interstitials and waits for the network. */
    public void applyConfig(AppConfig config) {
        adOrder = config.adOrder;
        unityStatus = config.primaryAdNetwork;
        applovinStatus = config.secondaryAdNetwork;
        adUnitId = config.adUnitId;
        if (applovinStatus != null && applovinStatus.contains("applovin")) {
            applovinInterstitial = new AppLovinHelper(this, adUnitId);
        }
        if (unityStatus != null && unityStatus.contains("unity")) {
            unityInterstitial = new InterstitialAdManager(this);
        }
        new ListSetupTask(this, 1).run();
    }

    @Override
    public void onBackPressed() {
        new NetworkClickHandler(this, 1).onClick(null);
    }

    /** GETs the Vidker page; MultiTaskHandler's default kind adds its qualities to servers. */
    public static void loadServers(Server_Activity_CM activity) {
        activity.servers.clear();
        activity.progressBar.setVisibility(View.VISIBLE);
        HttpRequest request = jw.c(activity.detailUrl, "Referer", activity.detailUrl);
        new HttpClient(request).execute(new MultiTaskHandler(activity.detailUrl, activity, 30));
    }

    /** The retry panel with the error text. */
    public static void showError(Server_Activity_CM activity) {
        activity.progressBar.setVisibility(View.GONE);
        activity.errorImage.setImageResource(R.drawable.error_image);
        activity.errorText.setText("لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى");
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

    /** Each (file, label) pair of the player's sources list: [url, label]. */
    public static List<String[]> parseVidkerLabels(Server_Activity_CM activity, String html) {
        List<String[]> videos = new ArrayList<>();
        Matcher matcher = Pattern.compile("file\\s*:\\s*\"([^\"]+)\"\\s*,\\s*label\\s*:\\s*\"([^\"]*)\"").matcher(html);
        while (matcher.find()) {
            videos.add(new String[]{matcher.group(1), matcher.group(2)});
        }
        return videos;
    }
}
