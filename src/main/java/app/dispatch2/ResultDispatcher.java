/*
 * A single Runnable holding 30 branches of completion handling for the Server_SO and Server_SV
 * screens, the home, favourites and error fragments, and the video-link screens. The action set at
 * construction selects a case, and only that case decides what target and payload must be. Each
 * case casts them to its own types, so a mismatched pair throws ClassCastException when run. Most
 * cases print an IOException's message and hide a spinner. The others swap or reload a screen,
 * start a follow-up request, build a WebView, or turn a JSON list of links into list items.
 */
package app.dispatch2;

import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.app.cimacloud.Server_SO.Activity.Info_Activity_SO;
import com.app.cimacloud.Server_SO.Activity.List_Activity_SO;
import com.app.cimacloud.Server_SO.Activity.SearchActivity_SO;
import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;
import com.app.cimacloud.Server_SV.Activity.Info_Activity_SV;
import com.app.cimacloud.Server_SV.Activity.List_Activity_SV;
import com.app.cimacloud.Server_SV.Activity.SearchActivity_SV;
import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.Proxy;

import ji.c0_2;
import ji.d0_2;

import org.json.JSONArray;
import org.json.JSONException;

import app.ads.AppConfig;
import app.dispatch.TaskDispatcher;
import app.entries.VideoEntry;
import app.fragments.FavoritesFragment;
import app.fragments.FragmentHolder;
import app.fragments.HomeFragment;
import app.fragments.ServerFragmentTask;
import app.handlers.ErrorHandlerHolder;
import app.handlers.ErrorScreen;
import app.handlers3.ClickListener;
import app.video.server.LogInterceptor;
import app.links.VideoLink;
import network.NetworkHelper;
import app.ui.tasks.ScrapeCallback;
import app.util.LogHelper;
import app.server.callbacks2.RequestInterceptor;
import app.video.links.JsBridge;
import app.video.links.TurboLinkCallbacks;
import app.video.links.WebViewCallback;
import app.video.scrape.MultiTaskHandler;
import app.callbacks2.PageFinishedClient;

