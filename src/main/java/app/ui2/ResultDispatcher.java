/*
 * Runs one of thirty small handlers picked by kind: cases 0 to 28 plus a default for any other
 * value. Each case casts target to the object that owns the affected screen and payload to what
 * that case needs, such as an exception, page or script text, a collection or a JSON string, so a
 * kind paired with the wrong objects throws ClassCastException. Most failure cases print the
 * exception message, hide progress views and, for some screens, show an error layout. The success
 * cases parse page or script text, fill or page a list, load HTML into a WebView, or start a
 * follow-up request through a proxy.
 */
package app.ui2;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.app.cimacloud.Server_SM.Activity.Episeod_Activity_SM;
import com.app.cimacloud.Server_SM.Activity.Info_Activity_SM;
import com.app.cimacloud.Server_SM.Activity.List_Activity_SM;
import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;
import com.app.cimacloud.Server_SO.Activity.Episeod_Activity_SO;

import app.scrape.PageCallback;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.AbstractCollection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ji.c0_2;
import ji.d0_2;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.tasks.ScrapeCallback;
import app.ui.tasks.UiUpdateRunnable;

import app.server.callbacks2.ServerCallback;
import app.server.callbacks2.RequestInterceptor;

import app.server.callbacks2.ViewHolderPair;
import app.server.callbacks2.ViewHolder;

import app.animation.AnimationLoader;
import app.animation.AnimationActivity;
import app.animation.AnimationCallbackState;
import app.animation.AnimationProxyCallback;

import app.adapters.ListAdapter;

import app.util.LogHelper;

import network.NetworkHelper;

import app.requests.RequestCallback;

import app.tasks.UiTask;

import app.video.VideoEntry;

import app.dispatch2.EpisodeClickHandler;

import app.ads.AppConfig;

public final class ResultDispatcher implements Runnable {
    public final int kind;
    /**
     * Owner of the affected screen; depending on kind it is a CategoryHolder, ScrapeCallback,
     * PageCallback, activity, ViewHolder, ViewHolderPair, ServerCallback, RequestCallback or
     * AnimationCallbackState.
     */
    public final Object target;
    /**
     * Result or failure handed to the case: an IOException or Exception on failure paths, page or
     * script text, a JSON string, or a collection whose size drives paging.
     */
    public final Serializable payload;

