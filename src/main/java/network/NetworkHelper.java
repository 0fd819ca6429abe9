package network;

import java.io.PrintStream;
import java.net.Proxy;
import java.util.List;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.view.Display;
import android.view.View;
import android.view.Window;

import h7.ImageRequestOptions;
import h7.LogUtils;
import h7.d_2;
import http.HeaderBuilder;
import http.HttpCall;
import http.HttpClientBuilder;
import ji.c0_2;
import ji.g0_2;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * App outlines that R8 gathered into one static class, under the names the callers use: the
 * OkHttp proxy builder and client (OkHttpClient.Builder().proxy(p), add an interceptor then
 * new OkHttpClient(builder)), request.newBuilder().header(..), the ConnectivityManager
 * NetworkRequest, Display.getSize, Glide RequestOptions, Dialog set-up and Log.d pairs.
 */
public final class NetworkHelper {

    private NetworkHelper() {
    }

    // ---- OkHttpClient.Builder().proxy(proxy) ----

    /** new OkHttpClient.Builder().proxy(proxy) */
    public static HttpClientBuilder newClientBuilder(Proxy proxy) {
        return new HttpClientBuilder(new OkHttpClient.Builder().proxy(proxy));
    }

    /** new OkHttpClient.Builder().proxy(proxy) */
    public static HttpClientBuilder buildWithProxy(Proxy proxy) {
        return newClientBuilder(proxy);
    }

    /** new OkHttpClient.Builder().proxy(proxy) */
    public static HttpClientBuilder builderWithProxy(Proxy proxy) {
        return newClientBuilder(proxy);
    }

    /** new OkHttpClient.Builder().proxy(proxy) */
    public static HttpClientBuilder proxiedClient(Proxy proxy) {
        return newClientBuilder(proxy);
    }

    /** new OkHttpClient.Builder().proxy(proxy) */
    public static HttpClientBuilder proxyClientBuilder(Proxy proxy) {
        return newClientBuilder(proxy);
    }

    /** new OkHttpClient.Builder().proxy(proxy) */
    public static HttpClientBuilder proxiedClientBuilder(Proxy proxy) {
        return newClientBuilder(proxy);
    }

    /** new OkHttpClient.Builder().proxy(proxy) */
    public static HttpClientBuilder newProxyBuilder(Proxy proxy) {
        return newClientBuilder(proxy);
    }

    /** new OkHttpClient.Builder().proxy(proxy) */
    public static HttpClientBuilder newProxyClientBuilder(Proxy proxy) {
        return newClientBuilder(proxy);
    }

    /** new OkHttpClient.Builder().proxy(proxy) */
    public static HttpClientBuilder clientBuilderWithProxy(Proxy proxy) {
        return newClientBuilder(proxy);
    }

    /** new OkHttpClient.Builder().proxy(proxy) */
    public static HttpClientBuilder createProxiedBuilder(Proxy proxy) {
        return newClientBuilder(proxy);
    }

    /** new OkHttpClient.Builder().proxy(proxy), as the builder type Server_Activity_FS names */
    public static ji.HttpClientBuilder withProxy(Proxy proxy) {
        return new ji.HttpClientBuilder(new OkHttpClient.Builder().proxy(proxy));
    }

    // ---- interceptors.add(interceptor); new OkHttpClient(builder) ----

    /**
     * builder.interceptors().add(interceptor), then new OkHttpClient(builder); interceptors is
     * the builder's own list (builder.c).
     */
    public static HttpCall buildClient(List<Interceptor> interceptors, Interceptor interceptor, c0_2 builder) {
        interceptors.add(interceptor);
        return new HttpCall(builder);
    }

    /** interceptors.add(interceptor), then new OkHttpClient(builder) */
    public static HttpCall createCall(List<Interceptor> interceptors, Interceptor interceptor, c0_2 builder) {
        return buildClient(interceptors, interceptor, builder);
    }

    /** interceptors.add(interceptor), then new OkHttpClient(builder) */
    public static HttpCall buildWithInterceptor(List<Interceptor> interceptors, Interceptor interceptor,
            c0_2 builder) {
        return buildClient(interceptors, interceptor, builder);
    }

