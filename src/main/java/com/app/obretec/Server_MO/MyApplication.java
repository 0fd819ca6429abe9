package com.app.cimacloud.Server_MO;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebView;

import app.ads.ApiResponse;
import app.ads.AppConfig;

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
    }

    /** The shared WebView, made with JavaScript on for the first activity that asks for it. */
    public WebView getWebView(Activity activity) {
        if (webView == null) {
            webView = new WebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
        }
        return webView;
    }
}
