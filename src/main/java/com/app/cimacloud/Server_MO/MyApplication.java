package com.app.cimacloud.Server_MO;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;

import com.google.protobuf.g_2;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.callbacks2.ResultRouter;
import app.detail.async.CallbackDispatcher;
import app.scrape.ScrapeTask;

/**
 * The application object: holds what every screen shares, the remote config, the home data, the
 * sign-in endpoint settings and result, and one WebView that pages can be preloaded in.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public AppConfig config;
    public ApiResponse apiResponse;
    public String authResult;
    private WebView webView;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The config (ResultRouter's default tag keeps it here, then signs in) and the home data
        // (CallbackDispatcher mode 23 keeps it here), loaded once for every screen.
        new g_2(9).A(new ResultRouter(this, 1));
        new ScrapeTask(10).start(new CallbackDispatcher(this, 23));
    }

    /** The shared WebView, made with JavaScript on for the first activity that asks for it. */
    public WebView getWebView(Activity activity) {
        if (webView == null) {
            webView = new WebView(activity.getApplicationContext());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
        }
        return webView;
    }
}
