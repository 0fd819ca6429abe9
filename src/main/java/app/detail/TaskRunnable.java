/*
 * Runs one of many small follow-up actions, chosen by the kind fixed at construction, against a
 * target object and a payload whose types depend on that kind. Most kinds are failure handlers:
 * they print the exception message, hide a loading view and, for some screens, show an error
 * layout with a retry listener. Kind 9 branches on a URL, kind 12 runs a self-rescheduling ad
 * countdown, kind 15 parses a JSON reply, and kinds 17 and 19 run DetailFragment's parsers over
 * HTML. A target or payload of the wrong type for its kind throws ClassCastException.
 */
package app.detail;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.Activity.Episeod_Activity_MO;
import com.app.cimacloud.Server_MO.Activity.Info_Activity_MO;
import com.app.cimacloud.Server_MO.Activity.List_Activity_MO;
import com.app.cimacloud.Server_MO.Activity.SearchActivity_Mo;
import com.app.cimacloud.Server_MO.Activity.VideoPlayerActivity;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.IOException;
import java.io.PrintStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.ScrapeCallback;
import app.ads.VideoAdManager;
import app.callback.DetailFragment;
import app.callback.DetailHolder;
import app.callback.FragmentHolder;
import app.callback.ResultHolder;
import app.callback.ResultRunnable;
import app.callbacks2.RequestHolder;
import app.listeners.RetryClickListener;
import app.player.AdController;
import app.ui.tasks.ActivityClickListener;
import app.ui.tasks.InfoClickListener;

public final class TaskRunnable implements Runnable {
    public final int kind;
    /**
     * Cast per kind to a RequestCallback, RequestHolder, ScrapeCallback, FragmentHolder,
     * ResultHolder, DetailHolder or an activity.
     */
    public final Object target;
    /**
     * Per kind, this is an exception, a URL, HTML or JSON text, or for kind 12 a one-element int
     * array used as a mutable countdown.
     */
    public final Serializable payload;

