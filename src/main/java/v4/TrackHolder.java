/*
 * Runs one of many screen updates, chosen by an integer type code, once a load has finished or
 * failed. The creator pairs each code with a `target` (an activity, a fragment, or a callback
 * whose `context` or `owner` is the screen) and an `extra` (an exception, a `JSONArray` page of
 * results, or a string). `run` casts both to the classes that code expects, so a wrong pairing
 * fails with `ClassCastException`. Failure codes log the message and hide loading views. Page
 * codes advance the paging fields (`loadCount`, `currentPage`, `totalPages`, `isLastPage`,
 * `isLoading`) and the list adapter. String codes check for a marker and either show an error
 * screen or hand this runnable to a `UiLoadTask`.
 */
package v4;

import android.widget.Toast;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.app.cimacloud.Server_MP.Activity.Info_Activity_MP;
import com.app.cimacloud.Server_MP.Activity.List_Activity_MP;
import com.app.cimacloud.Server_MP.Activity.SearchActivity_MP;
import com.app.cimacloud.Server_PM.Activity.Info_Activity_PM;
import com.google.protobuf.g_2;


import a5.DetailCallback;
import app.mp.MpHomeFragment;
import pofragment.ResultsFragment;
import app.home.banner.ItemAdapter;
import app.listeners.RetryClickListener;
import app.ui.tasks.ScrapeCallback;
import app.callback.UiLoadTask;
import app.ads.AppConfig;

import java.io.IOException;

import org.json.JSONArray;

/**
 * Runs one of several UI callbacks, chosen by {@code type}, against {@code target} with {@code extra}.
 */
public final class TrackHolder implements Runnable {
    /**
     * Screen-side object the branch acts on; its runtime class must match what the chosen `type`
     * casts it to.
     */
    public final Object target;
    /**
     * Payload for the branch: an `IOException` or `Exception` for failure codes, a `JSONArray`
     * (possibly null) for page codes 16, 18 and 28, a `String` for 13, 21 and the default branch.
     */
    public final Object extra;
    /**
     * Selects the branch in `run`; any value outside 0–28, negatives included, reaches the default
     * branch.
     */
    public final int type;

