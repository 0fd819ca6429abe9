package com.app.cimacloud.Server_MP.Activity;

import android.app.Activity;
import android.webkit.CookieManager;

import com.app.cimacloud.Server_MO.MyApplication;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;

import app.ads.AppConfig;
import http.HeaderBuilder;
import http.HttpCall;
import http.HttpClientBuilder;
import http.HttpRequest;
import network.NetworkHelper;

/**
 * The MP (anime3rb) network settings every MP screen keeps from the config, and the client they
 * build from them: direct when proxyState contains "check", else through the HTTP proxy whose
 * Proxy-Authorization comes from app.ads.ScrapeCallback (kinds 7-10, one per MP screen).
 */
final class MpNet {

    private MpNet() {
    }

    /** Runs then once the app config is there: at once, or after g_2 kind 9 has fetched it. */
    static void withConfig(Activity activity, Runnable then, Runnable onError) {
        app.ads.ConfigLoadListener.whenLoaded(activity, config -> then.run(), onError);
    }

    static AppConfig config(Activity activity) {
        return ((MyApplication) activity.getApplication()).config;
    }

    /** The client for proxyState; the authenticator answers the proxy's challenge. */
    static HttpCall client(String proxyState, String proxyHost, String proxyPort, okhttp3.Authenticator authenticator) {
        if (proxyState == null || proxyState.contains("check") || proxyHost == null || proxyPort == null) {
            return new HttpCall(new HttpClientBuilder());
        }
        HttpClientBuilder builder = NetworkHelper.newProxyBuilder(
                new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort.trim()))));
        builder.proxyAuthenticator(authenticator);
        return new HttpCall(builder);
    }

    /** GET url with the site's WebView cookies (the Cloudflare pass). */
    static HttpRequest request(String url) {
        HeaderBuilder builder = new HeaderBuilder();
        builder.url(url);
        String cookie = CookieManager.getInstance().getCookie(url);
        if (cookie != null) {
            builder.addHeader("Cookie", cookie);
        }
        return new HttpRequest(builder);
    }

    /** Keeps only the path and query of link, as the MP screens put it on the config baseUrl. */
    static String pathOf(String link) {
        if (link == null) {
            return "";
        }
        try {
            URL url = new URL(link);
            String path = url.getPath() == null ? "" : url.getPath();
            return url.getQuery() == null ? path : path + "?" + url.getQuery();
        } catch (MalformedURLException e) {
            return link;
        }
    }

    static String paged(String url, int page) {
        return url + (url.contains("?") ? "&page=" : "?page=") + page;
    }
}
