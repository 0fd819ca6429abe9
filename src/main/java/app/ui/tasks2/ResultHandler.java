/*
 * Runnable that applies the outcome of a network or parsing step to a screen, choosing the branch
 * by kind. The kind decides what the target and the payload must be: an exception for the failure
 * kinds, or a String body for kinds 2, 5, 12, 13, 15, 16 and 24. Most failure kinds print the
 * exception message, hide a loading view and, for some, call a failure hook. Kind 2 drives a paged
 * list on ServerHostActivity, kind 16 turns a JSON array into VideoLink entries, and kinds 5 and
 * 24 check the body for a marker string.
 */
package app.ui.tasks2;

import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_FH.Activity.Info_Activity_FH;
import com.app.cimacloud.Server_FH.Activity.List_Activity_FH;
import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;
import com.app.cimacloud.Server_MO.MyApplication;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.ads.AppConfig;
import app.requests.ActivityHolder;
import app.home.banner.ItemAdapter;
import app.ui.FetchErrorHandler;
import app.ui.FragmentConstants;
import app.ui.VideoPageCallback;
import app.video.model.VideoLink;
import app.video.server.InfoActivityHolder;
import app.video.server.ListActivityHolder;
import app.video.server.ServerLinkHolder;
import app.video.server.ServerLinkResolver;