    public TaskRunnable(Object type, Serializable data, int coord) {
        this.kind = coord;
        this.target = type;
        this.payload = data;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kinds 0 to 2 are the same home failure path: print the message, hide progressBar and
            // show the retry layout. They differ only in the payload cast: kind 1 needs an
            // IOException, while 0 and 2 accept any Exception.
            case 0:
                System.out.println(((Exception) payload).getMessage());
                RequestCallback rc00 = (RequestCallback) target;
                rc00.fragment.progressBar.setVisibility(View.GONE);
                HomeFragment.showRetryLayout(rc00.fragment);
                return;
            case 1:
                System.out.println(((IOException) payload).getMessage());
                RequestCallback rc01 = (RequestCallback) target;
                rc01.fragment.progressBar.setVisibility(View.GONE);
                HomeFragment.showRetryLayout(rc01.fragment);
                return;
            case 2:
                System.out.println(((Exception) payload).getMessage());
                RequestCallback rc02 = (RequestCallback) target;
                rc02.fragment.progressBar.setVisibility(View.GONE);
                HomeFragment.showRetryLayout(rc02.fragment);
                return;
            // Unlike kinds 0 to 2, kind 3 only hides the progress animation and shows no retry
            // layout.
            case 3:
                System.out.println(((IOException) payload).getMessage());
                ((RequestCallback) target).fragment.progressBar.setVisibility(View.GONE);
                return;
            // Favorites failure: this hides emptyView only and leaves progressView as it is.
            case 4:
                System.out.println(((IOException) payload).getMessage());
                FavoritesFragment ff0 = (FavoritesFragment) ((RequestHolder) target).owner;
                ff0.emptyView.setVisibility(View.GONE);
                return;
            // Kinds 5 and 6 put the episode screen into its error state, with
            // ActivityClickListener kind 1 on retry. Kind 5 needs an IOException, and kind 6
            // accepts any Exception.
            case 5:
                System.out.println(((IOException) payload).getMessage());
                app.ui.tasks.ScrapeCallback sc0 = (app.ui.tasks.ScrapeCallback) target;
                ((Episeod_Activity_MO) sc0.context).loadingView.setVisibility(View.GONE);
                Episeod_Activity_MO eam0 = (Episeod_Activity_MO) sc0.context;
                eam0.errorLayout.setVisibility(View.VISIBLE);
                eam0.retryButton.setOnClickListener(new ActivityClickListener(
                        eam0, 1
                ));
                return;
            case 6:
                System.out.println(((Exception) payload).getMessage());
                app.ui.tasks.ScrapeCallback sc1 = (app.ui.tasks.ScrapeCallback) target;
                ((Episeod_Activity_MO) sc1.context).loadingView.setVisibility(View.GONE);
                Episeod_Activity_MO eam1 = (Episeod_Activity_MO) sc1.context;
                eam1.errorLayout.setVisibility(View.VISIBLE);
                eam1.retryButton.setOnClickListener(new ActivityClickListener(
                        eam1, 1
                ));
                return;
            case 7:
                System.out.println(((IOException) payload).getMessage());
                // Case 7 takes the activity from a RequestHolder and case 8 from a
                // app.ui.tasks.ScrapeCallback. Both end in the same error state with InfoClickListener kind
                // 2.
                Info_Activity_MO iam0 = (Info_Activity_MO) ((RequestHolder) target).owner;
                iam0.errorLayout.setVisibility(View.VISIBLE);
                iam0.loadingView.setVisibility(View.GONE);
                iam0.retryButton.setOnClickListener(new InfoClickListener(
                        iam0, 2
                ));
                return;
            case 8:
                System.out.println(((IOException) payload).getMessage());
                app.ui.tasks.ScrapeCallback sc2 = (app.ui.tasks.ScrapeCallback) target;
                Info_Activity_MO iam1 = (Info_Activity_MO) sc2.context;
                iam1.errorLayout.setVisibility(View.VISIBLE);
                iam1.loadingView.setVisibility(View.GONE);
                iam1.retryButton.setOnClickListener(new InfoClickListener(
                        iam1, 2
                ));
                return;
            // The payload is a URL. A URL containing the fixed marker text replaces the whole
            // activity layout with error_info; any other URL posts UiTask 7 to the UI thread with
            // this runnable as its owner.
            case 9:
                String url = (String) payload;
                if (url.contains("timemovies")) {
                    ((Info_Activity_MO) target).setContentView(
                            R.layout.error_info
                    );
                } else {
                    ((Info_Activity_MO) target).runOnUiThread(
                            new UiTask(this, 7)
                    );
                }
                return;
            // The list screen failure hides both loading views before showing the error layout,
            // and retry uses RetryClickListener kind 11.
            case 10:
                System.out.println(((IOException) payload).getMessage());
                app.ui.tasks.ScrapeCallback sc3 = (app.ui.tasks.ScrapeCallback) target;
                ((List_Activity_MO) sc3.context).loadingView.setVisibility(View.GONE);
                ((List_Activity_MO) sc3.context).progressView.setVisibility(View.GONE);
                List_Activity_MO lam0 = (List_Activity_MO) sc3.context;
                lam0.errorLayout.setVisibility(View.VISIBLE);
                lam0.retryButton.setOnClickListener(new RetryClickListener(
                        lam0, 11
                ));
                return;
            // The search failure shows no error layout, only a long toast (duration 1 is
            // Toast.LENGTH_LONG) after the progress bar is hidden.
            case 11:
                System.out.println(((IOException) payload).getMessage());
                app.ui.tasks.ScrapeCallback sc4 = (app.ui.tasks.ScrapeCallback) target;
                ((SearchActivity_Mo) sc4.context).progressBar.setVisibility(View.GONE);
                Toast.makeText(
                        (SearchActivity_Mo) sc4.context,
                        "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", 1
                ).show();
                return;
            // Ad countdown. The payload is a one-element int array holding the seconds left. While
            // the AdController is ready, each pass writes the message, decrements the count and
            // reposts itself after one second. Starting from {3}, the text shows 3, 2 and 1 over
            // three seconds, and the fourth pass, at 0, hides adContainer and tries to show the
            // ad. While the controller is null or not ready, the count stays frozen and the check
            // repeats every 500 ms.
            case 12:
                VideoPlayerActivity vpa = (VideoPlayerActivity) target;
                AdController adManager = vpa.adController;
                Handler countDownHandler = vpa.handler;
                if (adManager != null && adManager.isReady()) {
                    int[] timeRef = (int[]) payload;
                    if (timeRef[0] > 0) {
                        String message = "سوف يظهر إعلان بعد " + timeRef[0] + " ثواني";
                        vpa.countdownText.setText(message);
                        timeRef[0]--;
                        // postDelayed reposts this same runnable, so the array it holds is the
                        // only countdown state carried between passes.
                        countDownHandler.postDelayed(this, 1000L);
                    } else {
                        vpa.adContainer.setVisibility(View.GONE);
                        if (vpa.adManager != null) {
                            // adReady is read here for the log and again before UnityAds.show.
                            // loadVideoAd runs only after show is called, to prepare the next ad.
                            if (VideoAdManager.adReady) {
                                Log.d("AdDebug", "Showing ad after countdown.");
                                VideoAdManager uvam2 = vpa.adManager;
                                if (VideoAdManager.adReady) {
                                    UnityAds.show(
                                            (Activity) uvam2.context,
                                            "InterstitialVideo_Android",
                                            new UnityAdsShowOptions(),
                                            uvam2.showListener
                                    );
                                    uvam2.loadVideoAd();
                                }
                            } else {
                                Log.w("AdDebug", "Ad not loaded after countdown.");
                            }
                        } else {
                            Log.e("AdDebug", "UnityAdsManager is null during ad display.");
                        }
                        // These fields are set whether or not the ad actually showed, so a missing
                        // or unloaded ad still counts as handled and adPending is cleared.
                        vpa.lastAdState = vpa.currentAdState;
                        vpa.adPending = false;
                    }
                } else {
                    countDownHandler.postDelayed(this, 500L);
                }
                return;
            // The payload is error text; concat throws NullPointerException if it is null.
            case 13:
                PrintStream printStream1 = System.out;
                String str1 = (String) payload;
                printStream1.println("DATA LOADER ERROR : ".concat(str1));
                return;
            // Detail screen failure through app.ads.ScrapeCallback: hide the progress bar and show
            // DetailFragment's retry layout.
            case 14:
                System.out.println(((IOException) payload).getMessage());
                ScrapeCallback cb00 = (ScrapeCallback) target;
                ((DetailFragment) cb00.context).progressBar.setVisibility(View.GONE);
                DetailFragment.showRetryLayout((DetailFragment) cb00.context);
                return;
            // The payload is JSON text whose "result" field goes to ResultRunnable kind 2 on the
            // UI thread; for example, {"result":"ok"} posts "ok".
            case 15:
                try {
                    // The casts assume an app.ads.ScrapeCallback target whose context is a
                    // DetailFragment; a ClassCastException here is not caught by the JSONException
                    // handler below.
                    DetailFragment df0 = (DetailFragment) ((ScrapeCallback) target).context;
                    String result = (String) payload;
                    int code2 = DetailFragment.requestCode;
                    // A payload that is not valid JSON shows the retry layout. A missing "result" key
                    // gives an empty string from optString, which is still posted.
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.optString("result");
                    System.out.println("Result: ".concat(data));
                    if (df0.k() != null) {
                        df0.k().runOnUiThread(
                                new ResultRunnable(df0, data, 2)
                        );
                        return;
                    } else {
                        return;
                    }
                } catch (JSONException e) {
                    // Both the success post and this failure post are skipped when k() returns
                    // null, which leaves the detail screen in its loading state.
                    e.printStackTrace();
                    final DetailFragment df8 = (DetailFragment) ((ScrapeCallback) target).context;
                    if (df8.k() != null) {
                        df8.k().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                df8.progressBar.setVisibility(View.GONE);
                                DetailFragment.showRetryLayout(df8);
                            }
                        });
                    }
                    return;
                }
            // Kinds 16 and 18 are the same detail failure path, reached through a FragmentHolder.
            case 16:
                System.out.println(((IOException) payload).getMessage());
                FragmentHolder fh0 = (FragmentHolder) target;
                fh0.fragment.progressBar.setVisibility(View.GONE);
                DetailFragment.showRetryLayout(fh0.fragment);
                return;
            // Kinds 17 and 19 run the same seven parsers in the same order over the same HTML
            // payload. Each parser receives the whole page, not the output of the one before it.
            case 17: {
                FragmentHolder fh1 = (FragmentHolder) target;
                DetailFragment df1 = fh1.fragment;
                String html0 = (String) payload;
                DetailFragment.parseTitle(df1, html0);
                DetailFragment df2 = fh1.fragment;
                DetailFragment.parseCover(df2, html0);
                DetailFragment df3 = fh1.fragment;
                DetailFragment.parseGenres(df3, html0);
                DetailFragment df4 = fh1.fragment;
                DetailFragment.parseYear(df4, html0);
                DetailFragment df5 = fh1.fragment;
                DetailFragment.parseRating(df5, html0);
                DetailFragment df6 = fh1.fragment;
                DetailFragment.parseEpisodes(df6, html0);
                DetailFragment df7 = fh1.fragment;
                DetailFragment.parseSeasons(df7, html0);
                return;
            }
            case 18:
                System.out.println(((IOException) payload).getMessage());
                FragmentHolder fh2 = (FragmentHolder) target;
                fh2.fragment.progressBar.setVisibility(View.GONE);
                DetailFragment.showRetryLayout(fh2.fragment);
                return;
            case 19: {
                FragmentHolder fh3 = (FragmentHolder) target;
                DetailFragment.parseTitle(fh3.fragment, (String) payload);
                DetailFragment.parseCover(fh3.fragment, (String) payload);
                DetailFragment.parseGenres(fh3.fragment, (String) payload);
                DetailFragment.parseYear(fh3.fragment, (String) payload);
                DetailFragment.parseRating(fh3.fragment, (String) payload);
                DetailFragment.parseEpisodes(fh3.fragment, (String) payload);
                DetailFragment.parseSeasons(fh3.fragment, (String) payload);
                return;
            }
            // Kinds 20 to 28 and the default only print the message and hide the loading view of a
            // ResultHolder (kinds 20 and 21) or DetailHolder (kind 22 onward) fragment.
            case 20:
                System.out.println(((IOException) payload).getMessage());
                ResultHolder rh0 = (ResultHolder) target;
                rh0.fragment.loadingView.setVisibility(View.GONE);
                return;
            case 21:
                System.out.println(((IOException) payload).getMessage());
                ResultHolder rh1 = (ResultHolder) target;
                rh1.fragment.loadingView.setVisibility(View.GONE);
                return;
            case 22:
                System.out.println(((IOException) payload).getMessage());
                DetailHolder dh0 = (DetailHolder) target;
                dh0.fragment.loadingView.setVisibility(View.GONE);
                return;
            case 23:
                System.out.println(((IOException) payload).getMessage());
                DetailHolder dh1 = (DetailHolder) target;
                dh1.fragment.loadingView.setVisibility(View.GONE);
                return;
            case 24:
                System.out.println(((IOException) payload).getMessage());
                DetailHolder dh2 = (DetailHolder) target;
                dh2.fragment.loadingView.setVisibility(View.GONE);
                return;
            case 25:
                System.out.println(((IOException) payload).getMessage());
                DetailHolder dh3 = (DetailHolder) target;
                dh3.fragment.loadingView.setVisibility(View.GONE);
                return;
            case 26:
                System.out.println(((IOException) payload).getMessage());
                DetailHolder dh4 = (DetailHolder) target;
                dh4.fragment.loadingView.setVisibility(View.GONE);
                return;
            case 27:
                System.out.println(((IOException) payload).getMessage());
                DetailHolder dh5 = (DetailHolder) target;
                dh5.fragment.loadingView.setVisibility(View.GONE);
                return;
            case 28:
                System.out.println(((IOException) payload).getMessage());
                DetailHolder dh6 = (DetailHolder) target;
                dh6.fragment.loadingView.setVisibility(View.GONE);
                return;

            // Any kind above 28 lands here and needs a DetailHolder target and an IOException
            // payload.
            default:
                System.out.println(((IOException) payload).getMessage());
                DetailHolder dh7 = (DetailHolder) target;
                dh7.fragment.loadingView.setVisibility(View.GONE);

        }
    }
}