    /**
     * Stores the three values unchanged; nothing is checked until `run` casts them.
     */
    public TrackHolder(Object target, int type, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Changes views, so under Android rules it has to run on the thread that owns them.
     */
    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        Object extra = this.extra;
        // Setting a view's visibility to 8 hides it (`View.GONE`) and setting it to 0 shows it
        // (`View.VISIBLE`).
        switch (type) {
            // Codes 0 through 12 all share one branch: `extra` must be an `IOException` and
            // `target` a `LoaderCallback`, whose owner's loading view gets hidden.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                System.out.println(((IOException) extra).getMessage());
                ((LoaderCallback) target).owner.loadingView.setVisibility(8);
                break;
            // `extra` is a string; if it holds the marker, the whole activity content is replaced
            // with the error layout. Otherwise a `UiLoadTask` with code 6 wrapping this runnable
            // is posted through `runOnUiThread`.
            case 13:
                if (((String) extra).contains("anime3rb2")) {
                    ((Info_Activity_MP) target).setContentView(R.layout.error_info);
                } else {
                    ((Info_Activity_MP) target).runOnUiThread(new UiLoadTask(this, 6));
                }
                break;
            // The callback's `context` must be an `Info_Activity_MP`; after logging, that
            // activity's static `showError` is given it.
            case 14:
                System.out.println(((IOException) extra).getMessage());
                Info_Activity_MP.showError(((Info_Activity_MP) ((ScrapeCallback) target).context));
                break;
            // Hides both spinners and shows the error layout. The retry button gets a
            // `RetryClickListener` built with code 18 and bound to the same activity.
            case 15:
                System.out.println(((IOException) extra).getMessage());
                ((List_Activity_MP) ((ScrapeCallback) target).context).progressBar.setVisibility(8);
                ((List_Activity_MP) ((ScrapeCallback) target).context).loadMoreProgress.setVisibility(8);
                ((List_Activity_MP) ((ScrapeCallback) target).context).errorLayout.setVisibility(0);
                ((List_Activity_MP) ((ScrapeCallback) target).context).retryButton.setOnClickListener(new RetryClickListener((List_Activity_MP) ((ScrapeCallback) target).context, 18));
                break;
            // A null or zero-length page marks the list finished and hides the spinners, but
            // leaves `isLoading` and `loadCount` as they were.
            case 16:
                JSONArray data = (JSONArray) extra;
                if (data == null || data.length() == 0) {
                    ((List_Activity_MP) ((ScrapeCallback) target).context).isLastPage = true;
                    ((List_Activity_MP) ((ScrapeCallback) target).context).progressBar.setVisibility(8);
                    ((List_Activity_MP) ((ScrapeCallback) target).context).loadMoreProgress.setVisibility(8);
                } else {
                    ((List_Activity_MP) ((ScrapeCallback) target).context).progressBar.setVisibility(8);
                    ((List_Activity_MP) ((ScrapeCallback) target).context).loadMoreProgress.setVisibility(8);
                    // `loadCount` is 1 on the first non-empty page. That call builds the adapter
                    // over `items` and attaches it with the layout manager, so later pages have an
                    // adapter to append to.
                    if (((List_Activity_MP) ((ScrapeCallback) target).context).loadCount == 1) {
                        ((List_Activity_MP) ((ScrapeCallback) target).context).adapter = new ItemAdapter((List_Activity_MP) ((ScrapeCallback) target).context, 21, ((List_Activity_MP) ((ScrapeCallback) target).context).items);
                        ((List_Activity_MP) ((ScrapeCallback) target).context).recyclerView.setLayoutManager(((List_Activity_MP) ((ScrapeCallback) target).context).layoutManager);
                        ((List_Activity_MP) ((ScrapeCallback) target).context).recyclerView.setAdapter(((List_Activity_MP) ((ScrapeCallback) target).context).adapter);
                        // Page 1 is shown: the scroll listener may now ask for the next page.
                        ((List_Activity_MP) ((ScrapeCallback) target).context).isLoading = false;
                    } else {
                        // When `currentPage` is 1 outside the first load, `newItems` is not
                        // appended.
                        if (((List_Activity_MP) ((ScrapeCallback) target).context).currentPage != 1) {
                            ((List_Activity_MP) ((ScrapeCallback) target).context).adapter.addItems(((List_Activity_MP) ((ScrapeCallback) target).context).newItems);
                        }
                        // With `currentPage` 3 and `totalPages` 3, the comparison is true and
                        // paging stops; with 2 of 3 it stays open.
                        if (((List_Activity_MP) ((ScrapeCallback) target).context).currentPage >= ((List_Activity_MP) ((ScrapeCallback) target).context).totalPages) {
                            ((List_Activity_MP) ((ScrapeCallback) target).context).isLastPage = true;
                        }
                        ((List_Activity_MP) ((ScrapeCallback) target).context).isLoading = false;
                    }
                    ((List_Activity_MP) ((ScrapeCallback) target).context).loadCount++;
                    // `loadCount` only grows for non-empty pages, so an empty page never moves the
                    // next call out of the first-load path.
                    break;
                }
                break;
            // The search activity's spinner is hidden and a long toast with a fixed text is shown;
            // no retry is wired here.
            case 17:
                System.out.println(((IOException) extra).getMessage());
                ((SearchActivity_MP) ((ScrapeCallback) target).context).progressBar.setVisibility(8);
                Toast.makeText((SearchActivity_MP) ((ScrapeCallback) target).context, "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", Toast.LENGTH_LONG).show();
                break;
            // Same paging rules as code 16, applied to `SearchActivity_MP`, plus an empty-state
            // text taken from `R.string.fav`.
            case 18:
                data = (JSONArray) extra;
                if (data == null || data.length() == 0) {
                    ((SearchActivity_MP) ((ScrapeCallback) target).context).isLastPage = true;
                    ((SearchActivity_MP) ((ScrapeCallback) target).context).progressBar.setVisibility(8);
                    ((SearchActivity_MP) ((ScrapeCallback) target).context).loadMoreProgress.setVisibility(8);
                    // An empty page with no items collected so far shows the empty-state text. If
                    // items exist, the list stays as it is and only `isLastPage` changes.
                    if (((SearchActivity_MP) ((ScrapeCallback) target).context).items.isEmpty()) {
                        ((SearchActivity_MP) ((ScrapeCallback) target).context).emptyText.setText(((SearchActivity_MP) ((ScrapeCallback) target).context).getResources().getString(R.string.fav));
                        ((SearchActivity_MP) ((ScrapeCallback) target).context).emptyText.setVisibility(0);
                        break;
                    }
                } else {
                    ((SearchActivity_MP) ((ScrapeCallback) target).context).progressBar.setVisibility(8);
                    ((SearchActivity_MP) ((ScrapeCallback) target).context).loadMoreProgress.setVisibility(8);
                    // On the first load, the choice between showing the list and showing the
                    // empty-state text rests on `items`, not on `data`.
                    if (((SearchActivity_MP) ((ScrapeCallback) target).context).loadCount == 1) {
                        if (!((SearchActivity_MP) ((ScrapeCallback) target).context).items.isEmpty()) {
                            ((SearchActivity_MP) ((ScrapeCallback) target).context).adapter = new ItemAdapter((SearchActivity_MP) ((ScrapeCallback) target).context, 21, ((SearchActivity_MP) ((ScrapeCallback) target).context).items);
                            ((SearchActivity_MP) ((ScrapeCallback) target).context).progressBar.setVisibility(8);
                            ((SearchActivity_MP) ((ScrapeCallback) target).context).emptyText.setVisibility(8);
                            ((SearchActivity_MP) ((ScrapeCallback) target).context).recyclerView.setLayoutManager(((SearchActivity_MP) ((ScrapeCallback) target).context).layoutManager);
                            ((SearchActivity_MP) ((ScrapeCallback) target).context).recyclerView.setAdapter(((SearchActivity_MP) ((ScrapeCallback) target).context).adapter);
                            // Page 1 is shown: the scroll listener may now ask for the next page.
                            ((SearchActivity_MP) ((ScrapeCallback) target).context).isLoading = false;
                        } else {
                            ((SearchActivity_MP) ((ScrapeCallback) target).context).emptyText.setText(((SearchActivity_MP) ((ScrapeCallback) target).context).getResources().getString(R.string.fav));
                            ((SearchActivity_MP) ((ScrapeCallback) target).context).emptyText.setVisibility(0);
                            ((SearchActivity_MP) ((ScrapeCallback) target).context).progressBar.setVisibility(8);
                        }
                    } else {
                        // Later pages follow the same append and last-page test as code 16.
                        if (((SearchActivity_MP) ((ScrapeCallback) target).context).currentPage != 1) {
                            ((SearchActivity_MP) ((ScrapeCallback) target).context).adapter.addItems(((SearchActivity_MP) ((ScrapeCallback) target).context).newItems);
                        }
                        if (((SearchActivity_MP) ((ScrapeCallback) target).context).currentPage >= ((SearchActivity_MP) ((ScrapeCallback) target).context).totalPages) {
                            ((SearchActivity_MP) ((ScrapeCallback) target).context).isLastPage = true;
                        }
                        ((SearchActivity_MP) ((ScrapeCallback) target).context).isLoading = false;
                    }
                    ((SearchActivity_MP) ((ScrapeCallback) target).context).loadCount++;
                    break;
                }
                break;
            // Codes 19, 20 and 26 act the same way: log the `IOException` and hide the owner's
            // loading view.
            case 19:
                System.out.println(((IOException) extra).getMessage());
                ((DetailCallback) target).owner.loadingView.setVisibility(8);
                break;
            case 20:
                System.out.println(((IOException) extra).getMessage());
                ((DetailCallback) target).owner.loadingView.setVisibility(8);
                break;
            // Marker present: error layout, fixed text and error image are shown, while loading
            // and content views are hidden, so only the error state is visible.
            case 21:
                if (((String) extra).contains("anime3rb2")) {
                    ((MpHomeFragment) target).errorLayout.setVisibility(0);
                    ((MpHomeFragment) target).errorText.setText("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر");
                    ((MpHomeFragment) target).loadingView.setVisibility(8);
                    ((MpHomeFragment) target).errorImage.setImageResource(R.drawable.error_image);
                    ((MpHomeFragment) target).contentLayout.setVisibility(8);
                } else {
                    // Without the marker, home content is set up from the application-wide
                    // `config`.
                    MpHomeFragment fragment = (MpHomeFragment)target;
                    int i = MpHomeFragment.requestCode;
                    // Use the cached config if present, otherwise load it first
                    AppConfig config = ((MyApplication) fragment.k().getApplication()).config;
                    // A null config means none is cached yet, so Anime3rbHomeCallback receives it
                    // once g_2 finishes loading.
                    if(config != null) {
                        fragment.applyConfig(config);
                    } else{
                        // `Anime3rbHomeCallback` is built with the fragment and code 1; nothing
                        // here waits for it, so `run` returns before any config arrives.
                        new g_2(9).A(new app.anime3rb.Anime3rbHomeCallback(fragment, 1));
                    }
                }
                break;
            // Codes 22 and 24 expect an `IOException`; after hiding the owner's loading view, the
            // fragment's static `showError` is called on that owner.
            case 22:
            case 24:
                System.out.println(((IOException) extra).getMessage());
                ((DetailCallback) target).owner.loadingView.setVisibility(8);
                MpHomeFragment.showError(((DetailCallback) target).owner);
                break;
            // Same as 22 and 24, but `extra` may be any `Exception`.
            case 23:
            case 25:
                System.out.println(((Exception) extra).getMessage());
                ((DetailCallback) target).owner.loadingView.setVisibility(8);
                MpHomeFragment.showError(((DetailCallback) target).owner);
                break;
            case 26:
                System.out.println(((IOException) extra).getMessage());
                ((DetailCallback) target).owner.loadingView.setVisibility(8);
                break;
            // The results fragment's progress view is hidden; its list and paging fields are left
            // untouched.
            case 27:
                System.out.println(((IOException) extra).getMessage());
                ((ResultsFragment) ((ScrapeCallback) target).context).progressView.setVisibility(8);
                break;
            // Same paging rules as code 18 for `ResultsFragment`. Text comes from `q().getString`
            // and the adapter is built on the context from `k()`.
            case 28:
                data = (JSONArray) extra;
                if (data == null || data.length() == 0) {
                    ((ResultsFragment) ((ScrapeCallback) target).context).isLastPage = true;
                    ((ResultsFragment) ((ScrapeCallback) target).context).loadingView.setVisibility(8);
                    ((ResultsFragment) ((ScrapeCallback) target).context).progressView.setVisibility(8);
                    // As in code 18, the empty-state text shows only when no items were collected;
                    // the `break` skips the final increment.
                    if (((ResultsFragment) ((ScrapeCallback) target).context).items.isEmpty()) {
                        ((ResultsFragment) ((ScrapeCallback) target).context).emptyText.setText(((ResultsFragment) ((ScrapeCallback) target).context).q().getString(R.string.fav));
                        ((ResultsFragment) ((ScrapeCallback) target).context).emptyText.setVisibility(0);
                        break;
                    }
                } else {
                    ((ResultsFragment) ((ScrapeCallback) target).context).loadingView.setVisibility(8);
                    ((ResultsFragment) ((ScrapeCallback) target).context).progressView.setVisibility(8);
                    // In this branch the first load shows the list or the empty text but does not
                    // reset `isLoading`. Only the later-page branch below does.
                    if (((ResultsFragment) ((ScrapeCallback) target).context).loadCount == 1) {
                        if (!((ResultsFragment) ((ScrapeCallback) target).context).items.isEmpty()) {
                            ((ResultsFragment) ((ScrapeCallback) target).context).adapter = new ItemAdapter(((ResultsFragment) ((ScrapeCallback) target).context).k(), 21, ((ResultsFragment) ((ScrapeCallback) target).context).items);
                            ((ResultsFragment) ((ScrapeCallback) target).context).progressView.setVisibility(8);
                            ((ResultsFragment) ((ScrapeCallback) target).context).emptyText.setVisibility(8);
                            ((ResultsFragment) ((ScrapeCallback) target).context).recyclerView.setLayoutManager(((ResultsFragment) ((ScrapeCallback) target).context).layoutManager);
                            ((ResultsFragment) ((ScrapeCallback) target).context).recyclerView.setAdapter(((ResultsFragment) ((ScrapeCallback) target).context).adapter);
                        } else {
                            ((ResultsFragment) ((ScrapeCallback) target).context).emptyText.setText(((ResultsFragment) ((ScrapeCallback) target).context).q().getString(R.string.fav));
                            ((ResultsFragment) ((ScrapeCallback) target).context).emptyText.setVisibility(0);
                            ((ResultsFragment) ((ScrapeCallback) target).context).progressView.setVisibility(8);
                        }
                    } else {
                        // Appending and the `currentPage >= totalPages` test match codes 16 and
                        // 18.
                        if (((ResultsFragment) ((ScrapeCallback) target).context).currentPage != 1) {
                            ((ResultsFragment) ((ScrapeCallback) target).context).adapter.addItems(((ResultsFragment) ((ScrapeCallback) target).context).newItems);
                        }
                        if (((ResultsFragment) ((ScrapeCallback) target).context).currentPage >= ((ResultsFragment) ((ScrapeCallback) target).context).totalPages) {
                            ((ResultsFragment) ((ScrapeCallback) target).context).isLastPage = true;
                        }
                        ((ResultsFragment) ((ScrapeCallback) target).context).isLoading = false;
                    }
                    ((ResultsFragment) ((ScrapeCallback) target).context).loadCount++;
                    break;
                }
                break;
            // Any unlisted code treats `target` as an `Info_Activity_PM` and `extra` as a string.
            // With the marker the error layout replaces the content; otherwise a `UiLoadTask` with
            // code 13 is posted.
            default:
                if (((String) extra).contains("topcinema")) {
                    ((Info_Activity_PM) target).setContentView(R.layout.error_info);
                } else {
                    ((Info_Activity_PM) target).runOnUiThread(new UiLoadTask(this, 13));
                }
                break;
        }
    }
}