    public ResultDispatcher(Object owner, Serializable payload, int kind) {
        this.kind = kind;
        this.target = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kinds 0 to 3 are the home screen's failure paths: each prints the exception message,
            // hides the spinner and calls showErrorLayout; a null message prints as the word null.
            case 0:
                System.out.println(((IOException) payload).getMessage());
                CategoryHolder categoryHolder = (CategoryHolder) target;
                categoryHolder.fragment.progressAnimation.setVisibility(View.GONE);
                HomeFragment.showErrorLayout(categoryHolder.fragment);
                return;
            case 1:
                System.out.println(((Exception) payload).getMessage());
                CategoryHolder homeFragment5 = (CategoryHolder) target;
                homeFragment5.fragment.progressAnimation.setVisibility(View.GONE);
                HomeFragment.showErrorLayout(((CategoryHolder) target).fragment);
                return;
            case 2:
                System.out.println(((IOException) payload).getMessage());
                CategoryHolder homeFragment7 = (CategoryHolder) target;
                homeFragment7.fragment.progressAnimation.setVisibility(View.GONE);
                HomeFragment.showErrorLayout(((CategoryHolder) target).fragment);
                return;
            case 3:
                System.out.println(((Exception) payload).getMessage());
                CategoryHolder homeFragment9 = (CategoryHolder) target;
                homeFragment9.fragment.progressAnimation.setVisibility(View.GONE);
                HomeFragment.showErrorLayout(((CategoryHolder) target).fragment);
                return;
            // Kind 4 only stops the spinner and leaves the rest of the home screen as it is.
            case 4:
                System.out.println(((IOException) payload).getMessage());
                CategoryHolder searchFragment4 = (CategoryHolder) target;
                searchFragment4.fragment.progressAnimation.setVisibility(View.GONE);
                return;
            // The search screen is reached through the callback's context, which must be a
            // SearchFragment.
            case 5:
                System.out.println(((IOException) payload).getMessage());
                ScrapeCallback searchCallback5 = (ScrapeCallback) target;
                ((SearchFragment) searchCallback5.context).progressBar.setVisibility(View.GONE);
                return;
            // Kinds 6 and 7 hand page text to parsePage; 7 first posts a UI update, which runs at
            // once if already on the UI thread and is otherwise queued, so it may run before or
            // after parsing.
            case 6:
                Episeod_Activity_SM.parsePage((Episeod_Activity_SM) ((PageCallback) target).owner, (String) payload);
                return;
            case 7:
                ((Episeod_Activity_SM) target).runOnUiThread(new UiUpdateRunnable(this, 12));
                Episeod_Activity_SM.parsePage((Episeod_Activity_SM) target, (String) payload);
                return;
            // A page containing the fixed marker string swaps the whole Info screen to the
            // error_info layout; otherwise a follow-up task is posted to the UI thread.
            case 8:
                if (((String) payload).contains("wecima")) {
                    ((Info_Activity_SM) target).setContentView(R.layout.error_info);
                    return;
                } else {
                    ((Info_Activity_SM) target).runOnUiThread(new app.server.callbacks.DispatchTask(this, 12));
                    return;
                }
            // Kinds 9 to 11 report Info screen failures; 10 reaches the activity one level deeper,
            // through the RequestCallback's inner ScrapeCallback.
            case 9:
                System.out.println(((IOException) payload).getMessage());
                ScrapeCallback actionInfo_4 = (ScrapeCallback) target;
                Info_Activity_SM.showError((Info_Activity_SM) actionInfo_4.context);
                return;
            case 10:
                System.out.println(((Exception) payload).getMessage());
                RequestCallback actionInfo_6 = (RequestCallback) target;
                ScrapeCallback actionInfo_5 = (ScrapeCallback) actionInfo_6.callback;
                Info_Activity_SM.showError((Info_Activity_SM) actionInfo_5.context);
                return;
            case 11:
                System.out.println(((Exception) payload).getMessage());
                ScrapeCallback infoCallback11 = (ScrapeCallback) target;
                Info_Activity_SM.showError((Info_Activity_SM) infoCallback11.context);
                return;
            // Both the first-page spinner and the load-more spinner are hidden before the error
            // shows, so neither is left running.
            case 12:
                System.out.println(((IOException) payload).getMessage());
                ScrapeCallback listCallback12 = (ScrapeCallback) target;
                ((List_Activity_SM) listCallback12.context).progressBar.setVisibility(8);
                ((List_Activity_SM) listCallback12.context).loadMoreProgress.setVisibility(8);
                List_Activity_SM.showError((List_Activity_SM) listCallback12.context);
                return;
            case 13:
                // Payload is the result collection for one page; only its size is used here, while
                // the items themselves are read from the activity's fields.
                AbstractCollection SizeResponse = (fj.d_2) payload;
                // An empty page ends paging by setting isLastPage, and loadCount is not advanced.
                if (SizeResponse.size() == 0) {
                    ScrapeCallback listCallback13 = (ScrapeCallback) target;
                    ((List_Activity_SM) listCallback13.context).isLastPage = true;
                    ((List_Activity_SM) listCallback13.context).progressBar.setVisibility(8);
                    ((List_Activity_SM) listCallback13.context).loadMoreProgress.setVisibility(8);
                    System.out.println("SizeResponse : " + SizeResponse);
                } else {
                    ScrapeCallback listCallback13 = (ScrapeCallback) target;
                    ((List_Activity_SM) listCallback13.context).progressBar.setVisibility(8);
                    ((List_Activity_SM) listCallback13.context).loadMoreProgress.setVisibility(8);
                    // On the first successful load the adapter is built over items and attached
                    // with the stored layout manager; later loads take the other branch.
                    if (((List_Activity_SM) listCallback13.context).loadCount == 1) {
                        ((List_Activity_SM) listCallback13.context).adapter = new ListAdapter((List_Activity_SM) listCallback13.context, 1, ((List_Activity_SM) listCallback13.context).items);
                        ((List_Activity_SM) listCallback13.context).recyclerView.setLayoutManager(((List_Activity_SM) listCallback13.context).layoutManager);
                        ((List_Activity_SM) listCallback13.context).recyclerView.setAdapter(((List_Activity_SM) listCallback13.context).adapter);
                    } else {
                        // Later loads append newItems unless currentPage is 1, then mark the last
                        // page once currentPage reaches totalPages, e.g. page 3 of 3 sets
                        // isLastPage and page 2 of 3 does not; isLoading is cleared only on this
                        // branch, not on the first load.
                        if (((List_Activity_SM) listCallback13.context).currentPage != 1) {
                            ((List_Activity_SM) listCallback13.context).adapter.addItems(((List_Activity_SM) listCallback13.context).newItems);
                        }
                        if (((List_Activity_SM) listCallback13.context).currentPage >= ((List_Activity_SM) listCallback13.context).totalPages) {
                            ((List_Activity_SM) listCallback13.context).isLastPage = true;
                        }
                        ((List_Activity_SM) listCallback13.context).isLoading = false;
                    }
                    ((List_Activity_SM) listCallback13.context).loadCount++;
                }
                return;
            case 14:
                System.out.println(((Exception) payload).getMessage());
                ScrapeCallback listCallback14 = (ScrapeCallback) target;
                ((List_Activity_SM) listCallback14.context).progressBar.setVisibility(8);
                ((List_Activity_SM) listCallback14.context).loadMoreProgress.setVisibility(8);
                List_Activity_SM.showError((List_Activity_SM) listCallback14.context);
                return;
            case 15:
                // The ViewHolder supplies the activity that receives the UI tasks and the referer
                // passed along with each URL.
                Activity activity = ((ViewHolder) target).activity;
                String script = (String) payload;
                String referer = ((ViewHolder) target).referer;

                // Collects every {format: '...', src: "..."} entry from the player script
                Pattern pattern = Pattern.compile("\\{\\s*format:\\s*'([^']+)'\\s*,\\s*src:\\s*\"([^\"]+)\"", Pattern.MULTILINE);
                Matcher matcher = pattern.matcher(script);

                // Every match yields a quality label and a URL; for text like {format: '1080p',
                // src: "v.m3u8"} group 1 is 1080p and group 2 is v.m3u8.
                while (matcher.find()) {
                    String quality = matcher.group(1);
                    String url = matcher.group(2);

                    // The auto entry is skipped case-insensitively; other labels are stripped to
                    // digits and the letter p, so '720p HD' becomes 720p.
                    if (!quality.equalsIgnoreCase("auto")) {
                        String cleanQuality = quality.replaceAll("[^0-9p]", ""); // e.g. "720p"
                        Log.d("VideoFound", "Quality: " + cleanQuality + " => URL: " + url);
                        // One UiTask per quality is posted to the activity's UI thread, carrying
                        // the URL, the cleaned label and the page referer.
                        activity.runOnUiThread(new UiTask(activity, url, cleanQuality, referer, 4));

                    }
                }
                return;
            case 16:
                System.out.println(((IOException) payload).getMessage());
                return;
            case 17:
                String PASS = (String) payload;
                // A null link hides the loading animation and stops; an empty link stops without
                // hiding it, so the animation keeps running.
                if (PASS == null) {
                    ((ViewHolderPair) target).activity.loadingAnimation.setVisibility(View.GONE);
                }

                if (PASS == null || PASS.isEmpty()) {
                    return;
                }

                Server_Activity_SM homeFragment = ((ViewHolderPair) target).activity;
                // The proxy port is parsed from text, so a non-numeric prox_port throws
                // NumberFormatException before any request is made.
                Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(homeFragment.prox_ip, Integer.parseInt(homeFragment.prox_port)));

