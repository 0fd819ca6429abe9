/*
 * Runs one of thirty follow-up actions after a network, scrape or config step, with kind choosing
 * the branch and fixing what target and payload must be. Many branches handle failures: the
 * payload is an IOException or Exception whose message is printed, and the target is a callback or
 * holder whose screen has its progress view hidden and may get an error view or toast. Other
 * branches take a String payload, such as a URL to load into a hidden WebView, HTML to render, a
 * JSON list of quality links, a redirect argument, or a response body checked for a marker. Each
 * branch casts target and payload without checking, so callers must pair every kind with the
 * matching types or a ClassCastException follows.
 */
package app.handlers3;

import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.app.cimacloud.Server_RO.Activity.Info_Activity_RO;
import com.app.cimacloud.Server_RO.Activity.List_Activity_RO;
import com.app.cimacloud.Server_RO.Activity.SearchActivity_RO;
import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;
import com.app.cimacloud.Server_SA.Activity.Info_Activity_SA;
import com.app.cimacloud.Server_SA.Activity.List_Activity_SA;
import com.app.cimacloud.Server_SA.Activity.SearchActivity_SA;
import com.app.cimacloud.Server_SA.Activity.Server_Activity_SA;

import com.google.protobuf.g_2;

import app.ads.AppConfig;
import app.callbacks.UiActionRunnable;
import app.callbacks2.PageFinishedClient;
import app.clicks.ListActionListener;
import app.listing.ListingFragment;
import app.detail.DetailHolder;
import rofragments.DramaFragmentRef;
import app.util.LogHelper;
import app.servers.ServerEntry;
import app.ui.tasks.ScrapeCallback;
import app.ui2.CategoryHolder;
import app.ui2.HomeFragment;
import app.ui2.SyncRunnable;
import app.video.scrape.ServerHolder;
import app.videos.VideoItem;

import java.io.IOException;
import java.io.Serializable;

import ji.c0_2;
import ji.d0_2;

import org.json.JSONArray;
import org.json.JSONException;

public final class ServerLoadRunnable implements Runnable {
    public final int kind;
    /**
     * An IOException or Exception in the failure branches, a String (URL, HTML, JSON or response
     * body) in the rest.
     */
    public final Serializable payload;
    /**
     * The object the branch acts on; its required type depends on kind and ranges from activities
     * and fragments to callback holders.
     */
    public final Object target;