public final class ResultHandler implements Runnable {
    /**
     * The casts in run() follow from kind, so a target or payload of the wrong type for the kind
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Serializable payload;

    public ResultHandler(Object target, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int k = this.kind;
        // Used only as the loop index in kind 16.
        int i = 0;
        Object obj = this.target;
        Serializable err = this.payload;

        switch (k) {
            // Kinds 0, 1, 3, 6, 8, 10, 11, 14, 17, 18, 20, 22, 23, 25, 27 and the default all cast
            // the payload to IOException, so a different Throwable fails there.
            case 0:
                System.out.println(((IOException) err).getMessage());
                ((FragmentHolderDs) obj).fragment.errorText.setVisibility(8);
                break;
            case 1:
                System.out.println(((IOException) err).getMessage());
                ((ServerHostActivity) ((ActivityHolder) obj).activity).loadMoreView.setVisibility(8);
                break;
            case 2:
                String resp = (String) err;
                // Only an exact "[]" body counts as an empty page; any other text, including "[
                // ]", goes to the else branch. Here endReached is set, both progress views are
                // hidden, and the empty message is shown only when favorites holds nothing yet.
                if (resp.equals("[]")) { //$NON-NLS-1$
                    System.out.println("SizeResponse : ".concat(resp)); //$NON-NLS-1$
                    ((ServerHostActivity) ((ActivityHolder) obj).activity).endReached = true;
                    ((ServerHostActivity) ((ActivityHolder) obj).activity).progressView.setVisibility(8);
                    ((ServerHostActivity) ((ActivityHolder) obj).activity).loadMoreView.setVisibility(8);
                    if (((ServerHostActivity) ((ActivityHolder) obj).activity).favorites.isEmpty()) {
                        ((ServerHostActivity) ((ActivityHolder) obj).activity).emptyView.setText(((ServerHostActivity) ((ActivityHolder) obj).activity).q().getString(R.string.fav));
                        ((ServerHostActivity) ((ActivityHolder) obj).activity).emptyView.setVisibility(0);
                    }
                } else {
                    ((ServerHostActivity) ((ActivityHolder) obj).activity).progressView.setVisibility(8);
                    ((ServerHostActivity) ((ActivityHolder) obj).activity).loadMoreView.setVisibility(8);
                    // On the first non-empty response a new ItemAdapter (type 6) over favorites is
                    // attached together with the layout manager, or the empty text is shown when
                    // favorites is empty.
                    if (((ServerHostActivity) ((ActivityHolder) obj).activity).requestNumber == 1) {
                        if (!((ServerHostActivity) ((ActivityHolder) obj).activity).favorites.isEmpty()) {
                            ServerHostActivity activity = (ServerHostActivity) ((ActivityHolder) obj).activity;
                            ArrayList array = activity.favorites;
                            ServerHostActivity activity2 = (ServerHostActivity) ((ActivityHolder) obj).activity;
                            FragmentActivity frag = activity2.k();
                            activity2.listAdapter = new ItemAdapter(frag, 6, array);
                            ((ServerHostActivity) ((ActivityHolder) obj).activity).loadMoreView.setVisibility(8);
                            ((ServerHostActivity) ((ActivityHolder) obj).activity).emptyView.setVisibility(8);
                            ServerHostActivity activity3 = (ServerHostActivity) ((ActivityHolder) obj).activity;
                            activity3.listView.setLayoutManager(activity3.layoutManager);
                            ServerHostActivity activity4 = (ServerHostActivity) ((ActivityHolder) obj).activity;
                            activity4.listView.setAdapter(activity4.listAdapter);
                        } else {
                            ((ServerHostActivity) ((ActivityHolder) obj).activity).emptyView.setText(((ServerHostActivity) ((ActivityHolder) obj).activity).q().getString(R.string.fav));
                            ((ServerHostActivity) ((ActivityHolder) obj).activity).emptyView.setVisibility(0);
                            ((ServerHostActivity) ((ActivityHolder) obj).activity).loadMoreView.setVisibility(8);
                        }
                    } else {
                        // Only pages after the first append pageItems to the existing listAdapter;
                        // page 1 adds nothing at this point.
                        if (((ServerHostActivity) ((ActivityHolder) obj).activity).page != 1) {
                            ((ServerHostActivity) ((ActivityHolder) obj).activity).listAdapter.addItems(((ServerHostActivity) ((ActivityHolder) obj).activity).pageItems);
                        }
                        // Example: page 3 with lastPage 3 sets endReached, while page 2 with
                        // lastPage 3 leaves it unchanged; loading is cleared in both cases.
                        if (((ServerHostActivity) ((ActivityHolder) obj).activity).page >= ((ServerHostActivity) ((ActivityHolder) obj).activity).lastPage) {
                            ((ServerHostActivity) ((ActivityHolder) obj).activity).endReached = true;
                        }
                        ((ServerHostActivity) ((ActivityHolder) obj).activity).loading = false;
                    }
                    ((ServerHostActivity) ((ActivityHolder) obj).activity).requestNumber++;
                }
                break;
            // Kinds 3 and 4 do the same thing and differ only in the payload type, IOException
            // against any Exception.
            case 3:
                System.out.println(((IOException) err).getMessage());
                Info_Activity_FH.onLoadError((Info_Activity_FH) ((ActivityHolder) obj).activity);
                break;
            case 4:
                System.out.println(((Exception) err).getMessage());
                Info_Activity_FH.onLoadError((Info_Activity_FH) ((ActivityHolder) obj).activity);
                break;
            case 5:
                // If the body contains the marker, the whole screen is replaced by the error_info
                // layout; otherwise an ActivityUpdateRunnable in mode 5 that receives this handler
                // is posted to the UI thread.
                if (((String) err).contains("ifushaar")) { //$NON-NLS-1$
                    ((Info_Activity_FH) obj).setContentView(R.layout.error_info);
                } else {
                    ((Info_Activity_FH) obj).runOnUiThread(new ActivityUpdateRunnable(this, 5));
                }
                break;
            // Kinds 6 through 9 are identical apart from the payload type: they hide the progress
            // and list views, then call updateList.
            case 6:
                System.out.println(((IOException) err).getMessage());
                ((ListActivityHolder) obj).activity.progressView.setVisibility(8);
                ((ListActivityHolder) obj).activity.listView.setVisibility(8);
                List_Activity_FH.updateList(((ListActivityHolder) obj).activity);
                break;
            case 7:
                System.out.println(((Exception) err).getMessage());
                ((ListActivityHolder) obj).activity.progressView.setVisibility(8);
                ((ListActivityHolder) obj).activity.listView.setVisibility(8);
                List_Activity_FH.updateList(((ListActivityHolder) obj).activity);
                break;
            case 8:
                System.out.println(((IOException) err).getMessage());
                ((ListActivityHolder) obj).activity.progressView.setVisibility(8);
                ((ListActivityHolder) obj).activity.listView.setVisibility(8);
                List_Activity_FH.updateList(((ListActivityHolder) obj).activity);
                break;
            case 9:
                System.out.println(((Exception) err).getMessage());
                ((ListActivityHolder) obj).activity.progressView.setVisibility(8);
                ((ListActivityHolder) obj).activity.listView.setVisibility(8);
                List_Activity_FH.updateList(((ListActivityHolder) obj).activity);
                break;
            case 10:
                System.out.println(((IOException) err).getMessage());
                ((InfoActivityHolder) obj).activity.progressView.setVisibility(8);
                // The 1 is Toast.LENGTH_LONG; kinds 10 and 11 show the same fixed message after
                // hiding the progress view.
                Toast.makeText(((InfoActivityHolder) obj).activity, "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", 1).show(); //$NON-NLS-1$
                break;
            case 11:
                System.out.println(((IOException) err).getMessage());
                ((InfoActivityHolder) obj).activity.progressView.setVisibility(8);
                Toast.makeText(((InfoActivityHolder) obj).activity, "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", 1).show(); //$NON-NLS-1$
                break;
            case 12:
                // The payload string goes unchanged to playVideo on the resolver's activity.
                Server_Activity_FH.playVideo(((ServerLinkResolver) obj).activity, (String) err);
                break;
            case 13:
                Log.e("Error processVoesx", (String) err); //$NON-NLS-1$
                break;
            case 14:
                System.out.println(((IOException) err).getMessage());
                break;
            case 15:
                ((app.video.server.ActivityHolder) obj).activity.hiddenWebView.loadDataWithBaseURL(null, (String) err, "text/html", "UTF-8", null); //$NON-NLS-1$ //$NON-NLS-2$
                break;
            case 16:
                try {
                    // The payload must be a JSON array of objects that each have "url" and
                    // "value". Example: [{"url":"u1","value":"720"},{"url":"u2","value":"auto"}]
                    // adds two links, where replaceFirst swaps the first "auto" for a fixed word
                    // and a fixed word is put before each label.
                    JSONArray jsonArray = new JSONArray((String) err);
                    while (i < jsonArray.length()) {
                        String url = jsonArray.getJSONObject(i).getString("url"); //$NON-NLS-1$
                        String quality = "جودة " + jsonArray.getJSONObject(i).getString("value").replaceFirst("auto", "تلقائية "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                        Log.d("Link", url); //$NON-NLS-1$
                        Log.d("Quality", quality); //$NON-NLS-1$

                        ArrayList arrayList = ((ServerLinkHolder) obj).resolver.serverLinks;
                        String referer = ((ServerLinkHolder) obj).resolver.refererUrl;
                        String origin = ((ServerLinkHolder) obj).resolver.origin;
                        String title = ((ServerLinkHolder) obj).resolver.contentTitle;
                        // The url is passed both as the first and as the last argument; the
                        // referer, origin and title come from the resolver.
                        arrayList.add(new VideoLink(url, quality, referer, origin, title, url));

                        // refreshLinks runs after each added link, so N entries cause N refreshes.
                        Server_Activity_FH.refreshLinks(((ServerLinkHolder) obj).resolver);
                        ++i;
                    }
                } catch (JSONException e) {
                    // A JSONException at any entry stops the loop; links added before it stay in
                    // serverLinks.
                    e.printStackTrace();
                }
                break;
            case 17:
                // Kinds 17, 22, 23 and the default only hide the loading view, whereas 18 to 21
                // and 25 to 28 also call onLoadFailed.
                System.out.println(((IOException) err).getMessage());
                ((VideoPageCallback) obj).fragment.loadingView.setVisibility(8);
                break;
            case 18:
                System.out.println(((IOException) err).getMessage());
                ((VideoPageCallback) obj).fragment.loadingView.setVisibility(8);
                FragmentConstants.onLoadFailed(((VideoPageCallback) obj).fragment);
                break;
            case 19:
                System.out.println(((Exception) err).getMessage());
                ((VideoPageCallback) obj).fragment.loadingView.setVisibility(8);
                FragmentConstants.onLoadFailed(((VideoPageCallback) obj).fragment);
                break;
            case 20:
                System.out.println(((IOException) err).getMessage());
                ((VideoPageCallback) obj).fragment.loadingView.setVisibility(8);
                FragmentConstants.onLoadFailed(((VideoPageCallback) obj).fragment);
                break;
            case 21:
                System.out.println(((Exception) err).getMessage());
                ((VideoPageCallback) obj).fragment.loadingView.setVisibility(8);
                FragmentConstants.onLoadFailed(((VideoPageCallback) obj).fragment);
                break;
            case 22:
                System.out.println(((IOException) err).getMessage());
                ((VideoPageCallback) obj).fragment.loadingView.setVisibility(8);
                break;
            case 23:
                System.out.println(((IOException) err).getMessage());
                ((VideoPageCallback) obj).fragment.loadingView.setVisibility(8);
                break;
            case 24:
                // A body containing the marker shows the error panel with a fixed maintenance
                // message and the error image, and hides the loading view and the footer text.
                if (((String) err).contains("ifushaar")) { //$NON-NLS-1$
                    FragmentConstants fragment;
                    (fragment = (FragmentConstants) obj).errorContainer.setVisibility(0);
                    fragment.errorText.setText("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر");
                    fragment.loadingView.setVisibility(8);
                    fragment.errorImage.setImageResource(R.drawable.error_image);
                    fragment.footerText.setVisibility(8);
                } else {
                    FragmentConstants fragment2 = (FragmentConstants) obj;
                    int yearInt = FragmentConstants.PAGE_SIZE;
                    // The AppConfig is read from the MyApplication instance; when it is null, the
                    // fallback call is handed a FetchErrorHandler in mode 1 for this fragment
                    // instead of calling bindConfig.
                    AppConfig appConfig = ((MyApplication) fragment2.k().getApplication()).config;
                    if (appConfig != null) {
                        fragment2.bindConfig(appConfig);
                    } else {
                        new com.google.protobuf.g_2(9).A(new FetchErrorHandler(fragment2, 1));
                    }
                }
                break;
            case 25:
                System.out.println(((IOException) err).getMessage());
                ((VideoPageCallback) obj).fragment.loadingView.setVisibility(8);
                FragmentConstants.onLoadFailed(((VideoPageCallback) obj).fragment);
                break;
            case 26:
                System.out.println(((Exception) err).getMessage());
                ((VideoPageCallback) obj).fragment.loadingView.setVisibility(8);
                FragmentConstants.onLoadFailed(((VideoPageCallback) obj).fragment);
                break;
            case 27:
                System.out.println(((IOException) err).getMessage());
                ((VideoPageCallback) obj).fragment.loadingView.setVisibility(8);
                FragmentConstants.onLoadFailed(((VideoPageCallback) obj).fragment);
                break;
            case 28:
                System.out.println(((Exception) err).getMessage());
                ((VideoPageCallback) obj).fragment.loadingView.setVisibility(8);
                FragmentConstants.onLoadFailed(((VideoPageCallback) obj).fragment);
                break;
            // Any kind above 28 or below 0 lands here and needs an IOException payload and a
            // VideoPageCallback target.
            default:
                System.out.println(((IOException) err).getMessage());
                ((VideoPageCallback) obj).fragment.loadingView.setVisibility(8);
                break;
        }
    }
}
