/*
 * Runs one UI reaction to a network result, chosen by kind. target is the object behind the
 * request: a holder wrapping an activity or fragment, or the screen itself. payload is either the
 * response text or the exception that was raised. Failure kinds log the message, hide progress
 * views and show an error layout, retry button or toast. Success kinds check the body for a marker
 * string, start follow-up requests, load HTML into a WebView or parse a JSON list of links. Each
 * kind needs its matching target and payload types, because every branch casts them without
 * checking.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_FO.Activity.Episeod_Activity_FO;
import com.app.cimacloud.Server_FO.Activity.Info_Activity_FO;
import com.app.cimacloud.Server_FO.Activity.List_Activity_FO;
import com.app.cimacloud.Server_FO.Activity.SearchActivity_FO;
import com.app.cimacloud.Server_FS.Activity.Info_Activity_FS;
import com.app.cimacloud.Server_FS.Activity.List_Activity_FS;
import com.app.cimacloud.Server_FS.Activity.SearchActivity_FS;
import com.app.cimacloud.Server_FS.Activity.Server_Activity_FS;
import com.app.cimacloud.Server_MO.MyApplication;

import app.server.ServerLinkSource;
import app.callbacks2.RequestHolder;
import app.handlers2.FragmentHolderI;
import app.handlers2.FragmentConstantsI;
import app.server.ServerHolder;
import app.ui.tasks2.ActivityUpdateRunnable;
import app.ads.AppConfig;
import app.server.ActionRunnable;

import app.episodes.EpisodeClickListener;
import app.handlers.PlayerHolder;
import app.fo.FragmentRefHolder;
import app.collection.FragmentConstantsE;
import serverfs.ActivityHolderE;
import app.listeners.ClickCallback;
import app.requests.ActivityHolder;
import app.links.LinkItem;

import http.HeaderBuilder;
import http.HttpCall;
import app.util.LogHelper;

import java.io.IOException;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public final class TaskRunnable implements Runnable {
    /**
     * The owner of the request; its runtime type depends on kind, for example an ActivityHolder,
     * PlayerHolder, FragmentHolderI or an activity.
     */
    public final Object target;
    /**
     * Response body (String) for success kinds, or the thrown IOException or Exception for failure
     * kinds.
     */
    public final Serializable payload;
    public final int kind;

    /**
     * Only stores the three values; nothing is checked until run() casts them.
     */
    public TaskRunnable(Object target, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object data = payload;
        Object owner = target;
        // each kind is a separate UI callback for a screen's network result or failure
        switch (kind) {
            // Search fragment failure: only the Lottie animation is hidden, where 8 is View.GONE;
            // no error text or retry is shown.
            case 0:
                System.out.println(((IOException) data).getMessage());
                ((SearchFragment) ((ActivityHolder) owner).activity).progressAnimation.setVisibility(8);
                return;
            // Episode screen failure: progress is hidden, the error layout is shown, and retry is
            // wired to EpisodeClickListener code 1 on the same activity.
            case 1:
                System.out.println(((IOException) data).getMessage());
                ActivityHolder holder14 = (ActivityHolder) owner;
                ((Episeod_Activity_FO) holder14.activity).progressView.setVisibility(8);
                Episeod_Activity_FO ep10 = (Episeod_Activity_FO) holder14.activity;
                ep10.errorLayout.setVisibility(View.VISIBLE);
                ep10.retryButton.setOnClickListener(new EpisodeClickListener(ep10, 1));
                return;
            case 2:
                System.out.println(((IOException) data).getMessage());
                Info_Activity_FO.showErrorState((Info_Activity_FO) ((ActivityHolder) owner).activity);
                return;
            // Info page body: if it contains "aflaam", the activity switches to the error_info
            // layout. Otherwise ActivityUpdateRunnable code 22, wrapping this runnable, runs on
            // the activity's UI thread.
            case 3:
                String html = (String) data;
                if (html.contains("aflaam")) {
                    ((Info_Activity_FO) owner).setContentView(R.layout.error_info);
                }
                else {
                    ((Info_Activity_FO) owner).runOnUiThread(new ActivityUpdateRunnable(this, 22));
                }
                return;
            // List screen failure: both progress and loading views are hidden before the error
            // layout is shown, and retry uses ClickCallback code 23.
            case 4:
                System.out.println(((IOException) data).getMessage());
                ActivityHolder holder12 = (ActivityHolder) owner;
                ((List_Activity_FO) holder12.activity).progressView.setVisibility(8);
                ((List_Activity_FO) holder12.activity).loadingView.setVisibility(8);
                List_Activity_FO list = (List_Activity_FO) holder12.activity;
                list.errorLayout.setVisibility(View.VISIBLE);
                list.retryButton.setOnClickListener(new ClickCallback(list, 23));
                return;
            // Search activity failure: progress is hidden and a long Arabic toast is shown;
            // nothing is wired for retry.
            case 5:
                System.out.println(((IOException) data).getMessage());
                ActivityHolder holder9 = (ActivityHolder) owner;
                ((SearchActivity_FO) holder9.activity).progressView.setVisibility(8);
                Toast.makeText((SearchActivity_FO) holder9.activity, "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", Toast.LENGTH_LONG).show();
                return;
            case 6:
                System.out.println(((IOException) data).getMessage());
                PlayerHolder holder7 = (PlayerHolder) owner;
                holder7.fragment.progressBar.setVisibility(8);
                return;
            // A body containing "aflaam" fills the error layout with a fixed Arabic message and
            // image and hides both progress views. Any other body continues with the application's
            // config, or with a FragmentRefHolder when no config is loaded yet.
            case 7:
                String html7 = (String) data;
                if (html7.contains("aflaam")) {
                    FragmentConstantsE f16 = (FragmentConstantsE) owner;
                    f16.errorLayout.setVisibility(View.VISIBLE);
                    f16.errorMessage.setText("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر");
                    f16.progressBar.setVisibility(8);
                    f16.errorImage.setImageResource(R.drawable.error_image);
                    f16.loadingView.setVisibility(8);
                }
                else {
                    FragmentConstantsE f = (FragmentConstantsE) owner;
                    int limit = FragmentConstantsE.DEFAULT_LIMIT;
                    AppConfig config = ((MyApplication) f.getActivity().getApplication()).config;
                    if (config != null) {
                        f.applyConfig(config);
                    }
                    else {
                        new com.google.protobuf.g_2(9).A(new FragmentRefHolder(f, 1));
                    }
                }
                return;
            // Kinds 8 and 9 act the same; 9 only casts the payload to the wider Exception type.
            case 8:
                System.out.println(((IOException) data).getMessage());
                RequestHolder holder6 = (RequestHolder) owner;
                ((FragmentConstantsE) holder6.owner).progressBar.setVisibility(8);
                FragmentConstantsE.showRetryLayout((FragmentConstantsE) holder6.owner);
                return;
            case 9:
                System.out.println(((Exception) data).getMessage());
                RequestHolder holder5 = (RequestHolder) owner;
                ((FragmentConstantsE) holder5.owner).progressBar.setVisibility(8);
                FragmentConstantsE.showRetryLayout((FragmentConstantsE) holder5.owner);
                return;
            // Kinds 10 and 11 also show the retry layout for the PlayerHolder's fragment; kinds 6
            // and 12 only hide its progress bar.
            case 10:
                System.out.println(((IOException) data).getMessage());
                PlayerHolder holder4 = (PlayerHolder) owner;
                holder4.fragment.progressBar.setVisibility(8);
                FragmentConstantsE.showRetryLayout(holder4.fragment);
                return;
            case 11:
                System.out.println(((Exception) data).getMessage());
                PlayerHolder holder3 = (PlayerHolder) owner;
                holder3.fragment.progressBar.setVisibility(8);
                FragmentConstantsE.showRetryLayout(holder3.fragment);
                return;
            case 12:
                System.out.println(((IOException) data).getMessage());
                PlayerHolder holder2 = (PlayerHolder) owner;
                holder2.fragment.progressBar.setVisibility(8);
                return;
            case 13:
                System.out.println(((IOException) data).getMessage());
                ActivityHolder holder1 = (ActivityHolder) owner;
                ((ActivityHolderE) holder1.activity).progressAnimation.setVisibility(8);
                return;
            // Same branching as kind 3, for the FS info screen: the marker is "fasel2", and the
            // follow-up is ActionRunnable code 2.
            case 14:
                String html6 = (String) data;
                if (html6.contains("fasel2")) {
                    ((Info_Activity_FS) owner).setContentView(R.layout.error_info);
                }
                else {
                    ((Info_Activity_FS) owner).runOnUiThread(new ActionRunnable(this, 2));
                }
                return;
            case 15:
                System.out.println(((IOException) data).getMessage());
                Info_Activity_FS.showErrorState((Info_Activity_FS) ((ActivityHolder) owner).activity);
                return;
            case 16:
                System.out.println(((IOException) data).getMessage());
                ActivityHolder holder28 = (ActivityHolder) owner;
                ((List_Activity_FS) holder28.activity).progressView.setVisibility(8);
                ((List_Activity_FS) holder28.activity).loadingView.setVisibility(8);
                List_Activity_FS list2 = (List_Activity_FS) holder28.activity;
                list2.errorLayout.setVisibility(View.VISIBLE);
                list2.retryButton.setOnClickListener(new ClickCallback(list2, 27));
                return;
            case 17:
                System.out.println(((IOException) data).getMessage());
                ActivityHolder holder27 = (ActivityHolder) owner;
                ((SearchActivity_FS) holder27.activity).progressView.setVisibility(8);
                Toast.makeText((SearchActivity_FS) holder27.activity, "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", Toast.LENGTH_LONG).show();
                return;
            // The body is used as the URL of a second request.
            case 18:
                String html2 = (String) data;
                // A null or empty response shows the empty text and hides the progress view.
                if (html2 == null || html2.isEmpty()) {
                    ((ServerHolder) owner).activity.emptyText.setVisibility(View.VISIBLE);
                    ((ServerHolder) owner).activity.progressView.setVisibility(View.GONE);
                }
                // A checkModeA containing "check" selects createCheckClient, and any other value
                // selects createProxyClient. The reply then goes to ServerHolder code 4.
                if (html2 != null && !html2.isEmpty()) {
                    Server_Activity_FS s = ((ServerHolder) owner).activity;
                    HttpCall client = s.checkModeA.contains("check") ?
                            s.createCheckClient() : s.createProxyClient();
                    HeaderBuilder req = LogHelper.buildRequest(html2);
                    LogHelper.attachCall(req, client)
                            .enqueue(new ServerHolder(s, 4));
                }
                return;
            // With a null base URL and null history URL, the body is rendered as UTF-8 HTML in the
            // server activity's WebView.
            case 19:
                String html3 = (String) data;
                ((ServerHolder) owner).activity.webView.loadDataWithBaseURL(
                        null, html3, "text/html", "UTF-8", null);
                return;
            // Expects a JSON array of objects, each with "url" and "value" strings, and turns each
            // object into a LinkItem.
            case 20:
                try {
                    JSONArray arr = new JSONArray((String) data);
                    for (int idx = 0; idx < arr.length(); idx++) {
                        String linkUrl = arr.getJSONObject(idx).getString("url");
                        String value = arr.getJSONObject(idx).getString("value");
                        // The label is the Arabic quality prefix followed by value, with the first
                        // "auto" replaced; for example "720p" stays "720p" after the prefix.
                        String quality = "جودة " + value.replaceFirst("auto", "تلقائية ");
                        Log.d("Link", linkUrl);
                        Log.d("Quality", quality);
                        // When cacheKey contains "auto", every entry is added. Otherwise entries
                        // whose value held "auto" are skipped, because their label now contains
                        // the replacement word.
                        if (((ServerLinkSource) owner).activity.cacheKey.contains("auto")) {
                            ((ServerLinkSource) owner).activity.items.add(new LinkItem(
                                    linkUrl, quality,
                                    ((ServerLinkSource) owner).activity.episodeLabel, ((ServerLinkSource) owner).activity.showName,
                                    ((ServerLinkSource) owner).activity.detailUrl, linkUrl));
                        }
                        else if (!quality.contains("تلقائية")) {
                            ((ServerLinkSource) owner).activity.items.add(new LinkItem(
                                    linkUrl, quality,
                                    ((ServerLinkSource) owner).activity.episodeLabel, ((ServerLinkSource) owner).activity.showName,
                                    ((ServerLinkSource) owner).activity.detailUrl, linkUrl));
                        }
                        Server_Activity_FS.refreshLayout(((ServerLinkSource) owner).activity);
                    }
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                }
                return;
            // Kinds 21, 22 and 28, and the default case, hide the fragment's progress bar and show
            // its retry layout; only 22 and the default case accept any Exception.
            case 21:
                System.out.println(((IOException) data).getMessage());
                FragmentHolderI holder8 = (FragmentHolderI) owner;
                holder8.fragment.progressBar.setVisibility(8);
                FragmentConstantsI.showRetryLayout(holder8.fragment);
                return;
            case 22:
                System.out.println(((Exception) data).getMessage());
                FragmentHolderI fsHolder = (FragmentHolderI) owner;
                fsHolder.fragment.progressBar.setVisibility(8);
                FragmentConstantsI.showRetryLayout(fsHolder.fragment);
                return;
            // Kinds 23 to 26 act the same: only the fragment's progress bar is hidden, and no
            // retry layout appears.
            case 23:
                System.out.println(((IOException) data).getMessage());
                ((FragmentHolderI) owner).fragment.progressBar.setVisibility(8);
                return;
            case 24:
                System.out.println(((IOException) data).getMessage());
                ((FragmentHolderI) owner).fragment.progressBar.setVisibility(8);
                return;
            case 25:
                System.out.println(((IOException) data).getMessage());
                ((FragmentHolderI) owner).fragment.progressBar.setVisibility(8);
                return;
            case 26:
                System.out.println(((IOException) data).getMessage());
                ((FragmentHolderI) owner).fragment.progressBar.setVisibility(8);
                return;
            // Same as kind 7, but for FragmentConstantsI with the marker "fasel2"; a missing
            // config goes to FragmentHolderI code 1.
            case 27:
                String fsHtml = (String) data;
                if (fsHtml.contains("fasel2")) {
                    FragmentConstantsI f2 = (FragmentConstantsI) owner;
                    f2.errorLayout.setVisibility(View.VISIBLE);
                    f2.errorText.setText("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر");
                    f2.progressBar.setVisibility(8);
                    f2.errorImage.setImageResource(R.drawable.error_image);
                    f2.loadingView.setVisibility(8);
                }
                else {
                    FragmentConstantsI f8 = (FragmentConstantsI) owner;
                    int limit2 = FragmentConstantsI.DEFAULT_LIMIT;
                    AppConfig fsConfig = ((MyApplication) f8.getActivity().getApplication()).config;
                    if (fsConfig != null) {
                        f8.applyConfig(fsConfig);
                    }
                    else {
                        new com.google.protobuf.g_2(9).A(new FragmentHolderI(f8, 1));
                    }
                }
                return;
            case 28:
                System.out.println(((IOException) data).getMessage());
                FragmentHolderI retryHolder = (FragmentHolderI) owner;
                retryHolder.fragment.progressBar.setVisibility(8);
                FragmentConstantsI.showRetryLayout(retryHolder.fragment);
                return;
            // Any kind not listed above, including negative values, lands here and needs a
            // FragmentHolderI target with an Exception payload.
            default:
                System.out.println(((Exception) data).getMessage());
                FragmentHolderI errorHolder = (FragmentHolderI) owner;
                errorHolder.fragment.progressBar.setVisibility(8);
                FragmentConstantsI.showRetryLayout(errorHolder.fragment);
        }
    }
}
