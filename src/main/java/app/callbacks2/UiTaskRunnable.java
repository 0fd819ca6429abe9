/*
 * Carries out one follow-up step chosen by kind, using target as the object whose views or
 * callbacks it works through and payload as the data that step consumes. Most kinds receive an
 * exception and print its message, and many of them also hide a progress indicator or show the
 * owner's load error. The others consume a result: a page of list items (6), a URL or HTML to
 * fetch or render (9, 10), server entries to add (11, 12), or a string checked for a marker (4,
 * 15, 28). The casts on target and payload are fixed per kind, so pairing a kind with other
 * objects throws ClassCastException.
 */
package app.callbacks2;

import app.server.callbacks2.RequestInterceptor;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppConfig;
import app.ads.ScrapeCallback;
import app.detail.async.InfoResponseCallback;
import app.callback.MoHomeFragment;
import app.callback.ResponseCallback;
import app.fragments.ServerPanel;
import app.home.banner.ItemAdapter;
import app.listeners.ClickCallback;
import app.model.ServerItem;
import network.NetworkHelper;
import app.requests.ActivityHolder;
import app.util.LogHelper;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_BO.Activity.Episeod_Activity_BO;
import com.app.cimacloud.Server_BO.Activity.Info_Activity_BO;
import com.app.cimacloud.Server_BO.Activity.List_Activity_BO;
import com.app.cimacloud.Server_BO.Activity.SearchActivity_BO;
import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;
import com.app.cimacloud.Server_CM.Activity.Episeod_Activity_CM;
import com.app.cimacloud.Server_CM.Activity.Info_Activity_CM;
import com.app.cimacloud.Server_CM.Activity.List_Activity_CM;
import com.app.cimacloud.Server_MO.MyApplication;