    /** interceptors.add(interceptor), then new OkHttpClient(builder) */
    public static HttpCall buildCall(List<Interceptor> interceptors, Interceptor interceptor, c0_2 builder) {
        return buildClient(interceptors, interceptor, builder);
    }

    // ---- request.newBuilder().header(name, value) ----

    /** request.newBuilder().header(name, value); checked (the same request) is null-checked first */
    public static HeaderBuilder withHeader(g0_2 checked, g0_2 request, String name, String value) {
        return d_2.p(checked, request, name, value);
    }

    /** request.newBuilder().header(name, value) on the real okhttp3.Request */
    public static Request.Builder newBuilderWithHeader(Request checked, Request request, String name, String value) {
        if (checked == null) {
            throw new NullPointerException();
        }
        return request.newBuilder().header(name, value);
    }

    // ---- ConnectivityManager request ----

    /** new NetworkRequest.Builder().addCapability(NET_CAPABILITY_INTERNET).build() */
    public static NetworkRequest buildNetworkRequest() {
        return new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
    }

    /** The internet NetworkRequest (see buildNetworkRequest) */
    public static NetworkRequest buildRequest() {
        return buildNetworkRequest();
    }

    /** The internet NetworkRequest (see buildNetworkRequest) */
    public static NetworkRequest networkRequest() {
        return buildNetworkRequest();
    }

    /** The internet NetworkRequest (see buildNetworkRequest) */
    public static NetworkRequest getNetworkRequest() {
        return buildNetworkRequest();
    }

    // ---- Display size ----

