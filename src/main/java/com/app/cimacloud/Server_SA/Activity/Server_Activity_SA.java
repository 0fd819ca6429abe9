package com.app.cimacloud.Server_SA.Activity;

import android.net.Uri;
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
import com.google.protobuf.g_2;

import java.util.ArrayList;

import app.ads.AppConfig;
import app.ads.AppLovinHelper;
import app.ads.InterstitialAdManager;
import app.server.callbacks.DispatchTask;
import app.server.callbacks.InitRunnable;
import app.server.callbacks.RetryClickListener;
import app.server.callbacks.ServerHolder;
import app.ui.listeners.ResultCallback;
import g.ActivityRef;

/**
 * SA (animeslayer) links of one episode (activity_server). InitRunnable 1 binds serverList
 * (ServerListAdapter kind 13); after the config (ResultCallback 14 -> applyConfig) InitRunnable 0
 * waits for the network (CallbackHolder 15 -> ShowButtonRunnable) and loadServers POSTs the
 * episode link's n or e/f values (DispatchTask 4 -> ServerHolder); the link callbacks add
 * entries and call updateServerList.
 */
public class Server_Activity_SA extends ActivityRef {

    /** Show name, episode label and episode link put into every entry. */
    public String itemTitle, itemImage, itemInfo;
    public String detailUrl;
    public final ArrayList<Object> serverList = new ArrayList<>();
    /** The episode link split for DispatchTask 4: "…?n=X" or "…e=X&f=Y[|suffix]". */
    public String nLink, efLink, baseUrl, nPath, efPath, nFieldName, eFieldName, fFieldName, infoA, infoB;
    /** Media requests the sniffing WebView swallows (ActivityWebClient kind 5). */
    public String hostPattern;
    /** Host and cookie of the Vinovo mirror (ActivityTask 17 -> resolvers.UrlResolver). */
    public String resolverContext, resolverClient;
    public String adPriority, unityAdsConfig, applovinAdsConfig;
    public InterstitialAdManager unityInterstitial;
    public AppLovinHelper applovinInterstitial;
    public RecyclerView recyclerView;
    public LottieAnimationView progressBar;
    public LinearLayout errorLayout, nextButtonLayout;
    public ImageView errorIcon;
    public TextView errorText;
    public Button nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        itemImage = getIntent().getStringExtra("eps");
        itemTitle = getIntent().getStringExtra("name");
        detailUrl = getIntent().getStringExtra("detailUrl");
        itemInfo = detailUrl;
        ((TextView) findViewById(R.id.text_quality_toolbar)).setText(itemImage);
        RetryClickListener adGate = new RetryClickListener(this, 0);
        findViewById(R.id.back_quality).setOnClickListener(v -> {
            // The ad gate closes the screen itself only for ad orders "1" and "2".
            if (adPriority != null && (adPriority.contains("1") || adPriority.contains("2"))) {
                adGate.onClick(v);
            } else {
                finish();
            }
        });
        findViewById(R.id.text_not).setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView_video);
        progressBar = findViewById(R.id.progressBar_video);
        errorLayout = findViewById(R.id.linear_check);
        errorIcon = findViewById(R.id.retry_image);
        errorText = findViewById(R.id.retry_text);
        nextButtonLayout = findViewById(R.id.linear_dns);
        nextButton = findViewById(R.id.dns_button);
        findViewById(R.id.retry_button).setOnClickListener(new RetryClickListener(this, 1));
        errorLayout.setVisibility(View.GONE);
        nextButtonLayout.setVisibility(View.GONE);
        new InitRunnable(this, 1).run();
        progressBar.setVisibility(View.VISIBLE);
        AppConfig config = ((MyApplication) getApplication()).config;
        if (config != null) {
            applyConfig(config);
        } else {
            new g_2(9).A(new ResultCallback(this, 14));
        }
    }

    /** Ad settings of the config, then the network watch that starts loadServers. */
    public void applyConfig(AppConfig config) {
        adPriority = config.adMode;
        unityAdsConfig = config.primaryAdNetwork;
        applovinAdsConfig = config.secondaryAdNetwork;
        if (unityAdsConfig != null && unityAdsConfig.contains("unity")) {
            unityInterstitial = new InterstitialAdManager(this);
        }
        if (applovinAdsConfig != null && applovinAdsConfig.contains("applovin")) {
            applovinInterstitial = new AppLovinHelper(this, config.adUnitId);
        }
        new InitRunnable(this, 0).run();
    }

    /**
     * Clears the list and POSTs the episode link's values: the link's origin and path are the
     * request address, its query keys the form field names (DispatchTask 4).
     */
    public static void loadServers(Server_Activity_SA activity) {
        activity.serverList.clear();
        activity.updateServerList();
        activity.errorLayout.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        String link = activity.detailUrl == null ? "" : activity.detailUrl;
        Uri uri = Uri.parse(link.contains("|") ? link.substring(0, link.indexOf('|')) : link);
        activity.baseUrl = uri.getScheme() + "://" + uri.getAuthority();
        activity.nPath = uri.getPath();
        activity.efPath = uri.getPath();
        activity.nFieldName = "n";
        activity.eFieldName = "e";
        activity.fFieldName = "f";
        activity.infoA = activity.itemTitle;
        activity.infoB = activity.itemImage;
        activity.nLink = link.contains("?n=") ? link : null;
        activity.efLink = link.contains("e=") && link.contains("f=") ? link : null;
        new DispatchTask(new ServerHolder(activity, 0), 4).run();
    }

    /** Loading has ended: the list, or the error panel when no link was found. */
    public static void showServers(Server_Activity_SA activity) {
        activity.progressBar.setVisibility(View.GONE);
        if (activity.serverList.isEmpty()) {
            activity.errorIcon.setImageResource(R.drawable.error_image);
            activity.errorText.setText("لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى");
            activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            activity.errorLayout.setVisibility(View.GONE);
            activity.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /** Redraws the list after entries were added (the link callbacks may run off the UI thread). */
    public void updateServerList() {
        runOnUiThread(() -> {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (!serverList.isEmpty()) {
                progressBar.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
            }
        });
    }
}
