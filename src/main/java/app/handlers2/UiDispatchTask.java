/*
 * Runs one queued UI update, and the integer kind picks which screen and which reaction apply.
 * Callers pass a target holder or screen and a Serializable payload. run casts both to the types
 * the chosen case expects, so a kind paired with the wrong target or payload type throws
 * ClassCastException. Most cases report a failed request: they print the exception message, hide
 * the loading indicators and then show a retry layout or a toast. Others route on a page string or
 * fill a list adapter with an ArrayList payload. Any kind other than 0 to 28 falls to the default
 * branch, which expects an IOException and a RequestCallback.
 */
package app.handlers2;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_HB.Activity.Info_Activity_HB;
import com.app.cimacloud.Server_HB.Activity.List_Activity_HB;
import com.app.cimacloud.Server_HB.Activity.SearchActivity_HB;
import com.app.cimacloud.Server_JO.Activity.Episeod_Activity_JO;
import com.app.cimacloud.Server_JO.Activity.Info_Activity_JO;
import com.app.cimacloud.Server_JO.Activity.List_Activity_JO;
import com.app.cimacloud.Server_JO.Activity.SearchActivity_JO;
import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;
import com.app.cimacloud.Server_MO.MyApplication;

import app.ads.AppConfig;
import app.ads.ScrapeCallback;
import app.requests.ActivityHolder;
import app.callbacks2.RequestHolder;
import app.obretec.video.ListResponseCallback;
import app.detail.RequestCallback;
import app.detail.HomeFragment;
import app.home.banner.ItemAdapter;
import app.listeners.RetryClickListener;
import app.scrape.FragmentDataHolder;
import app.scrape.PageCallback;
import app.server.ActionRunnable;
import app.fragments.FragmentConstantsM;

import app.fragments.FragmentHolderM;

import app.videos.VideoEntry;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;