    /** display.getSize(point): the display size in pixels */
    public static Point getDisplaySize(Display display) {
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    /** display.getSize(point): the display size in pixels */
    public static Point getScreenSize(Display display) {
        return getDisplaySize(display);
    }

    // ---- Glide ----

    /** new RequestOptions(): the base Glide options the callers chain placeholder(..) on */
    public static ImageRequestOptions createImageOptions() {
        return new ImageRequestOptions();
    }

    /** new RequestOptions() (see createImageOptions) */
    public static ImageRequestOptions createOptions() {
        return createImageOptions();
    }

    // ---- Dialog ----

    /** new Dialog(context) with no title bar (Window.FEATURE_NO_TITLE) and the given layout */
    public static Dialog createDialog(Context context, int layoutResId) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutResId);
        return dialog;
    }

    /**
     * dialog.getWindow().setLayout(width, height), its background from backgroundResId, and
     * dialog.setCancelable(cancelable); then shows the dialog.
     */
    public static void setupWindow(Dialog dialog, int width, int height, int backgroundResId, boolean cancelable) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(width, height);
            window.setBackgroundDrawableResource(backgroundResId);
        }
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /** button.setOnClickListener: the dialog's cancel button (kind 7) dismisses the dialog */
    public static void bindCancelButton(Dialog dialog, int kind, View button) {
        button.setOnClickListener(view -> dialog.dismiss());
    }

    // ---- System.out ----

    /** out.println(sb.append(value)) */
    public static void appendAndPrint(StringBuilder sb, String value, PrintStream out) {
        LogUtils.appendAndPrint(sb, value, out);
    }

    // ---- Log.d pairs: (prefix, value, tag, secondTag, message) ----

    /** Log.d(tag, prefix + value), then Log.d(secondTag, message) */
    public static void logWithMessage(String prefix, String value, String tag, String secondTag, String message) {
        d_2.x(prefix, value, tag, secondTag, message);
    }

    /** Log.d(tag, prefix + value), then Log.d(secondTag, message) */
    public static void logValueAndMessage(String prefix, String value, String tag, String secondTag,
            String message) {
        logWithMessage(prefix, value, tag, secondTag, message);
    }

    /** Log.d(tag, prefix + value), then Log.d(secondTag, message) */
    public static void logTwoLines(String prefix, String value, String tag, String secondTag, String message) {
        logWithMessage(prefix, value, tag, secondTag, message);
    }

    /** Log.d(tag, prefix + value), then Log.d(secondTag, message) */
    public static void logWithNote(String prefix, String value, String tag, String secondTag, String message) {
        logWithMessage(prefix, value, tag, secondTag, message);
    }

    /** Log.d(tag, prefix + value), then Log.d(secondTag, message) */
    public static void logUrlAndTitle(String prefix, String value, String tag, String secondTag, String message) {
        logWithMessage(prefix, value, tag, secondTag, message);
    }

    /** Log.d(tag, prefix + value), then Log.d(secondTag, message) */
    public static void logUrl(String prefix, String value, String tag, String secondTag, String message) {
        logWithMessage(prefix, value, tag, secondTag, message);
    }

    /** Log.d(tag, prefix + value), then Log.d(secondTag, message) */
    public static void logExtracted(String prefix, String value, String tag, String secondTag, String message) {
        logWithMessage(prefix, value, tag, secondTag, message);
    }

    /** Log.d(tag, prefix + value), then Log.d(secondTag, message) */
    public static void logExtraction(String prefix, String value, String tag, String secondTag, String message) {
        logWithMessage(prefix, value, tag, secondTag, message);
    }

    /** Log.d(tag, prefix + value), then Log.d(secondTag, message) */
    public static void logPair(String prefix, String value, String tag, String secondTag, String message) {
        logWithMessage(prefix, value, tag, secondTag, message);
    }

    // ---- Log.d pairs: (prefix, value, tag, secondPrefix, secondValue, secondTag) ----

    /** Log.d(tag, prefix + value), then Log.d(secondTag, secondPrefix + secondValue) */
    public static void logPair(String prefix, String value, String tag, String secondPrefix, String secondValue,
            String secondTag) {
        d_2.y(prefix, value, tag, secondPrefix, secondValue, secondTag);
    }

    /** Log.d(tag, prefix + value), then Log.d(secondTag, secondPrefix + secondValue) */
    public static void logTwoValues(String prefix, String value, String tag, String secondPrefix,
            String secondValue, String secondTag) {
        logPair(prefix, value, tag, secondPrefix, secondValue, secondTag);
    }

    /** Log.d(tag, prefix + value), then Log.d(secondTag, secondPrefix + secondValue) */
    public static void logTwoEntries(String prefix, String value, String tag, String secondPrefix,
            String secondValue, String secondTag) {
        logPair(prefix, value, tag, secondPrefix, secondValue, secondTag);
    }

    /** Log.d(tag, prefix + value), then Log.d(secondTag, secondPrefix + secondValue) */
    public static void logBoth(String prefix, String value, String tag, String secondPrefix, String secondValue,
            String secondTag) {
        logPair(prefix, value, tag, secondPrefix, secondValue, secondTag);
    }

    /** Log.d(tag, prefix + value), then Log.d(secondTag, secondPrefix + secondValue) */
    public static void logUrlPairs(String prefix, String value, String tag, String secondPrefix,
            String secondValue, String secondTag) {
        logPair(prefix, value, tag, secondPrefix, secondValue, secondTag);
    }

    /** Log.d(tag, prefix + value), then Log.d(secondTag, secondPrefix + secondValue) */
    public static void logWithTagPair(String prefix, String value, String tag, String secondPrefix,
            String secondValue, String secondTag) {
        logPair(prefix, value, tag, secondPrefix, secondValue, secondTag);
    }

    /**
     * The home banner's watch button (and the FH page's title): opens the info screen of the server
     * whose home passes code (pageType, or pageType + 2 from 9 up) with the page's title, image and link.
     */
    public static void bindWatchButton(int position, int code, app.home.banner.BannerPagerAdapter adapter,
            android.view.View button) {
        button.setOnClickListener(v -> {
            String screen;
            switch (code) {
                case 3: screen = "com.app.cimacloud.Server_DS.Activity.Info_Activity_DS"; break;
                case 11: // page type 9: the FH home's latest cards
                case 4: screen = "com.app.cimacloud.Server_FH.Activity.Info_Activity_FH"; break;
                case 16: screen = "com.app.cimacloud.Server_SM.Activity.Info_Activity_SM"; break;
                case 19: screen = "com.app.cimacloud.Server_SV.Activity.Info_Activity_SV"; break;
                default: return;
            }
            Object item = adapter.items.get(position);
            android.content.Intent intent = new android.content.Intent().setClassName(adapter.context, screen);
            intent.putExtra("title", app.util.RowFields.title(item));
            intent.putExtra("image", app.util.RowFields.image(item));
            intent.putExtra("detailUrl", app.util.RowFields.link(item));
            adapter.context.startActivity(intent);
        });
    }
}