import ji.c0_2;
import ji.d0_2;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UiTaskRunnable implements Runnable {
    /**
     * Values above 28, or below 0, fall to the default branch, which expects an ActivityHolder
     * over List_Activity_CM and an IOException payload.
     */
    public final int kind;
    public final Object target;
    public final Serializable payload;

    public UiTaskRunnable(Object target, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        int kind = this.kind;
        // Only kind 12 reads this, as its position in the JSON array.
        int index = 0;
        Object target = this.target;
        Serializable payload = this.payload;
        switch (kind) {
            case 0:
                // Kinds 0 and 1 differ in the payload type and in how they reach the BO episode
                // activity, here through the holder's activity and in kind 1 through the
                // ScrapeCallback's context; both hide the progress bar before showing the load
                // error.
                System.out.println(((Exception) payload).getMessage());
                ActivityHolder holder = (ActivityHolder) target;
                Episeod_Activity_BO activity = (Episeod_Activity_BO) holder.activity;
                activity.progressBar.setVisibility(View.GONE);
                Episeod_Activity_BO.showLoadError((Episeod_Activity_BO) holder.activity);
                break;
            case 1:
                System.out.println(((JSONException) payload).getMessage());
                ScrapeCallback scrape = (ScrapeCallback) target;
                Episeod_Activity_BO activity2 = (Episeod_Activity_BO) scrape.context;
                activity2.progressBar.setVisibility(View.GONE);
                Episeod_Activity_BO.showLoadError((Episeod_Activity_BO) scrape.context);
                break;
            case 2:
                System.out.println(((IOException) payload).getMessage());
                // Kinds 2 and 3 do the same work and differ only in the payload type; target must
                // be a RequestHolder whose owner is an Info_Activity_BO, and no progress indicator
                // is touched.
                RequestHolder holder2 = (RequestHolder) target;
                Info_Activity_BO.showLoadError((Info_Activity_BO) holder2.owner);
                break;
            case 3:
                System.out.println(((Exception) payload).getMessage());
                RequestHolder holder3 = (RequestHolder) target;
                Info_Activity_BO.showLoadError((Info_Activity_BO) holder3.owner);
                break;
            case 4:
                // A null payload throws NullPointerException at contains. A string holding the
                // marker substring replaces the whole screen with the error_info layout; any other
                // string posts a new task built from this runnable to the activity's UI thread.
                String str = (String) payload;
                if (str.contains("moviewitcher")) {
                    Info_Activity_BO activity5 = (Info_Activity_BO) target;
                    activity5.setContentView(R.layout.error_info);
                    break;
                } else {
                    Info_Activity_BO activity6 = (Info_Activity_BO) target;
                    activity6.runOnUiThread(new androidx.activity.i_2(this, 25));
                    break;
                }
            case 5:
                System.out.println(((IOException) payload).getMessage());
                ActivityHolder holder4 = (ActivityHolder) target;
                List_Activity_BO activity7 = (List_Activity_BO) holder4.activity;
                // Both the loading view and the progress bar are hidden before the error is shown,
                // so neither indicator stays on screen behind it.
                activity7.loadingView.setVisibility(View.GONE);
                Object listOwner = holder4.activity;
                ((List_Activity_BO) listOwner).progressBar.setVisibility(View.GONE);
                List_Activity_BO.showLoadError((List_Activity_BO) listOwner);
                break;
            case 6:
                ActivityHolder holder5 = (ActivityHolder) target;
                List_Activity_BO activity8 = (List_Activity_BO) holder5.activity;
                activity8.loadingView.setVisibility(View.GONE);
                Object pageOwner = holder5.activity;
                ((List_Activity_BO) pageOwner).progressBar.setVisibility(View.GONE);
                List_Activity_BO activity9 = (List_Activity_BO) pageOwner;
                int currentPage = activity9.currentPage;
                ArrayList mainList = (ArrayList) payload;
                // Page 1 builds a new ItemAdapter of type 2 over this page's items and attaches
                // the layout manager and the adapter to the RecyclerView; any later page appends
                // to the existing adapter, which must therefore already exist.
                if (currentPage == 1) {
                    int adapterType = 2;
                    activity9.adapter = new ItemAdapter(activity9, adapterType, mainList);
                    List_Activity_BO itemActivity = (List_Activity_BO) pageOwner;
                    RecyclerView listRecyclerView = itemActivity.recyclerView;
                    RecyclerView.LayoutManager layoutManager = itemActivity.layoutManager;
                    listRecyclerView.setLayoutManager(layoutManager);
                    List_Activity_BO itemActivity5 = (List_Activity_BO) pageOwner;
                    RecyclerView listRecyclerView2 = itemActivity5.recyclerView;
                    ItemAdapter adapter = itemActivity5.adapter;
                    listRecyclerView2.setAdapter(adapter);
                } else {
                    ItemAdapter adapter2 = activity9.adapter;
                    adapter2.addItems(mainList);
                }
                ((List_Activity_BO) pageOwner).isLoading = false;
                // A short page ends paging: 24 items leave isLastPage untouched, while 23, or an
                // empty page of 0, set it.
                if (mainList.size() < 24) {
                    ((List_Activity_BO) pageOwner).isLastPage = true;
                    break;
                } else {
                    break;
                }
            case 7:
                System.out.println(((IOException) payload).getMessage());
                ActivityHolder holder6 = (ActivityHolder) target;
                SearchActivity_BO activity10 = (SearchActivity_BO) holder6.activity;
                activity10.progressBar.setVisibility(View.GONE);
                // The duration value 1 is Toast.LENGTH_LONG.
                Toast.makeText((SearchActivity_BO) holder6.activity, "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", 1).show();
                break;
            case 8:
                System.out.println(((IOException) payload).getMessage());
                // Kind 8 only prints the message and changes no view.
                break;
            case 9:
                String htmlString = (String) payload;
                // A null payload only hides the progress animation, and a non-empty one starts a
                // fetch; an empty string does neither, so the animation stays as it was.
                if (htmlString == null) {
                    PageFetchCallback fetchCallback = (PageFetchCallback) target;
                    fetchCallback.activity.progressAnimation.setVisibility(View.GONE);
                }
                if (htmlString != null && !htmlString.isEmpty()) {
                    PageFetchCallback fetchCallback2 = (PageFetchCallback) target;
                    Server_Activity_BO activity11 = fetchCallback2.activity;
                    int defaultFlag = Server_Activity_BO.DEFAULT_FLAGS;
                    activity11.getClass();
                    // The proxy port text goes through Integer.parseInt, so a non-numeric value
                    // throws NumberFormatException before any request is made.
                    c0_2 clientBuilder = NetworkHelper.proxiedClientBuilder(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(activity11.proxyHostName, Integer.parseInt(activity11.proxyPortText))));
                    PageFetchCallback callback = new PageFetchCallback(activity11, 2);
                    clientBuilder.d(callback);
                    RequestInterceptor interceptor = new RequestInterceptor(2);
                    clientBuilder.c.add(interceptor);
                    d0_2 requestCall = new d0_2(clientBuilder);
                    // PageFetchCallback variant 2 is given to the builder, while variant 1
                    // receives the response to the payload URL.
                    PageFetchCallback callback2 = new PageFetchCallback(activity11, 1);
                    LogHelper.newCall(LogHelper.buildRequest(htmlString), requestCall).enqueue(callback2);
                }
                break;
            case 10:
                PageFetchCallback fetchCallback3 = (PageFetchCallback) target;
                WebView webView = fetchCallback3.activity.webView;
                // With a null base URL, relative links in the HTML resolve against about:blank
                // rather than the page the HTML came from.
                webView.loadDataWithBaseURL(null, (String) payload, "text/html", "UTF-8", null);
                break;
            case 11:
                String embedUrl = (String) payload;
                Server_Activity_BO activity12 = (Server_Activity_BO) target;
                List mainList2 = activity12.serverItems;
                // The payload URL fills both the first and last ServerItem arguments, under a
                // fixed label, and the UI is refreshed once the entry is added.
                ServerItem item = new ServerItem(embedUrl, "سيرفر :  ME", activity12.episodeTitle, activity12.itemName, activity12.detailUrl, embedUrl);
                mainList2.add(item);
                Server_Activity_BO.refreshUi(activity12);
                break;
            case 12:
                try {
                    // Each array element needs both "url" and "value" keys; a missing key, or a
                    // payload that is not a JSON array, throws JSONException and ends the loop.
                    JSONArray jsonArray = new JSONArray((String) payload);
                    while (index < jsonArray.length()) {
                        JSONObject obj = jsonArray.getJSONObject(index);
                        String link = obj.getString("url");
                        JSONObject obj2 = jsonArray.getJSONObject(index);
                        String value = obj2.getString("value");
                        // Only the first "auto" in value is replaced; for example "auto auto"
                        // keeps its second "auto", and the localized quality prefix is added in
                        // front of the result.
                        CharSequence replaced = value.replaceFirst("auto", "تلقائية ");
                        String quality = "جودة " + ((Object) replaced);
                        Log.d("Link", link);
                        Log.d("Quality", quality);
                        List mainList3 = ((HtmlBridge) target).activity.serverItems;
                        String finalQuality = quality;
                        Server_Activity_BO finalActivity = ((HtmlBridge) target).activity;
                        ServerItem item2 = new ServerItem(link, finalQuality, finalActivity.episodeTitle, ((HtmlBridge) target).activity.itemName, ((HtmlBridge) target).activity.detailUrl, link);
                        mainList3.add(item2);
                        // refreshUi runs after every added entry, so an array of 3 entries
                        // triggers 3 refreshes.
                        Server_Activity_BO.refreshUi(((HtmlBridge) target).activity);
                        index++;
                    }
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            case 13:
                System.out.println(((IOException) payload).getMessage());
                ResponseCallback fragmentCallback = (ResponseCallback) target;
                // Kinds 13, 14 and 20 only hide the host fragment's progress bar, while 16 to 19
                // also show its load error.
                fragmentCallback.host.progressBar.setVisibility(View.GONE);
                break;
            case 14:
                System.out.println(((IOException) payload).getMessage());
                ResponseCallback fragmentCallback2 = (ResponseCallback) target;
                fragmentCallback2.host.progressBar.setVisibility(View.GONE);
                break;
            case 15:
                String warningText = (String) payload;
                // A payload holding the marker substring shows the maintenance message and image,
                // hides the content and progress bar, and skips the config step below.
                if (warningText.contains("moviewitcher")) {
                    MoHomeFragment fragment = (MoHomeFragment) target;
                    fragment.errorLayout.setVisibility(View.VISIBLE);
                    fragment.errorText.setText("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر");
                    fragment.progressBar.setVisibility(View.GONE);
                    fragment.errorImage.setImageResource(R.drawable.error_image);
                    fragment.contentLayout.setVisibility(View.GONE);
                    break;
                }
                MoHomeFragment fragment2 = (MoHomeFragment) target;
                int fragmentFlag = MoHomeFragment.defaultFlag;
                MyApplication application = (MyApplication) fragment2.k().getApplication();
                AppConfig config = application.config;
                // A config already held by the application is applied at once; when it is null, a
                // ResponseCallback of kind 1 for the fragment is handed off instead of applying
                // anything here.
                if (config != null) {
                    fragment2.applyConfig(config);
                    break;
                } else {
                    com.google.protobuf.g_2 executor = new com.google.protobuf.g_2(9);
                    executor.A(new ResponseCallback(fragment2, 1));
                    break;
                }
            case 16:
                System.out.println(((IOException) payload).getMessage());
                ResponseCallback fragmentCallback3 = (ResponseCallback) target;
                fragmentCallback3.host.progressBar.setVisibility(View.GONE);
                MoHomeFragment.showLoadError(fragmentCallback3.host);
                break;
            case 17:
                System.out.println(((Exception) payload).getMessage());
                ResponseCallback fragmentCallback4 = (ResponseCallback) target;
                fragmentCallback4.host.progressBar.setVisibility(View.GONE);
                MoHomeFragment.showLoadError(fragmentCallback4.host);
                break;
            case 18:
                System.out.println(((IOException) payload).getMessage());
                ResponseCallback fragmentCallback5 = (ResponseCallback) target;
                fragmentCallback5.host.progressBar.setVisibility(View.GONE);
                MoHomeFragment.showLoadError(fragmentCallback5.host);
                break;
            case 19:
                System.out.println(((Exception) payload).getMessage());
                ResponseCallback fragmentCallback6 = (ResponseCallback) target;
                fragmentCallback6.host.progressBar.setVisibility(View.GONE);
                MoHomeFragment.showLoadError(fragmentCallback6.host);
                break;
            case 20:
                System.out.println(((IOException) payload).getMessage());
                ResponseCallback fragmentCallback7 = (ResponseCallback) target;
                fragmentCallback7.host.progressBar.setVisibility(View.GONE);
                break;
            case 21:
                System.out.println(((IOException) payload).getMessage());
                RequestHolder holder7 = (RequestHolder) target;
                ServerPanel panel = (ServerPanel) holder7.owner;
                // Target must be a RequestHolder whose owner is a ServerPanel; only its progress
                // bar is hidden.
                panel.progressBar.setVisibility(View.GONE);
                break;
            case 22:
                System.out.println(((IOException) payload).getMessage());
                ActivityHolder holder8 = (ActivityHolder) target;
                Episeod_Activity_CM activity13 = (Episeod_Activity_CM) holder8.activity;
                // Kinds 22 and 23 do the same work for the CM episode activity and differ only in
                // the payload type.
                activity13.progressBar.setVisibility(View.GONE);
                Episeod_Activity_CM.showLoadError((Episeod_Activity_CM) holder8.activity);
                break;
            case 23:
                System.out.println(((Exception) payload).getMessage());
                ActivityHolder holder9 = (ActivityHolder) target;
                Episeod_Activity_CM activity14 = (Episeod_Activity_CM) holder9.activity;
                activity14.progressBar.setVisibility(View.GONE);
                Episeod_Activity_CM.showLoadError((Episeod_Activity_CM) holder9.activity);
                break;
            case 24:
                System.out.println(((IOException) payload).getMessage());
                InfoResponseCallback callback3 = (InfoResponseCallback) target;
                // Kinds 24 to 27 are identical apart from the payload type; each shows the CM info
                // activity's load error through the callback's activity, without hiding any
                // spinner.
                Info_Activity_CM.showLoadError(callback3.activity);
                break;
            case 25:
                System.out.println(((Exception) payload).getMessage());
                InfoResponseCallback callback4 = (InfoResponseCallback) target;
                Info_Activity_CM.showLoadError(callback4.activity);
                break;
            case 26:
                System.out.println(((IOException) payload).getMessage());
                InfoResponseCallback callback5 = (InfoResponseCallback) target;
                Info_Activity_CM.showLoadError(callback5.activity);
                break;
            case 27:
                System.out.println(((Exception) payload).getMessage());
                InfoResponseCallback callback6 = (InfoResponseCallback) target;
                Info_Activity_CM.showLoadError(callback6.activity);
                break;
            case 28:
                String str2 = (String) payload;
                // Mirrors kind 4 for the CM info activity, with its own marker substring and with
                // NestedUiRunnable kind 10 as the task posted otherwise.
                if (str2.contains("coolcima")) {
                    Info_Activity_CM activity15 = (Info_Activity_CM) target;
                    activity15.setContentView(R.layout.error_info);
                    break;
                } else {
                    Info_Activity_CM activity16 = (Info_Activity_CM) target;
                    activity16.runOnUiThread(new NestedUiRunnable(this, 10));
                    break;
                }
            default:
                System.out.println(((IOException) payload).getMessage());
                ActivityHolder holder10 = (ActivityHolder) target;
                List_Activity_CM activity17 = (List_Activity_CM) holder10.activity;
                activity17.loadingView.setVisibility(View.GONE);
                Object cmOwner = holder10.activity;
                ((List_Activity_CM) cmOwner).progressBar.setVisibility(View.GONE);
                List_Activity_CM activity18 = (List_Activity_CM) cmOwner;
                // Unlike the BO list in kind 5, the error layout is made visible directly instead
                // of through a showLoadError call.
                activity18.errorLayout.setVisibility(View.VISIBLE);
                View retryView = activity18.retryButton;
                // setOnClickListener replaces any earlier listener, so repeated failures leave a
                // single retry handler, ClickCallback kind 12, on the button.
                retryView.setOnClickListener(new ClickCallback((List_Activity_CM) cmOwner, 12));
                break;
        }
    }
}