    public ServerLoadRunnable(Object obj, Serializable serializable, int kind) {
        this.kind = kind;
        this.target = obj;
        this.payload = serializable;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Serializable bundle = this.payload;
        Object obj = this.target;
        switch(kind) {
            case 0:
                // The payload is a response body: without the marker substring, the normal UI step
                // is posted through UiActionRunnable kind 12; with it, the screen is replaced by
                // the error_info layout.
                if(!((String)bundle).contains("dramaworld")) {
                    Info_Activity_RO infoActivity = (Info_Activity_RO)obj;
                    infoActivity.runOnUiThread(new UiActionRunnable(this, 12));
                    return;
                }
                Info_Activity_RO errorActivity = (Info_Activity_RO)obj;
                errorActivity.setContentView(R.layout.error_info);
                return;
            case 1:
                System.out.println(((IOException)bundle).getMessage());
                // The ScrapeCallback's context must be an Info_Activity_RO here; the error display
                // is handled by that class's static showLoadError.
                Info_Activity_RO.showLoadError(((Info_Activity_RO)((ScrapeCallback)obj).context));
                return;
            case 2:
                System.out.println(((IOException)bundle).getMessage());
                ScrapeCallback scrapeCallback = (ScrapeCallback)obj;
                ((List_Activity_RO)scrapeCallback.context).loadingView.setVisibility(8);
                List_Activity_RO listActivity = (List_Activity_RO)scrapeCallback.context;
                listActivity.listView.setVisibility(8);
                listActivity.errorLayout.setVisibility(0);
                // Retry is bound when the error is shown, using ListActionListener kind 29 on this
                // list activity.
                listActivity.retryButton.setOnClickListener(new ListActionListener(listActivity, 29));
                return;
            case 3:
                System.out.println(((IOException)bundle).getMessage());
                ScrapeCallback searchCallback = (ScrapeCallback)obj;
                ((SearchActivity_RO)searchCallback.context).loadingView.setVisibility(8);
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(((SearchActivity_RO)searchCallback.context), "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", 1).show();
                return;
            case 4:
                ServerHolder serverHolder = (ServerHolder)obj;
                // The activity comes from ServerHolder.owner, the payload is the first string
                // passed to fetchRedirect, and the holder's value is the second.
                Server_Activity_RO.fetchRedirect(((Server_Activity_RO)serverHolder.owner), ((String)bundle), ((String)serverHolder.value));
                return;
            case 5:
                Log.e("Error processVoesx", ((String)bundle));
                return;
            case 6:
                Server_Activity_RO.handleServerResponse(((ServerResponseHandler)obj).activity, (String)bundle);
                return;
            case 7:
                System.out.println(((IOException)bundle).getMessage());
                return;
            case 8:
                Server_Activity_RO serverActivity = (Server_Activity_RO)obj;
                // A new WebView is built on every run and made invisible (4 is View.INVISIBLE),
                // with JavaScript and DOM storage on and the app's user agent; scripts on the page
                // can call the TrackHolder exposed under the name Android.
                serverActivity.webView = new WebView(serverActivity);
                serverActivity.webView.setVisibility(4);
                WebSettings webSettings = serverActivity.webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setUserAgentString(serverActivity.getResources().getString(R.string.user_agent));
                serverActivity.webView.addJavascriptInterface(new TrackHolder(serverActivity, serverActivity), "Android");
                WebView webView = serverActivity.webView;
                // PageFinishedClient receives this runnable itself, so it has access to this
                // branch's target and payload.
                PageFinishedClient pageFinishedClient = new PageFinishedClient(this, 3);
                webView.setWebViewClient(pageFinishedClient);
                serverActivity.webView.clearHistory();
                String url = (String)bundle;
                d0_2 client;
                // checkMarker picks the client: if it contains "check", a d0_2 is built from a new
                // c0_2; otherwise createProxyCall supplies it.
                if(serverActivity.checkMarker.contains("check")) {
                    c0_2 clientBuilder = new c0_2();
                    client = new d0_2(clientBuilder);
                }
                else {
                    client = serverActivity.createProxyCall();
                }
                // The request is enqueued asynchronously, and the response goes to
                // PageLoadCallback kind 0; branch 9 is the step that takes a PageLoadCallback
                // target and writes HTML into this same webView field.
                LogHelper.newCall(LogHelper.buildRequest(url), client).enqueue(new PageLoadCallback(serverActivity, 0));
                return;
            case 9:
                PageLoadCallback pageLoadCallback = (PageLoadCallback)obj;
                // With a null base URL, relative links in the HTML resolve against about:blank.
                pageLoadCallback.activity.webView.loadDataWithBaseURL(null, ((String)bundle), "text/html", "UTF-8", null);
                return;
            case 10:
                try {
                    // Expects an array of objects, each with url and value; for example,
                    // {"url":"a.m3u8","value":"auto"} becomes one VideoItem whose label is the
                    // Arabic prefix with its first "auto" replaced by an Arabic word.
                    JSONArray qualities = new JSONArray(((String)bundle));
                    for(int k = 0; k < qualities.length(); ++k) {
                        String link = qualities.getJSONObject(k).getString("url");
                        String quality = ("جودة " + qualities.getJSONObject(k).getString("value")).replaceFirst("auto", "تلقائية ");
                        Log.d("Link", link);
                        Log.d("Quality", quality);
                        ((TrackHolder)obj).activity.videoItems.add(new VideoItem(link, quality, ((TrackHolder)obj).activity.showName, ((TrackHolder)obj).activity.episode, ((TrackHolder)obj).activity.detailUrl, link, ""));
                        // postUiUpdate is called inside the loop, once per entry, so an array of
                        // three qualities triggers three updates.
                        Server_Activity_RO.postUiUpdate(((TrackHolder)obj).activity);
                    }
                }
                catch(JSONException jsonException) {
                    // A parse error partway through the array keeps the items already added, then
                    // hides the progress bar and shows the error toast.
                    jsonException.printStackTrace();
                    Server_Activity_RO failedActivity = ((TrackHolder)obj).activity;
                    failedActivity.progressBar.setVisibility(8);
                    Toast.makeText(failedActivity, "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", 1).show();
                }
                return;
            case 11:
                System.out.println(((IOException)bundle).getMessage());
                ((DetailHolder)obj).fragment.progressAnimation.setVisibility(8);
                return;
            case 12:
                System.out.println(((IOException)bundle).getMessage());
                ((DetailHolder)obj).fragment.progressAnimation.setVisibility(8);
                return;
            case 13:
                System.out.println(((IOException)bundle).getMessage());
                ((DetailHolder)obj).fragment.progressAnimation.setVisibility(8);
                return;
            case 14:
                // If the body contains the marker, the listing shows a maintenance message with
                // the retry button hidden; if not, the app config is applied or loaded.
                if(((String)bundle).contains("dramaworld")) {
                    ListingFragment detailFragment = (ListingFragment)obj;
                    detailFragment.errorLayout.setVisibility(0);
                    detailFragment.noInternetText.setText("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر");
                    detailFragment.progressAnimation.setVisibility(8);
                    detailFragment.errorImage.setImageResource(R.drawable.error_image);
                    detailFragment.retryButton.setVisibility(8);
                    return;
                }
                ListingFragment configFragment = (ListingFragment)obj;
                // The config is read from the MyApplication instance; if it is still null, a g_2
                // built with 9 is handed a DramaFragmentRef of kind 1 for this fragment.
                AppConfig appConfig = ((MyApplication)configFragment.k().getApplication()).config;
                if(appConfig != null) {
                    configFragment.applyConfig(appConfig);
                    return;
                }
                g_2 detailLoader = new g_2(9);
                detailLoader.A(new DramaFragmentRef(configFragment, 1));
                return;
            case 15:
                System.out.println(((IOException)bundle).getMessage());
                DetailHolder detailHolder = (DetailHolder)obj;
                detailHolder.fragment.progressAnimation.setVisibility(8);
                // Branches 15 and 16 are the same: hide the progress animation, then show the
                // fragment's load error.
                ListingFragment.showLoadError(detailHolder.fragment);
                return;
            case 16:
                System.out.println(((IOException)bundle).getMessage());
                DetailHolder failedHolder = (DetailHolder)obj;
                failedHolder.fragment.progressAnimation.setVisibility(8);
                ListingFragment.showLoadError(failedHolder.fragment);
                return;
            case 17:
                System.out.println(((IOException)bundle).getMessage());
                ((DetailHolder)obj).fragment.progressAnimation.setVisibility(8);
                return;
            case 18:
                System.out.println(((IOException)bundle).getMessage());
                ((rofragment.RoSearchFragment)((ScrapeCallback)obj).context).loadingView.setVisibility(8);
                return;
            case 19:
                System.out.println(((IOException)bundle).getMessage());
                Info_Activity_SA.showLoadError(((Info_Activity_SA)((ScrapeCallback)obj).context));
                return;
            case 20:
                // Same as branch 19, except that the payload may be any Exception, not only an
                // IOException.
                System.out.println(((Exception)bundle).getMessage());
                Info_Activity_SA.showLoadError(((Info_Activity_SA)((ScrapeCallback)obj).context));
                return;
            case 21:
                // Same logic as branch 0 for the SA info screen, with a different marker and
                // UiActionRunnable kind 29.
                if(((String)bundle).contains("animeslayer")) {
                    ((Info_Activity_SA)obj).setContentView(R.layout.error_info);
                }
                else {
                    ((Info_Activity_SA)obj).runOnUiThread(new UiActionRunnable(this, 29));
                }
                return;
            case 22:
                System.out.println(((IOException)bundle).getMessage());
                ScrapeCallback listCallback = (ScrapeCallback)obj;
                ((List_Activity_SA)listCallback.context).loadingView.setVisibility(8);
                List_Activity_SA listActivitySa = (List_Activity_SA)listCallback.context;
                listActivitySa.listView.setVisibility(8);
                listActivitySa.errorLayout.setVisibility(0);
                // Branches 22 and 23 put the SA list screen into the same error state, with retry
                // bound to ListRetryListener kind 4.
                listActivitySa.retryButton.setOnClickListener(new ListRetryListener(listActivitySa, 4));
                return;
            case 23:
                System.out.println(((Exception)bundle).getMessage());
                ScrapeCallback retryCallback = (ScrapeCallback)obj;
                ((List_Activity_SA)retryCallback.context).loadingView.setVisibility(8);
                List_Activity_SA retryActivity = (List_Activity_SA)retryCallback.context;
                retryActivity.listView.setVisibility(8);
                retryActivity.errorLayout.setVisibility(0);
                retryActivity.retryButton.setOnClickListener(new ListRetryListener(retryActivity, 4));
                return;
            case 24:
                System.out.println(((IOException)bundle).getMessage());
                ScrapeCallback searchCallbackSa = (ScrapeCallback)obj;
                ((SearchActivity_SA)searchCallbackSa.context).loadingView.setVisibility(8);
                Toast.makeText(((SearchActivity_SA)searchCallbackSa.context), "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", 1).show();
                return;
            case 25:
                Server_Activity_SA serverActivitySa = (Server_Activity_SA)obj;
                // The payload URL fills both the first and the last field of the entry, alongside
                // the activity's current title, image and info, and then the displayed server list
                // is refreshed.
                serverActivitySa.serverList.add(new ServerEntry(((String)bundle), "سيرفر :  PX", serverActivitySa.itemTitle, serverActivitySa.itemImage, serverActivitySa.itemInfo, ((String)bundle)));
                serverActivitySa.updateServerList();
                return;
            case 26:
                System.out.println(((IOException)bundle).getMessage());
                return;
            case 27:
                System.out.println(((IOException)bundle).getMessage());
                ((CategoryHolder)obj).fragment.progressAnimation.setVisibility(8);
                return;
            case 28:
                System.out.println(((IOException)bundle).getMessage());
                ((CategoryHolder)obj).fragment.progressAnimation.setVisibility(8);
                return;
            default:
                // Same logic as branch 14 for HomeFragment, with the other marker and SyncRunnable
                // kind 1 as the fallback when no config is loaded.
                if(((String)bundle).contains("animeslayer")) {
                    HomeFragment homeFragment = (HomeFragment)obj;
                    homeFragment.errorLayout.setVisibility(0);
                    homeFragment.noInternetText.setText("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر");
                    homeFragment.progressAnimation.setVisibility(8);
                    homeFragment.errorImage.setImageResource(R.drawable.error_image);
                    homeFragment.retryButton.setVisibility(8);
                    return;
                }
                HomeFragment configHome = (HomeFragment)obj;
                AppConfig homeConfig = ((MyApplication)configHome.k().getApplication()).config;
                if(homeConfig != null) {
                    configHome.applyConfig(homeConfig);
                    return;
                }
                g_2 homeLoader = new g_2(9);
                homeLoader.A(new SyncRunnable(configHome, 1));
                return;
        }
    }
}