public final class UiDispatchTask implements Runnable {
    public final int kind; public final Object target; public final Serializable payload;
    public UiDispatchTask(Object target, Serializable payload, int kind) {
        this.kind = kind; this.target = target; this.payload = payload;
    }
    @SuppressLint("SetTextI18n")
    @Override public final void run() {
        int k = this.kind;
        Object t = this.target;
        Serializable p = this.payload;
        // Cases are grouped by screen: search fragment, HB activities, FragmentConstantsM screens,
        // JO activities, and HomeFragment.
        switch (k) {
            // Case 0 hides the search dialog's animation after an I/O failure; case 12 does the
            // same.
            case 0 -> {
                System.out.println(((IOException) p).getMessage());
                ((SearchFragment) (((ActivityHolder) t).host)).loadingAnimation.setVisibility(View.GONE);
            }
            case 1 -> {
                System.out.println(((IOException) p).getMessage());
                Info_Activity_HB.showRetryLayout((Info_Activity_HB) ((ActivityHolder) t).host);
            }
            // The payload is page text. If it contains "animhq2", the activity shows the error
            // layout. Otherwise this task is wrapped in an ActionRunnable (code 15) and posted to
            // the UI thread.
            case 2 -> {
                if (((String) p).contains("animhq2")) {
                    ((Info_Activity_HB) t).setContentView(R.layout.error_info);

                } else {
                    ((Info_Activity_HB) t).runOnUiThread(new ActionRunnable(this, 15));
                }
            }
            // Hides both loading views, shows the error layout and wires its retry button to a
            // RetryClickListener (code 1) for the same activity.
            case 3 -> {
                System.out.println(((IOException) p).getMessage());
                ((List_Activity_HB) ((ActivityHolder) t).host).progressBar.setVisibility(View.GONE);
                ((List_Activity_HB) ((ActivityHolder) t).host).loadingAnimation.setVisibility(View.GONE);
                ((List_Activity_HB) ((ActivityHolder) t).host).errorLayout.setVisibility(View.VISIBLE);
                ((List_Activity_HB) ((ActivityHolder) t).host).retryButton.setOnClickListener(new RetryClickListener((List_Activity_HB) ((ActivityHolder) t).host, 1));
            }
            // After an I/O failure the search screen shows a long Arabic toast asking the user to
            // try again.
            case 4 -> {
                System.out.println(((IOException) p).getMessage());
                ((SearchActivity_HB) ((ActivityHolder) t).host).progressBar.setVisibility(View.GONE);
                Toast.makeText((SearchActivity_HB) ((ActivityHolder) t).host, "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", Toast.LENGTH_LONG).show();
            }
            // Case 5 only hides the progress bar and shows no retry option, unlike cases 7 to 10.
            case 5 -> {
                System.out.println(((IOException) p).getMessage());
                ((FragmentHolderM) t).fragment.progressBar.setVisibility(View.GONE);
            }
            // The "animhq2" marker triggers a maintenance message with retry hidden. Otherwise the
            // screen loads its config the same way SearchFragment does, deferring through a
            // FragmentHolderM (code 1) while config is null.
            case 6 -> {
                if (((String) p).contains("animhq2")) {
                    ((FragmentConstantsM) t).noInternetLayout.setVisibility(View.VISIBLE);
                    ((FragmentConstantsM) t).noInternetText.setText("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر");
                    ((FragmentConstantsM) t).progressBar.setVisibility(View.GONE);
                    ((FragmentConstantsM) t).errorImage.setImageResource(R.drawable.error_image);
                    ((FragmentConstantsM) t).retryButton.setVisibility(View.GONE);
                } else {
                    int flag = FragmentConstantsM.DEFAULT_FLAG;
                    AppConfig config = ((MyApplication) ((FragmentConstantsM) t).getActivity().getApplication()).config;
                    if (config == null) {
                        new com.google.protobuf.g_2(9).A(new FragmentHolderM((FragmentConstantsM) t, 1));
                    } else {
                        ((FragmentConstantsM) t).applySettings(config);
                    }
                }
            }
            // Cases 7 to 10 behave the same. Cases 8 and 10 accept any Exception payload, while 7
            // and 9 require an IOException.
            case 7 -> {
                System.out.println(((IOException) p).getMessage());
                ((FragmentHolderM) t).fragment.progressBar.setVisibility(View.GONE);
                FragmentConstantsM.showRetryLayout(((FragmentHolderM) t).fragment);
            }
            case 8 -> {
                System.out.println(((Exception) p).getMessage());
                ((FragmentHolderM) t).fragment.progressBar.setVisibility(View.GONE);
                FragmentConstantsM.showRetryLayout(((FragmentHolderM) t).fragment);
            }
            case 9 -> {
                System.out.println(((IOException) p).getMessage());
                ((FragmentHolderM) t).fragment.progressBar.setVisibility(View.GONE);
                FragmentConstantsM.showRetryLayout(((FragmentHolderM) t).fragment);
            }
            case 10 -> {
                System.out.println(((Exception) p).getMessage());
                ((FragmentHolderM) t).fragment.progressBar.setVisibility(View.GONE);
                FragmentConstantsM.showRetryLayout(((FragmentHolderM) t).fragment);
            }

            // Same as case 5: the progress bar is hidden and no retry layout appears.
            case 11 -> {
                System.out.println(((IOException) p).getMessage());
                ((FragmentHolderM) t).fragment.progressBar.setVisibility(View.GONE);
            }
            case 12 -> {
                System.out.println(((IOException) p).getMessage());
                ((SearchFragment) ((ActivityHolder) t).host).loadingAnimation.setVisibility(View.GONE);
            }
            // Cases 13 and 14 handle a JSON parse failure on the episode screen. They differ only
            // in the holder that carries the activity, FragmentDataHolder or PageCallback.
            case 13 -> {
                System.out.println(((JSONException) p).getMessage());
                ((Episeod_Activity_JO) ((FragmentDataHolder) t).activity).loadingView.setVisibility(View.GONE);
                Episeod_Activity_JO.showRetryLayout((Episeod_Activity_JO) ((FragmentDataHolder) t).activity);
            }
            case 14 -> {
                System.out.println(((JSONException) p).getMessage());
                ((Episeod_Activity_JO) ((PageCallback) t).owner).loadingView.setVisibility(View.GONE);
                Episeod_Activity_JO.showRetryLayout((Episeod_Activity_JO) ((PageCallback) t).owner);
            }
            // Cases 15 and 16 both end loading on the info screen; 16 accepts any Exception.
            case 15 -> {
                System.out.println(((IOException) p).getMessage());
                Info_Activity_JO.finishLoading((Info_Activity_JO) ((RequestHolder) t).owner);
            }
            case 16 -> {
                System.out.println(((Exception) p).getMessage());
                Info_Activity_JO.finishLoading((Info_Activity_JO) ((RequestHolder) t).owner);
            }
            // Same routing as case 2, but the marker is "animewitcher" and the posted
            // ActionRunnable uses code 25.
            case 17 -> {
                if (((String) p).contains("animewitcher")) {
                    ((Info_Activity_JO) t).setContentView(R.layout.error_info);

                } else {
                    ((Info_Activity_JO) t).runOnUiThread(new ActionRunnable(this, 25));
                }
            }
            // Cases 18, 20, 21 and 23 all hide both loaders and show the list screen's retry
            // layout.
            case 18 -> {
                System.out.println(((IOException) p).getMessage());
                ((ListResponseCallback) t).activity.progressBar.setVisibility(View.GONE);
                ((ListResponseCallback) t).activity.loadingAnimation.setVisibility(View.GONE);
                List_Activity_JO.showRetryLayout(((ListResponseCallback) t).activity);
            }
            // The payload is one page of items. Page 1 builds a new adapter and attaches the
            // layout manager, and later pages append to the existing adapter. The adapter must
            // already exist by then, or the call fails.
            case 19 -> {
                ((ListResponseCallback) t).activity.progressBar.setVisibility(View.GONE);
                ((ListResponseCallback) t).activity.loadingAnimation.setVisibility(View.GONE);
                if (((ListResponseCallback) t).activity.page == 1) {
                    ((ListResponseCallback) t).activity.adapter = new ItemAdapter(((ListResponseCallback) t).activity, 16, (ArrayList) p);
                    ((ListResponseCallback) t).activity.recyclerView.setLayoutManager(((ListResponseCallback) t).activity.layoutManager);
                    ((ListResponseCallback) t).activity.recyclerView.setAdapter(((ListResponseCallback) t).activity.adapter);
                } else {
                    ((ListResponseCallback) t).activity.adapter.addItems((ArrayList) p);
                }
                ((ListResponseCallback) t).activity.isLoading = false;
                // A short page is taken as the end. For example, 30 items keep paging on, while 12
                // items set isLastPage.
                if (((ArrayList) p).size() < 30) {
                    ((ListResponseCallback) t).activity.isLastPage = true;
                }

            }
            case 20 -> {
                System.out.println(((Exception) p).getMessage());
                ((ListResponseCallback) t).activity.progressBar.setVisibility(View.GONE);
                ((ListResponseCallback) t).activity.loadingAnimation.setVisibility(View.GONE);
                List_Activity_JO.showRetryLayout(((ListResponseCallback) t).activity);
            }
            case 21 -> {
                System.out.println(((IOException) p).getMessage());
                ((ListResponseCallback) t).activity.progressBar.setVisibility(View.GONE);
                ((ListResponseCallback) t).activity.loadingAnimation.setVisibility(View.GONE);
                List_Activity_JO.showRetryLayout(((ListResponseCallback) t).activity);
            }
            // Reverses the payload list in place, so its owner also sees the new order. It builds
            // a fresh adapter each time instead of appending, so this path has no paging.
            case 22 -> {
                ArrayList list = (ArrayList) p;
                Collections.reverse(list);
                ((ListResponseCallback) t).activity.progressBar.setVisibility(View.GONE);
                ((ListResponseCallback) t).activity.loadingAnimation.setVisibility(View.GONE);
                ((ListResponseCallback) t).activity.adapter = new ItemAdapter(((ListResponseCallback) t).activity, 16, list);

                ((ListResponseCallback) t).activity.recyclerView.setAdapter(((ListResponseCallback) t).activity.adapter);
                ((ListResponseCallback) t).activity.recyclerView.setLayoutManager(((ListResponseCallback) t).activity.layoutManager);
                ((ListResponseCallback) t).activity.adapter.notifyDataSetChanged();
                ((ListResponseCallback) t).activity.recyclerView.setHasFixedSize(true);

            }
            case 23 -> {
                System.out.println(((Exception) p).getMessage());
                ((ListResponseCallback) t).activity.progressBar.setVisibility(View.GONE);
                ((ListResponseCallback) t).activity.loadingAnimation.setVisibility(View.GONE);
                List_Activity_JO.showRetryLayout(((ListResponseCallback) t).activity);
            }
            case 24 -> {
                System.out.println(((IOException) p).getMessage());
                ((SearchActivity_JO) ((ScrapeCallback) t).context).progressBar.setVisibility(View.GONE);
                Toast.makeText((SearchActivity_JO) ((ScrapeCallback) t).context, "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", Toast.LENGTH_LONG).show();
            }
            // Appends one server entry labelled "ME". The payload string fills both the first and
            // the last VideoEntry argument, and the title, image and details come from the
            // activity. Listeners are then notified through notifyServersChanged.
            case 25 -> {
                ((Server_Activity_JO) t).servers.add(new VideoEntry((String) p, "سيرفر :  ME", ((Server_Activity_JO) t).contentTitle, ((Server_Activity_JO) t).contentImage, ((Server_Activity_JO) t).contentDetails, (String) p));
                Server_Activity_JO.notifyServersChanged((Server_Activity_JO) t);
            }

            // Only prints the failure, with no change to the UI.
            case 26 -> System.out.println(((IOException) p).getMessage());
            case 27 -> {
                System.out.println(((IOException) p).getMessage());
                ((RequestCallback) t).fragment.progressBar.setVisibility(View.GONE);
            }
            // HomeFragment version of case 6, keyed on "animewitcher". It defers through a
            // RequestCallback (code 1) while config is null and otherwise calls applyConfig.
            case 28 -> {
                if (((String) p).contains("animewitcher")) {
                    ((HomeFragment) t).noInternetLayout.setVisibility(View.VISIBLE);
                    ((HomeFragment) t).noInternetText.setText("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر");
                    ((HomeFragment) t).progressBar.setVisibility(View.GONE);
                    ((HomeFragment) t).errorImage.setImageResource(R.drawable.error_image);
                    ((HomeFragment) t).retryButton.setVisibility(View.GONE);
                } else {
                    int flag = HomeFragment.DEFAULT_FLAG;
                    AppConfig config = ((MyApplication) ((HomeFragment) t).getActivity().getApplication()).config;
                    if (config == null) {
                        new com.google.protobuf.g_2(9).A(new RequestCallback((HomeFragment) t, 1));
                    } else {
                        ((HomeFragment) t).applyConfig(config);
                    }
                }
            }
            // Catches every kind not listed above: it hides the home fragment's progress bar and
            // shows its retry layout, and the payload must be an IOException.
            default -> {
                System.out.println(((IOException) p).getMessage());
                ((RequestCallback) t).fragment.progressBar.setVisibility(View.GONE);
                HomeFragment.showRetryLayout(((RequestCallback) t).fragment);
            }
        }
    }
}