                // The builder is given a ViewHolderPair of kind 3 through d and a
                // RequestInterceptor appended to its list c, then a fresh client is built from it
                // for this one request.
                c0_2 builder = NetworkHelper.builderWithProxy(proxy);
                builder.d(new ViewHolderPair(homeFragment, 3));
                RequestInterceptor interceptor = new RequestInterceptor(3);
                builder.c.add(interceptor);

                d0_2 httpClient2 = new d0_2(builder);
                String link2 = PASS;

                // The request for the link is sent asynchronously, and its reply goes to a
                // ViewHolderPair of kind 1 on the same activity.
                LogHelper.callFor(LogHelper.requestFor(link2), httpClient2).enqueue(new ViewHolderPair(homeFragment, 1));
                return;
            // Kind 18 puts the HTML into the WebView with a null base URL, so relative links in
            // the markup are not resolved against any site.
            case 18:
                ((ViewHolderPair) target).activity.webView.loadDataWithBaseURL(null, (String) payload, "text/html", "UTF-8", null);
                return;
            case 19:
                try {
                    // Payload must be a JSON array of objects that each hold url and value; a
                    // missing key or malformed text throws JSONException, which ends the loop but
                    // keeps entries already added.
                    JSONArray jsonArray = new JSONArray((String) payload);
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(index);
                        String string = jsonObject.getString("url");
                        // The label is a fixed prefix plus value, with only the first auto in
                        // value replaced by a fixed word.
                        String string2 = "\u062c\u0648\u062f\u0629 " + jsonArray.getJSONObject(index).getString("value").replaceFirst("auto", "\u062a\u0644\u0642\u0627\u0626\u064a\u0629 ");
                        Log.d("Link", string);
                        Log.d("Quality", string2);
                        ((ServerCallback) target).activity.items.add(new VideoEntry(string, string2, ((ServerCallback) target).activity.title, ((ServerCallback) target).activity.thumbUrl, ((ServerCallback) target).activity.description, string));
                        // The UI is refreshed after each entry rather than once after the loop, so
                        // an array of n items triggers n updates.
                        Server_Activity_SM.postUiUpdate(((ServerCallback) target).activity);
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            // Kinds 20 and 25 stop the spinner and show the animation screen's error; 21 to 23
            // only stop the spinner.
            case 20:
                System.out.println(((IOException) payload).getMessage());
                AnimationCallbackState animationState20 = (AnimationCallbackState) target;
                animationState20.fragment.progressAnimation.setVisibility(8);
                AnimationActivity.showError(animationState20.fragment);
                return;
            case 21:
                System.out.println(((IOException) payload).getMessage());
                AnimationCallbackState animationState21 = (AnimationCallbackState) target;
                animationState21.fragment.progressAnimation.setVisibility(8);
                return;
            case 22:
                System.out.println(((IOException) payload).getMessage());
                AnimationCallbackState animationState22 = (AnimationCallbackState) target;
                animationState22.fragment.progressAnimation.setVisibility(8);
                return;
            case 23:
                System.out.println(((IOException) payload).getMessage());
                AnimationCallbackState animationState23 = (AnimationCallbackState) target;
                animationState23.fragment.progressAnimation.setVisibility(8);
                return;
            case 24:
                // With the marker string, the screen shows the error layout with a fixed message
                // and image and hides the content and the spinner.
                if (((String) payload).contains("wecima")){
                    ((AnimationActivity) target).errorLayout.setVisibility(View.VISIBLE);
                    ((AnimationActivity) target).errorText.setText("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر");
                    ((AnimationActivity) target).progressAnimation.setVisibility(View.GONE);
                    ((AnimationActivity) target).errorImage.setImageResource(R.drawable.error_image);
                    ((AnimationActivity) target).contentView.setVisibility(View.GONE);
                }else {
                    AnimationActivity animationActivity = (AnimationActivity) target;
                    // Uses the config already held by the application when present; otherwise
                    // control passes to A on a new g_2(9), together with an AnimationProxyCallback
                    // of kind 1 for this activity.
                    AppConfig appConfig = ((MyApplication) animationActivity.k().getApplication()).config;
                    if (appConfig != null) {
                        animationActivity.applyConfig(appConfig);
                        return;
                    } else {
                        new com.google.protobuf.g_2(9).A(new AnimationProxyCallback(animationActivity, 1));
                        return;
                    }
                }
                // Reached only after the marker branch, because both config branches return
                // earlier.
                return;
            case 25:
                System.out.println(((IOException) payload).getMessage());
                AnimationCallbackState animationState25 = (AnimationCallbackState) target;
                animationState25.fragment.progressAnimation.setVisibility(8);
                AnimationActivity.showError(animationState25.fragment);
                return;
            // Kinds 26 and 27 stop the loader's progress bar and show no error view.
            case 26:
                System.out.println(((IOException) payload).getMessage());
                ScrapeCallback loaderCallback26 = (ScrapeCallback) target;
                ((AnimationLoader) loaderCallback26.context).progressBar.setVisibility(View.GONE);
                return;
            case 27:
                System.out.println(((Exception) payload).getMessage());
                ScrapeCallback loaderCallback27 = (ScrapeCallback) target;
                ((AnimationLoader) loaderCallback27.context).progressBar.setVisibility(View.GONE);
                return;
            // Kind 28 and every unlisted kind show the episode screen's error layout and give the
            // retry button an EpisodeClickHandler of kind 1; the default expects an Exception
            // payload, while 28 expects an IOException.
            case 28:
                System.out.println(((IOException) payload).getMessage());
                ScrapeCallback episodeCallback28 = (ScrapeCallback) target;
                ((Episeod_Activity_SO) episodeCallback28.context).progressBar.setVisibility(8);
                ((Episeod_Activity_SO) episodeCallback28.context).errorLayout.setVisibility(0);
                ((Episeod_Activity_SO) episodeCallback28.context).retryButton.setOnClickListener(new EpisodeClickHandler((Episeod_Activity_SO) episodeCallback28.context, 1));
                return;
            default:
                System.out.println(((Exception) payload).getMessage());
                ScrapeCallback episodeCallback29 = (ScrapeCallback) target;
                ((Episeod_Activity_SO) episodeCallback29.context).progressBar.setVisibility(8);
                ((Episeod_Activity_SO) episodeCallback29.context).errorLayout.setVisibility(0);
                ((Episeod_Activity_SO) episodeCallback29.context).retryButton.setOnClickListener(new EpisodeClickHandler((Episeod_Activity_SO) episodeCallback29.context, 1));
                return;
        }
    }
}