public final class ResultDispatcher implements Runnable { public final Object target; public final Serializable payload; public final int action;
    public ResultDispatcher(Object target, Serializable payload, int action) {
        super();
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0: {
                // Case 0: the payload is a page body. If it contains a fixed marker substring, the
                // detail screen is swapped for the error_info layout. Otherwise, this dispatcher
                // is wrapped in a DispatchTask with action 28 and posted to the UI thread.
                if(((String)this.payload).contains("seedrama")) {
                    ((Info_Activity_SO)this.target).setContentView(R.layout.error_info);
                }
                else {
                    ((Info_Activity_SO)this.target).runOnUiThread(new app.server.callbacks.DispatchTask(this, 28));
                }

                return;
            }
            case 1: {
                System.out.println(((IOException)this.payload).getMessage());
                // Case 1 handles a list-page load failure: it hides both the full-screen and
                // load-more spinners, shows the error panel, and arms the retry button with
                // ClickListener action 11.
                List_Activity_SO listActivity = (List_Activity_SO)((ScrapeCallback)this.target).context;
                listActivity.progressBar.setVisibility(8);
                listActivity.loadMoreProgress.setVisibility(8);
                listActivity.errorLayout.setVisibility(0);
                listActivity.retryButton.setOnClickListener(new ClickListener(listActivity, 11));
                return;
            }
            case 2: {
                System.out.println(((IOException)this.payload).getMessage());
                ((SearchActivity_SO)((TaskHolder)this.target).owner).progressBar.setVisibility(8);
                // Toast duration 1 is Toast.LENGTH_LONG, and the message asks the user to try
                // again.
                Toast.makeText(((SearchActivity_SO)((TaskHolder)this.target).owner), "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", 1).show();
                return;
            }
            // Cases 3 and 21 log the payload string under an error tag; cases 4 and 22 only print
            // an IOException's message.
            case 3: {
                Log.e("Error processVoesx", ((String)this.payload));
                return;
            }
            case 4: {
                System.out.println(((IOException)this.payload).getMessage());
                return;
            }
            case 5: {
                // Case 5: the payload is a URL that may be null. Null only hides the spinner. An
                // empty string matches neither test, so nothing happens and the spinner stays
                // visible.
                String url = (String)this.payload;
                if(url == null) {
                    ((HttpResponseCallback)this.target).activity.progressBar.setVisibility(8);
                }

                if(url != null && !url.isEmpty()) {
                    Server_Activity_SO activity = ((HttpResponseCallback)this.target).activity;
                    // When sourceMode contains "check", the client is built from a fresh c0_2 with
                    // no proxy set here; otherwise the activity's createProxyClient supplies it.
                    // The response goes to an HttpResponseCallback with action 1.
                    d0_2 client = activity.sourceMode.contains("check") ? new d0_2(new c0_2()) : activity.createProxyClient();
                    LogHelper.newCall(LogHelper.newRequest(url), client).enqueue(new HttpResponseCallback(activity, 1));
                }

                return;
            }
            // Case 6 renders the fetched HTML in the activity's WebView with a null base URL, so
            // the page gets about:blank as its origin.
            case 6: {
                ((HttpResponseCallback)this.target).activity.webView.loadDataWithBaseURL(null, ((String)this.payload), "text/html", "UTF-8", null);
                return;
            }
            case 7: {
                try {
                    // Case 7: the payload is a JSON array of objects with "url" and "value"
                    // fields. Each object becomes a VideoLink labelled with the Arabic word for
                    // quality plus the value, with the first "auto" replaced by the Arabic for
                    // automatic; for example, value "720p" gives "جودة 720p".
                    JSONArray array = new JSONArray(((String)this.payload));
                    int i;
                    for(i = 0; i < array.length(); ++i) {
                        String url = array.getJSONObject(i).getString("url");
                        String quality = "جودة " + array.getJSONObject(i).getString("value").replaceFirst("auto", "تلقائية ");
                        Log.d("Link", url);
                        Log.d("Quality", quality);
                        ((HtmlBridge)this.target).activity.items.add(new VideoLink(url, quality, ((HtmlBridge)this.target).activity.episodes, ((HtmlBridge)this.target).activity.title, ((HtmlBridge)this.target).activity.detailUrl, url));
                        // The UI update is posted once per parsed link, not once after the loop.
                        // If a later element fails to parse, the links already added stay in
                        // items.
                        Server_Activity_SO.postUiUpdate(((HtmlBridge)this.target).activity);
                    }
                }
                catch(JSONException e) {
                    e.printStackTrace();
                }

                return;
            }
            case 8: {
                // Cases 8, 9, 10 and 14 only print the failure and hide the fragment's spinner.
                // Cases 12 and 13 also call HomeFragment.onLoadFailed.
                System.out.println(((IOException)this.payload).getMessage());
                ((FragmentHolder)this.target).fragment.progressBar.setVisibility(8);
                return;
            }
            case 9: {
                System.out.println(((IOException)this.payload).getMessage());
                ((FragmentHolder)this.target).fragment.progressBar.setVisibility(8);
                return;
            }
            case 10: {
                System.out.println(((IOException)this.payload).getMessage());
                ((FragmentHolder)this.target).fragment.progressBar.setVisibility(8);
                return;
            }
            case 11: {
                // Case 11: the payload is the home page body, and a fixed marker substring means
                // the server is under maintenance. That state is shown as an error panel with the
                // content hidden.
                if(((String)this.payload).contains("seedrama")) {
                    ((HomeFragment)this.target).errorLayout.setVisibility(0);
                    ((HomeFragment)this.target).errorText.setText("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر");
                    ((HomeFragment)this.target).progressBar.setVisibility(8);
                    ((HomeFragment)this.target).errorImage.setImageResource(R.drawable.error_image);
                    ((HomeFragment)this.target).contentLayout.setVisibility(8);
                }
                else {
                    HomeFragment fragment = (HomeFragment)this.target;
                    // If the application object has no AppConfig loaded yet, the fragment is
                    // handed to a ServerFragmentTask with action 1 instead of being loaded
                    // directly.
                    AppConfig config = ((MyApplication)fragment.k().getApplication()).config;
                    if(config != null) {
                        fragment.loadWithConfig(config);
                    }
                    else {
                        new com.google.protobuf.g_2(9).A(new ServerFragmentTask(((HomeFragment)this.target), 1));
                    }
                }

                return;
            }
            case 12: {
                System.out.println(((IOException)this.payload).getMessage());
                ((FragmentHolder)this.target).fragment.progressBar.setVisibility(8);
                HomeFragment.onLoadFailed(((FragmentHolder)this.target).fragment);
                return;
            }
            case 13: {
                System.out.println(((IOException)this.payload).getMessage());
                ((FragmentHolder)this.target).fragment.progressBar.setVisibility(8);
                HomeFragment.onLoadFailed(((FragmentHolder)this.target).fragment);
                return;
            }
            case 14: {
                System.out.println(((IOException)this.payload).getMessage());
                ((FragmentHolder)this.target).fragment.progressBar.setVisibility(8);
                return;
            }
            case 15: {
                System.out.println(((IOException)this.payload).getMessage());
                ((FavoritesFragment)((TaskHolder)this.target).owner).progressBar.setVisibility(8);
                return;
            }
            case 16: {
                // Case 16 mirrors case 0 for Info_Activity_SV, with its own marker substring and a
                // DispatchTask with action 13.
                if(((String)this.payload).contains("eisk")) {
                    ((Info_Activity_SV)this.target).setContentView(R.layout.error_info);
                }
                else {
                    ((Info_Activity_SV)this.target).runOnUiThread(new DispatchTask(this, 13));
                }

                return;
            }
            case 17: {
                System.out.println(((IOException)this.payload).getMessage());
                Info_Activity_SV.onLoadFailed(((Info_Activity_SV)((TaskHolder)this.target).owner));
                return;
            }
            case 18: {
                System.out.println(((IOException)this.payload).getMessage());
                // Case 18 mirrors case 1 for List_Activity_SV, with retry action 15.
                List_Activity_SV listActivity = (List_Activity_SV)((TaskHolder)this.target).owner;
                listActivity.progressBar.setVisibility(8);
                listActivity.loadMoreProgress.setVisibility(8);
                listActivity.errorLayout.setVisibility(0);
                listActivity.retryButton.setOnClickListener(new ClickListener(listActivity, 15));
                return;
            }
            case 19: {
                System.out.println(((IOException)this.payload).getMessage());
                ((SearchActivity_SV)((TaskHolder)this.target).owner).loadingAnimation.setVisibility(8);
                Toast.makeText(((SearchActivity_SV)((TaskHolder)this.target).owner), "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", 1).show();
                return;
            }
            case 20: {
                // Case 20: the payload is a page URL. It is passed both to TurboLinkCallbacks
                // (action 8) and to fetchPageDefault on a MultiTaskHandler with action 12.
                Server_Activity_SV activity = ((Server_Activity_SV)((TaskDispatcher)this.target).target);
                String url = ((String)this.payload);
                new MultiTaskHandler(activity, new TurboLinkCallbacks(activity, url, 8), 12).fetchPageDefault(url);
                return;
            }
            case 21: {
                Log.e("Error processVoesx", ((String)this.payload));
                return;
            }
            case 22: {
                System.out.println(((IOException)this.payload).getMessage());
                return;
            }
            // Case 23 builds a new hidden WebView (4 is View.INVISIBLE) that replaces the
            // activity's previous one, then fetches the payload URL through an HTTP proxy.
            case 23: {
                ((Server_Activity_SV)this.target).webView = new WebView(((Server_Activity_SV)this.target));
                ((Server_Activity_SV)this.target).webView.setVisibility(4);
                WebSettings settings = ((Server_Activity_SV)this.target).webView.getSettings();
                // JavaScript is enabled because the JsBridge added below is exposed to page
                // scripts as the global object Android.
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setUserAgentString(((Server_Activity_SV)this.target).getResources().getString(R.string.user_agent));
                ((Server_Activity_SV)this.target).webView.addJavascriptInterface(new JsBridge(((Server_Activity_SV)this.target), ((Server_Activity_SV)this.target)), "Android");
                ((Server_Activity_SV)this.target).webView.setWebViewClient(new PageFinishedClient(this, 6));
                ((Server_Activity_SV)this.target).webView.clearHistory();
                // proxyPort goes through Integer.parseInt, so a null or non-numeric port throws
                // NumberFormatException before any request is made.
                Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(((Server_Activity_SV)this.target).proxyHost, Integer.parseInt(((Server_Activity_SV)this.target).proxyPort)));
                // Before the client is built, the proxy client builder gets a WebViewCallback
                // (action 5) through d and a LogInterceptor through b, and a RequestInterceptor is
                // appended to its c list.
                c0_2 builder = NetworkHelper.proxyClientBuilder(proxy);
                builder.d(new WebViewCallback(((Server_Activity_SV)this.target), 5));
                builder.b(new LogInterceptor(1));
                builder.c.add(new RequestInterceptor(5));
                d0_2 client = new d0_2(builder);
                LogHelper.newCall(LogHelper.newRequest(((String)this.payload)), client).enqueue(new app.ads.ScrapeCallback(((Server_Activity_SV)this.target), 15));
                return;
            }
            // Case 24 does what case 6 does, but for the Server_Activity_SV WebView, which it
            // reaches through the ScrapeCallback's context.
            case 24: {
                ((Server_Activity_SV)((app.ads.ScrapeCallback)this.target).context).webView.loadDataWithBaseURL(null, ((String)this.payload), "text/html", "UTF-8", null);
                return;
            }
            case 25: {
                try {
                    // Case 25 mirrors case 7 for Server_Activity_SV: it adds VideoEntry items and
                    // calls showLoadingError after each one. A JSONException stops the loop but
                    // keeps the items already added.
                    JSONArray array = new JSONArray(((String)this.payload));
                    int i;
                    for(i = 0; i < array.length(); ++i) {
                        String url = array.getJSONObject(i).getString("url");
                        String quality = "جودة " + array.getJSONObject(i).getString("value").replaceFirst("auto", "تلقائية ");
                        Log.d("Link", url);
                        Log.d("Quality", quality);
                        ((JsBridge)this.target).activity.items.add(new VideoEntry(url, quality, ((JsBridge)this.target).activity.episodeTitle, ((JsBridge)this.target).activity.showName, ((JsBridge)this.target).activity.detailUrl, url));
                        Server_Activity_SV.showLoadingError(((JsBridge)this.target).activity);
                    }

                    return;
                }
                catch(JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 26: {
                // Cases 26 and 27 hide the ErrorScreen fragment's spinner and call
                // ErrorScreen.onLoadFailed. Case 27 accepts any Exception as payload, while case
                // 26 expects an IOException.
                System.out.println(((IOException)this.payload).getMessage());
                ((ErrorHandlerHolder)this.target).fragment.progressBar.setVisibility(8);
                ErrorScreen.onLoadFailed(((ErrorHandlerHolder)this.target).fragment);
                return;
            }
            case 27: {
                System.out.println(((Exception)this.payload).getMessage());
                ((ErrorHandlerHolder)this.target).fragment.progressBar.setVisibility(8);
                ErrorScreen.onLoadFailed(((ErrorHandlerHolder)this.target).fragment);
                return;
            }
            case 28: {
                // Case 28 and the default branch only print and hide the spinner, so any action
                // above 28 is treated as an ErrorHandlerHolder failure with an IOException
                // payload.
                System.out.println(((IOException)this.payload).getMessage());
                ((ErrorHandlerHolder)this.target).fragment.progressBar.setVisibility(8);
                return;
            }
            default: {
                System.out.println(((IOException)this.payload).getMessage());
                ((ErrorHandlerHolder)this.target).fragment.progressBar.setVisibility(8);
            }
        }
    }
}
