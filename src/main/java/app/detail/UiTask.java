/*
 * Runs one of many UI or network steps, chosen by an integer id, so that one Runnable type can be
 * posted to the UI thread, given to a handler or wrapped by click listeners and still reach
 * different screens. The constructor only stores a target, and run() casts it to whatever the
 * chosen branch needs (a fragment holder, a request callback, an activity and so on), so the id
 * and the target's runtime type must match. Network branches build requests and enqueue them with
 * callback objects that carry their own mode numbers, and several listeners and runnables created
 * here are handed this same task. Some branches chain: id 7 copies server settings into the detail
 * activity and posts a new task with id 4, which sends the detail request; id 12 reposts itself
 * every second; and any id without its own case falls into the E1 row binder.
 */
package app.detail;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.ListAdapter;
import app.ads.AppConfig;
import app.ads.VideoAdManager;
import app.callback.FragmentHolder;
import app.callback.PagerHolder;
import app.callback.ReferrerCallback;
import app.callbacks2.RequestHolder;
import app.encoding.UrlEncoder;
import app.home.banner.ItemAdapter;
import http.HeaderBuilder;
import app.http.HttpClient;
import http.HttpClientBuilder;
import http.HttpRequest;
import app.listeners.RetryClickListener;
import app.util.LogHelper;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import app.ui.tasks.PlaylistCallback;
import app.ui.tasks.ScrapeCallback;
import app.ui.tasks.ServerCallback;
import app.ui.tasks.UiUpdateRunnable;

import com.app.cimacloud.Server_MO.Activity.Info_Activity_MO;
import com.app.cimacloud.Server_MO.Activity.List_Activity_MO;
import com.app.cimacloud.Server_MO.Activity.SearchActivity_Mo;
import com.app.cimacloud.Server_MO.Activity.Server_Activity_MO;
import com.app.cimacloud.Server_MO.Activity.VideoPlayerActivity;
import com.app.cimacloud.Server_MO.MyApplication;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable that performs one of several UI or request tasks, chosen by its task id.
 */
public final class UiTask implements Runnable {
    /**
     * Selects the branch of run() and so fixes what target must be: for example 14 needs a
     * PagerHolder, 8 a ScrapeCallback whose context is a List_Activity_MO, and any id outside 0 to
     * 28 needs a FragmentHolder, because the default branch casts to that type.
     */
    public final int taskId;
    /**
     * Object the chosen branch works on, cast inside run() or a bind helper. Only the reference is
     * kept, so the branch reads the object's fields as they are when run() executes, not as they
     * were at construction.
     */
    public final Object target;

    /**
     * Stores both values and checks nothing; a wrong pairing of id and target shows up only when
     * run() executes, as a ClassCastException.
     */
    public UiTask(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Handles id 14 for the referrer held by a PagerHolder. It hides the progress and error views,
     * then either does the first bind or appends a later page. pageCount counts calls, not pages:
     * at 0 no adapter exists yet, so an ItemAdapter in mode 18 over rowItems and the holder's own
     * layout manager are attached; every later call may add newItems, sets lastPageReached once
     * pageNumber reaches maxPage and clears loading.
     */
    private void appendPage() {
        ReferrerCallback holder = ((PagerHolder) this.target).referrer;
        holder.progressView.setVisibility(View.GONE);
        holder.errorView.setVisibility(View.GONE);

        // The first-call branch leaves loading as it is; only the append branch clears it, which
        // allows another page to be requested.
        if (holder.pageCount == 0) {
            ItemAdapter adapter = new ItemAdapter(holder.k(),
                    18, holder.rowItems);
            holder.adapter = adapter;
            holder.recyclerView.setLayoutManager(holder.layoutManager);
            holder.recyclerView.setAdapter(adapter);
        } else {
            // When pageNumber is 1 nothing is appended, so a later call that still reports page 1
            // adds no rows.
            if (holder.pageNumber != 1) {
                holder.adapter.addItems(holder.newItems);
            }

            // Example: with maxPage 4, pageNumber 4 sets lastPageReached, while pageNumber 3
            // leaves it unchanged. This method only ever sets the flag to true.
            if (holder.pageNumber >= holder.maxPage) {
                holder.lastPageReached = true;
            }

            holder.loading = false;
        }

        // Incremented on every call, the first included, so the second call always takes the
        // append branch even if its page brought no new items.
        holder.pageCount++;
    }

    /**
     * Handles id 17. It binds the F1 row of the FragmentHolder's fragment to a new ItemAdapter in
     * mode 15 over itemsF1, inside a horizontal LinearLayoutManager, and so replaces any adapter
     * set earlier. A non-empty list hides the empty and loading views and lets the row's header
     * and footer follow the recycler's visibility. An empty list asks once for a retry through
     * retryF1List(3, 1000); an empty list seen after that hides the header and footer. Every other
     * bind helper below repeats these steps for its own row.
     */
    private void bindF1List() {
            FragmentHolder holder = (FragmentHolder) target;
        holder.fragment.emptyView.setVisibility(View.GONE);
        ItemAdapter adapter = new ItemAdapter(
                holder.fragment.k(),
                15,
                holder.fragment.itemsF1
        );
        // A fresh adapter and layout manager are created on each call, so running the binder again
        // after a retry replaces the row's contents rather than adding to them.
        holder.fragment.recyclerF1.setLayoutManager(new LinearLayoutManager(holder.fragment.m(), LinearLayoutManager.HORIZONTAL, false));
        holder.fragment.recyclerF1.setAdapter(adapter);

        holder.fragment.emptyView.setVisibility(View.GONE);

        if (!holder.fragment.itemsF1.isEmpty()) {
            holder.fragment.emptyView.setVisibility(View.GONE);
            holder.fragment.loadingView.setVisibility(View.GONE);

            // Header and footer copy the recycler's current visibility, so a row that other code
            // has hidden stays without its header and footer even when it has items.
            if (holder.fragment.recyclerF1.getVisibility() == View.VISIBLE) {
                holder.fragment.headerF1.setVisibility(View.VISIBLE);
                holder.fragment.footerF1.setVisibility(View.VISIBLE);
            } else {
                holder.fragment.headerF1.setVisibility(View.GONE);
                holder.fragment.footerF1.setVisibility(View.GONE);
            }
        } else{
            // Retry the load once before hiding the empty section.
            if (holder.fragment.retryState !=2){
                // retryState is a single fragment field shared by every row binder. Whichever row
                // first comes back empty sets it to 2, so any other row that is empty afterwards
                // skips its own retry and is hidden at once.
                holder.fragment.retryState = 2;
                holder.fragment.retryF1List(3, 1000);
            }else {
                // Reached only when the flag was already 2. The row's header and footer are
                // removed, and the empty view is also kept hidden.
                holder.fragment.emptyView.setVisibility(View.GONE);
                holder.fragment.headerF1.setVisibility(View.GONE);
                holder.fragment.footerF1.setVisibility(View.GONE);}
        }

    }
    /**
     * Handles id 6 for the Info_Activity_MO reached through a ScrapeCallback's context. It points
     * the action button at a RetryClickListener in mode 10, fills the detail texts from the
     * activity's fields, using fixed Arabic fallbacks where a field is null or empty, and then
     * reveals the detail layout. Any exception, such as a failed cast or a missing view, is only
     * printed and skips the remaining updates, so the screen can stay on its loading view. Case 5
     * of run() does the same for the RequestHolder path.
     */
    private void bindInfoViews() {
        try {
            Info_Activity_MO activity = (Info_Activity_MO) ((ScrapeCallback) this.target).context;
            activity.actionButton.setOnClickListener(new RetryClickListener(this, 10));
            if (activity.storyText != null && !activity.storyText.isEmpty()) {
                activity.storyView.setText(activity.storyText);
            } else {
                activity.storyView.setText("غير متوفر");
            }
            if (activity.genreText != null && !activity.genreText.isEmpty()) {
                activity.genreView.setText(activity.genreText);
            } else {
                activity.genreView.setText("مغامرات");
            }
            // The film label appears only when movieFlag is exactly "true". A null or empty flag,
            // "True" or "1" all give the series label.
            if (activity.movieFlag != null && !activity.movieFlag.isEmpty() && "true".equals(activity.movieFlag)) {
                activity.typeView.setText("فيلم");
            } else {
                activity.typeView.setText("مسلسل");
            }
            if (activity.releaseYear != null && !activity.releaseYear.isEmpty()) {
                activity.extraInfoView.setText(activity.releaseYear);
            } else {
                activity.extraInfoView.setText("N/A");
            }
            // A season count of "0" counts as missing: "0", null and "" all show a count of 1,
            // while "3" shows 3.
            if (activity.seasonCount != null && !activity.seasonCount.isEmpty() && !"0".equals(activity.seasonCount)) {
                activity.seasonsView.setText("عدد المواسم : " + activity.seasonCount);
            } else {
                activity.seasonsView.setText("عدد المواسم : 1");
            }
            // The loading view is hidden and every detail view is made visible in this one pass,
            // so the screen switches over in a single step on the UI thread.
            activity.loadingView.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.actionButton.setVisibility(View.VISIBLE);
            activity.headerLayout.setVisibility(View.VISIBLE);
            activity.posterImage.setVisibility(View.VISIBLE);
            activity.titleText.setVisibility(View.VISIBLE);
            activity.overviewLabel.setVisibility(View.VISIBLE);
            activity.typeView.setVisibility(View.VISIBLE);
            activity.extraInfoView.setVisibility(View.VISIBLE);
            activity.seasonsView.setVisibility(View.VISIBLE);
            activity.typeLabel.setVisibility(View.VISIBLE);
            activity.extraInfoLabel.setVisibility(View.VISIBLE);
            activity.storyView.setVisibility(View.VISIBLE);
            activity.genreView.setVisibility(View.VISIBLE);
            activity.genreLabel.setVisibility(View.VISIBLE);
            // The story placeholder is shown only if the story view ends up with empty text after
            // the fallback above.
            if (activity.storyView.getText().toString().isEmpty()) {activity.storyPlaceholder.setVisibility(View.VISIBLE);}else{activity.storyPlaceholder.setVisibility(View.GONE);}

            if(activity.genreView.getText().toString().isEmpty()){
                activity.genreView.setVisibility(View.VISIBLE);
                activity.genreView.setText("مغامرات");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles id 15. It follows the same steps as bindF1List for the A1 row, but uses a
     * ListAdapter in mode 8 over itemsA1 and retryA1List for its single retry.
     */
    private void bindA1List() {

            FragmentHolder holder = (FragmentHolder) target;
        holder.fragment.emptyView.setVisibility(View.GONE);
        ListAdapter adapter = new ListAdapter(holder.fragment.k(),  8, holder.fragment.itemsA1);
        holder.fragment.recyclerA1.setLayoutManager(new LinearLayoutManager(holder.fragment.m(), LinearLayoutManager.HORIZONTAL, false));

        holder.fragment.recyclerA1.setAdapter(adapter);

        holder.fragment.emptyView.setVisibility(View.GONE);

        // Decided by the list's contents after the adapter is attached; the adapter is set even
        // when the list is empty.
        if (!holder.fragment.itemsA1.isEmpty()) {
            holder.fragment.emptyView.setVisibility(View.GONE);
            holder.fragment.loadingView.setVisibility(View.GONE);

            if (holder.fragment.recyclerA1.getVisibility() == View.VISIBLE) {
                holder.fragment.headerA1.setVisibility(View.VISIBLE);
                holder.fragment.footerA1.setVisibility(View.VISIBLE);
            } else {
                holder.fragment.headerA1.setVisibility(View.GONE);
                holder.fragment.footerA1.setVisibility(View.GONE);
            }
        } else{
            // Same shared flag as every row: this retry runs only if no row has set retryState to
            // 2 yet.
            if (holder.fragment.retryState !=2){
                holder.fragment.retryState = 2;
                holder.fragment.retryA1List(3, 1000);
            }else {
                holder.fragment.emptyView.setVisibility(View.GONE);
                holder.fragment.headerA1.setVisibility(View.GONE);
                holder.fragment.footerA1.setVisibility(View.GONE);}
        }

    }

    /**
     * Handles id 16, the I1 row. It uses an ItemAdapter in mode 26 over itemsI1 and retries
     * through retryI1List while retryState is not yet 2.
     */
    private void bindI1List() {

            FragmentHolder holder = (FragmentHolder) target;
        holder.fragment.emptyView.setVisibility(View.GONE);
        ItemAdapter adapter = new ItemAdapter(
                holder.fragment.k(),
                26,
                holder.fragment.itemsI1
        );
        holder.fragment.recyclerI1.setLayoutManager(new LinearLayoutManager(holder.fragment.m(), LinearLayoutManager.HORIZONTAL, false));
        holder.fragment.recyclerI1.setAdapter(adapter);

        holder.fragment.emptyView.setVisibility(View.GONE);

        if (!holder.fragment.itemsI1.isEmpty()) {
            holder.fragment.emptyView.setVisibility(View.GONE);
            holder.fragment.loadingView.setVisibility(View.GONE);

            // As in the other rows, the header and footer mirror the recycler's visibility instead
            // of being forced on.
            if (holder.fragment.recyclerI1.getVisibility() == View.VISIBLE) {
                holder.fragment.headerI1.setVisibility(View.VISIBLE);
                holder.fragment.footerI1.setVisibility(View.VISIBLE);
            } else {
                holder.fragment.headerI1.setVisibility(View.GONE);
                holder.fragment.footerI1.setVisibility(View.GONE);
            }
        } else{
            if (holder.fragment.retryState !=2){
                holder.fragment.retryState = 2;
                holder.fragment.retryI1List(3, 1000);
            }else {
                holder.fragment.emptyView.setVisibility(View.GONE);
                holder.fragment.headerI1.setVisibility(View.GONE);
                holder.fragment.footerI1.setVisibility(View.GONE);}
        }

    }

    /**
     * Handles id 27, the J1 row. It uses a ListAdapter in mode 2 over itemsJ1 and retryJ1List for
     * the one shared retry.
     */
    private void bindJ1List() {

            FragmentHolder holder = (FragmentHolder) target;
        holder.fragment.emptyView.setVisibility(View.GONE);
        ListAdapter adapter = new ListAdapter(holder.fragment.k(), 2, holder.fragment.itemsJ1);
        holder.fragment.recyclerJ1.setLayoutManager(new LinearLayoutManager(holder.fragment.m(), LinearLayoutManager.HORIZONTAL, false));
        holder.fragment.recyclerJ1.setAdapter(adapter);

        holder.fragment.emptyView.setVisibility(View.GONE);

        if (!holder.fragment.itemsJ1.isEmpty()) {
            holder.fragment.emptyView.setVisibility(View.GONE);
            holder.fragment.loadingView.setVisibility(View.GONE);

            if (holder.fragment.recyclerJ1.getVisibility() == View.VISIBLE) {
                holder.fragment.headerJ1.setVisibility(View.VISIBLE);
                holder.fragment.footerJ1.setVisibility(View.VISIBLE);
            } else {
                holder.fragment.headerJ1.setVisibility(View.GONE);
                holder.fragment.footerJ1.setVisibility(View.GONE);
            }
        } else{
            if (holder.fragment.retryState !=2){
                holder.fragment.retryState = 2;
                holder.fragment.retryJ1List(3, 1000);
            }else {
                holder.fragment.emptyView.setVisibility(View.GONE);
                holder.fragment.headerJ1.setVisibility(View.GONE);
                holder.fragment.footerJ1.setVisibility(View.GONE);}
        }

    }

    /**
     * Handles id 26, the K1 row. It uses a ListAdapter in mode 10 over itemsK1 and retryK1List for
     * the one shared retry.
     */
    private void bindK1List() {

            FragmentHolder holder = (FragmentHolder) target;
        holder.fragment.emptyView.setVisibility(View.GONE);
        ListAdapter adapter = new ListAdapter(holder.fragment.k(), 10, holder.fragment.itemsK1);
        holder.fragment.recyclerK1.setLayoutManager(new LinearLayoutManager(holder.fragment.m(), LinearLayoutManager.HORIZONTAL, false));
        holder.fragment.recyclerK1.setAdapter(adapter);

        holder.fragment.emptyView.setVisibility(View.GONE);

        if (!holder.fragment.itemsK1.isEmpty()) {
            holder.fragment.emptyView.setVisibility(View.GONE);
            holder.fragment.loadingView.setVisibility(View.GONE);

            if (holder.fragment.recyclerK1.getVisibility() == View.VISIBLE) {
                holder.fragment.headerK1.setVisibility(View.VISIBLE);
                holder.fragment.footerK1.setVisibility(View.VISIBLE);
            } else {
                holder.fragment.headerK1.setVisibility(View.GONE);
                holder.fragment.footerK1.setVisibility(View.GONE);
            }
        } else{
            if (holder.fragment.retryState !=2){
                holder.fragment.retryState = 2;
                holder.fragment.retryK1List(3, 1000);
            }else {
                holder.fragment.emptyView.setVisibility(View.GONE);
                holder.fragment.headerK1.setVisibility(View.GONE);
                holder.fragment.footerK1.setVisibility(View.GONE);}
        }

    }

    /**
     * Handles id 25, the Z0 row. It uses a ListAdapter in mode 4 over itemsZ0 and retryZ0List for
     * the one shared retry.
     */
    private void bindZ0List() {
            FragmentHolder holder = (FragmentHolder) target;
        holder.fragment.emptyView.setVisibility(View.GONE);
        ListAdapter adapter = new ListAdapter(holder.fragment.k(),  4, holder.fragment.itemsZ0);
        holder.fragment.recyclerZ0.setLayoutManager(new LinearLayoutManager(holder.fragment.m(), LinearLayoutManager.HORIZONTAL, false));
        holder.fragment.recyclerZ0.setAdapter(adapter);

        holder.fragment.emptyView.setVisibility(View.GONE);

        if (!holder.fragment.itemsZ0.isEmpty()) {
            holder.fragment.emptyView.setVisibility(View.GONE);
            holder.fragment.loadingView.setVisibility(View.GONE);

            if (holder.fragment.recyclerZ0.getVisibility() == View.VISIBLE) {
                holder.fragment.headerZ0.setVisibility(View.VISIBLE);
                holder.fragment.footerZ0.setVisibility(View.VISIBLE);
            } else {
                holder.fragment.headerZ0.setVisibility(View.GONE);
                holder.fragment.footerZ0.setVisibility(View.GONE);
            }
        } else{
            if (holder.fragment.retryState !=2){
                holder.fragment.retryState = 2;
                holder.fragment.retryZ0List(3, 1000);
            }else {
                holder.fragment.emptyView.setVisibility(View.GONE);
                holder.fragment.headerZ0.setVisibility(View.GONE);
                holder.fragment.footerZ0.setVisibility(View.GONE);}
        }

    }


    /**
     * Handles id 24, the L1 row. It uses an ItemAdapter in mode 9 over itemsL1 and retryL1List for
     * the one shared retry.
     */
    private void bindL1List() {

            FragmentHolder holder = (FragmentHolder) target;
        holder.fragment.emptyView.setVisibility(View.GONE);
        ItemAdapter adapter = new ItemAdapter(
                holder.fragment.k(),
                9,
                holder.fragment.itemsL1
        );
        holder.fragment.recyclerL1.setLayoutManager(new LinearLayoutManager(holder.fragment.m(), LinearLayoutManager.HORIZONTAL, false));
        holder.fragment.recyclerL1.setAdapter(adapter);

        holder.fragment.emptyView.setVisibility(View.GONE);

        if (!holder.fragment.itemsL1.isEmpty()) {
            holder.fragment.emptyView.setVisibility(View.GONE);
            holder.fragment.loadingView.setVisibility(View.GONE);

            if (holder.fragment.recyclerL1.getVisibility() == View.VISIBLE) {
                holder.fragment.headerL1.setVisibility(View.VISIBLE);
                holder.fragment.footerL1.setVisibility(View.VISIBLE);
            } else {
                holder.fragment.headerL1.setVisibility(View.GONE);
                holder.fragment.footerL1.setVisibility(View.GONE);
            }
        } else{
            if (holder.fragment.retryState !=2){
                holder.fragment.retryState = 2;
                holder.fragment.retryL1List(3, 1000);
            }else {
                holder.fragment.emptyView.setVisibility(View.GONE);
                holder.fragment.headerL1.setVisibility(View.GONE);
                holder.fragment.footerL1.setVisibility(View.GONE);}
        }

    }

    /**
     * Handles id 23, the B1 row. It uses an ItemAdapter in mode 28 over itemsB1 and retryB1List
     * for the one shared retry.
     */
    private void bindB1List() {

            FragmentHolder holder = (FragmentHolder) target;
        holder.fragment.emptyView.setVisibility(View.GONE);
        ItemAdapter adapter = new ItemAdapter(
                holder.fragment.k(),
                28,
                holder.fragment.itemsB1
        );
        holder.fragment.recyclerB1.setLayoutManager(new LinearLayoutManager(holder.fragment.m(), LinearLayoutManager.HORIZONTAL, false));
        holder.fragment.recyclerB1.setAdapter(adapter);

        holder.fragment.emptyView.setVisibility(View.GONE);

        if (!holder.fragment.itemsB1.isEmpty()) {
            holder.fragment.emptyView.setVisibility(View.GONE);
            holder.fragment.loadingView.setVisibility(View.GONE);

            if (holder.fragment.recyclerB1.getVisibility() == View.VISIBLE) {
                holder.fragment.headerB1.setVisibility(View.VISIBLE);
                holder.fragment.footerB1.setVisibility(View.VISIBLE);
            } else {
                holder.fragment.headerB1.setVisibility(View.GONE);
                holder.fragment.footerB1.setVisibility(View.GONE);
            }
        } else{
            if (holder.fragment.retryState !=2){
                holder.fragment.retryState = 2;
                holder.fragment.retryB1List(3, 1000);
            }else {
                holder.fragment.emptyView.setVisibility(View.GONE);
                holder.fragment.headerB1.setVisibility(View.GONE);
                holder.fragment.footerB1.setVisibility(View.GONE);}
        }

    }
    /**
     * Handles id 22, the G1 row. It uses an ItemAdapter in mode 11 over itemsG1 and retryG1List
     * for the one shared retry.
     */
    private void bindG1List() {

            FragmentHolder holder = (FragmentHolder) target;
        holder.fragment.emptyView.setVisibility(View.GONE);
        ItemAdapter adapter = new ItemAdapter(
                holder.fragment.k(),
                11,
                holder.fragment.itemsG1
        );
        holder.fragment.recyclerG1.setLayoutManager(new LinearLayoutManager(holder.fragment.m(), LinearLayoutManager.HORIZONTAL, false));
        holder.fragment.recyclerG1.setAdapter(adapter);

        holder.fragment.emptyView.setVisibility(View.GONE);

        if (!holder.fragment.itemsG1.isEmpty()) {
            holder.fragment.emptyView.setVisibility(View.GONE);
            holder.fragment.loadingView.setVisibility(View.GONE);

            if (holder.fragment.recyclerG1.getVisibility() == View.VISIBLE) {
                holder.fragment.headerG1.setVisibility(View.VISIBLE);
                holder.fragment.footerG1.setVisibility(View.VISIBLE);
            } else {
                holder.fragment.headerG1.setVisibility(View.GONE);
                holder.fragment.footerG1.setVisibility(View.GONE);
            }
        } else{
            if (holder.fragment.retryState !=2){
                holder.fragment.retryState = 2;
                holder.fragment.retryG1List(3, 1000);
            }else {
                holder.fragment.emptyView.setVisibility(View.GONE);
                holder.fragment.headerG1.setVisibility(View.GONE);
                holder.fragment.footerG1.setVisibility(View.GONE);}
        }

    }

    /**
     * Handles id 28, the H1 row. It uses an ItemAdapter in mode 22 over itemsH1 and retryH1List
     * for the one shared retry.
     */
    private void bindH1List() {

            FragmentHolder holder = (FragmentHolder) target;
        holder.fragment.emptyView.setVisibility(View.GONE);
        ItemAdapter adapter = new ItemAdapter(
                holder.fragment.k(),
                22,
                holder.fragment.itemsH1
        );
        holder.fragment.recyclerH1.setLayoutManager(new LinearLayoutManager(holder.fragment.m(), LinearLayoutManager.HORIZONTAL, false));
        holder.fragment.recyclerH1.setAdapter(adapter);

        holder.fragment.emptyView.setVisibility(View.GONE);

        if (!holder.fragment.itemsH1.isEmpty()) {
            holder.fragment.emptyView.setVisibility(View.GONE);
            holder.fragment.loadingView.setVisibility(View.GONE);

            if (holder.fragment.recyclerH1.getVisibility() == View.VISIBLE) {
                holder.fragment.headerH1.setVisibility(View.VISIBLE);
                holder.fragment.footerH1.setVisibility(View.VISIBLE);
            } else {
                holder.fragment.headerH1.setVisibility(View.GONE);
                holder.fragment.footerH1.setVisibility(View.GONE);
            }
        } else{
            if (holder.fragment.retryState !=2){
                holder.fragment.retryState = 2;
                holder.fragment.retryH1List(3, 1000);
            }else {
                holder.fragment.emptyView.setVisibility(View.GONE);
                holder.fragment.headerH1.setVisibility(View.GONE);
                holder.fragment.footerH1.setVisibility(View.GONE);}
        }

    }
    /**
     * Handles id 18, the C1 row. It uses an ItemAdapter in mode 13 over itemsC1 and retryC1List
     * for the one shared retry.
     */
    private void bindC1List() {

            FragmentHolder holder = (FragmentHolder) target;
        holder.fragment.emptyView.setVisibility(View.GONE);
        ItemAdapter adapter = new ItemAdapter(
                holder.fragment.k(),
                13,
                holder.fragment.itemsC1
        );
        holder.fragment.recyclerC1.setLayoutManager(new LinearLayoutManager(holder.fragment.m(), LinearLayoutManager.HORIZONTAL, false));
        holder.fragment.recyclerC1.setAdapter(adapter);

        holder.fragment.emptyView.setVisibility(View.GONE);

        if (!holder.fragment.itemsC1.isEmpty()) {
            holder.fragment.emptyView.setVisibility(View.GONE);
            holder.fragment.loadingView.setVisibility(View.GONE);

            if (holder.fragment.recyclerC1.getVisibility() == View.VISIBLE) {
                holder.fragment.headerC1.setVisibility(View.VISIBLE);
                holder.fragment.footerC1.setVisibility(View.VISIBLE);
            } else {
                holder.fragment.headerC1.setVisibility(View.GONE);
                holder.fragment.footerC1.setVisibility(View.GONE);
            }
        } else{
            if (holder.fragment.retryState !=2){
                holder.fragment.retryState = 2;
                holder.fragment.retryC1List(3, 1000);
            }else {
                holder.fragment.emptyView.setVisibility(View.GONE);
                holder.fragment.headerC1.setVisibility(View.GONE);
                holder.fragment.footerC1.setVisibility(View.GONE);}
        }

    }

    /**
     * Handles id 20, the M1 row. It uses a ListAdapter in mode 0 over itemsM1 and retryM1List for
     * the one shared retry.
     */
    private void bindM1List() {

            FragmentHolder holder = (FragmentHolder) target;
        holder.fragment.emptyView.setVisibility(View.GONE);
        ListAdapter adapter = new ListAdapter(holder.fragment.k(),  0, holder.fragment.itemsM1);
        holder.fragment.recyclerM1.setLayoutManager(new LinearLayoutManager(holder.fragment.m(), LinearLayoutManager.HORIZONTAL, false));
        holder.fragment.recyclerM1.setAdapter(adapter);

        holder.fragment.emptyView.setVisibility(View.GONE);

        if (!holder.fragment.itemsM1.isEmpty()) {
            holder.fragment.emptyView.setVisibility(View.GONE);
            holder.fragment.loadingView.setVisibility(View.GONE);

            if (holder.fragment.recyclerM1.getVisibility() == View.VISIBLE) {
                holder.fragment.headerM1.setVisibility(View.VISIBLE);
                holder.fragment.footerM1.setVisibility(View.VISIBLE);
            } else {
                holder.fragment.headerM1.setVisibility(View.GONE);
                holder.fragment.footerM1.setVisibility(View.GONE);
            }
        } else{
            if (holder.fragment.retryState !=2){
                holder.fragment.retryState = 2;
                holder.fragment.retryM1List(3, 1000);
            }else {
                holder.fragment.emptyView.setVisibility(View.GONE);
                holder.fragment.headerM1.setVisibility(View.GONE);
                holder.fragment.footerM1.setVisibility(View.GONE);}
        }

    }
    /**
     * Handles id 19, the N1 row. It uses an ItemAdapter in mode 17 over itemsN1 and retryN1List
     * for the one shared retry.
     */
    private void bindN1List() {

            FragmentHolder holder = (FragmentHolder) target;
        holder.fragment.emptyView.setVisibility(View.GONE);
        ItemAdapter adapter = new ItemAdapter(
                holder.fragment.k(),
                17,
                holder.fragment.itemsN1
        );
        holder.fragment.recyclerN1.setLayoutManager(new LinearLayoutManager(holder.fragment.m(), LinearLayoutManager.HORIZONTAL, false));
        holder.fragment.recyclerN1.setAdapter(adapter);

        holder.fragment.emptyView.setVisibility(View.GONE);

        if (!holder.fragment.itemsN1.isEmpty()) {
            holder.fragment.emptyView.setVisibility(View.GONE);
            holder.fragment.loadingView.setVisibility(View.GONE);

            if (holder.fragment.recyclerN1.getVisibility() == View.VISIBLE) {
                holder.fragment.headerN1.setVisibility(View.VISIBLE);
                holder.fragment.footerN1.setVisibility(View.VISIBLE);
            } else {
                holder.fragment.headerN1.setVisibility(View.GONE);
                holder.fragment.footerN1.setVisibility(View.GONE);
            }
        } else{
            if (holder.fragment.retryState !=2){
                holder.fragment.retryState = 2;
                holder.fragment.retryN1List(3, 1000);
            }else {
                holder.fragment.emptyView.setVisibility(View.GONE);
                holder.fragment.headerN1.setVisibility(View.GONE);
                holder.fragment.footerN1.setVisibility(View.GONE);}
        }

    }

    /**
     * Handles id 21, the O1 row. It uses an ItemAdapter in mode 1 over itemsO1 and retryO1List for
     * the one shared retry.
     */
    private void bindO1List() {

            FragmentHolder holder = (FragmentHolder) target;
        holder.fragment.emptyView.setVisibility(View.GONE);
        ItemAdapter adapter = new ItemAdapter(
                holder.fragment.k(),
                1,
                holder.fragment.itemsO1
        );
        holder.fragment.recyclerO1.setLayoutManager(new LinearLayoutManager(holder.fragment.m(), LinearLayoutManager.HORIZONTAL, false));
        holder.fragment.recyclerO1.setAdapter(adapter);

        holder.fragment.emptyView.setVisibility(View.GONE);

        if (!holder.fragment.itemsO1.isEmpty()) {
            holder.fragment.emptyView.setVisibility(View.GONE);
            holder.fragment.loadingView.setVisibility(View.GONE);

            if (holder.fragment.recyclerO1.getVisibility() == View.VISIBLE) {
                holder.fragment.headerO1.setVisibility(View.VISIBLE);
                holder.fragment.footerO1.setVisibility(View.VISIBLE);
            } else {
                holder.fragment.headerO1.setVisibility(View.GONE);
                holder.fragment.footerO1.setVisibility(View.GONE);
            }
        } else{
            if (holder.fragment.retryState !=2){
                holder.fragment.retryState = 2;
                holder.fragment.retryO1List(3, 1000);
            }else {
                holder.fragment.emptyView.setVisibility(View.GONE);
                holder.fragment.headerO1.setVisibility(View.GONE);
                holder.fragment.footerO1.setVisibility(View.GONE);}
        }

    }

    /**
     * Reached through the default branch of run(), so every id without its own case binds this
     * row. It uses an ItemAdapter in mode 3 over itemsE1 and retryE1List for the one shared retry.
     */
    private void bindE1List() {

            FragmentHolder holder = (FragmentHolder) target;
        holder.fragment.emptyView.setVisibility(View.GONE);
        ItemAdapter adapter = new ItemAdapter(
                holder.fragment.k(),
                3,
                holder.fragment.itemsE1
        );
        holder.fragment.recyclerE1.setLayoutManager(new LinearLayoutManager(holder.fragment.m(), LinearLayoutManager.HORIZONTAL, false));
        holder.fragment.recyclerE1.setAdapter(adapter);

        holder.fragment.emptyView.setVisibility(View.GONE);

        if (!holder.fragment.itemsE1.isEmpty()) {
            holder.fragment.emptyView.setVisibility(View.GONE);
            holder.fragment.loadingView.setVisibility(View.GONE);

            if (holder.fragment.recyclerE1.getVisibility() == View.VISIBLE) {
                holder.fragment.headerE1.setVisibility(View.VISIBLE);
                holder.fragment.footerE1.setVisibility(View.VISIBLE);
            } else {
                holder.fragment.headerE1.setVisibility(View.GONE);
                holder.fragment.footerE1.setVisibility(View.GONE);
            }
        } else{
            if (holder.fragment.retryState !=2){
                holder.fragment.retryState = 2;
                holder.fragment.retryE1List(3, 1000);
            }else {
                holder.fragment.emptyView.setVisibility(View.GONE);
                holder.fragment.headerE1.setVisibility(View.GONE);
                holder.fragment.footerE1.setVisibility(View.GONE);}
        }

    }
    /**
     * Dispatches on taskId, and each case casts target to the type it needs. No case falls through
     * into the next: each ends in break, and the default binds the E1 row.
     */
    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                // Id 0. cachedItems is reversed in place before binding, so the row shows it
                // last-first: [a, b, c] appears as c, b, a. Because the reversal changes the
                // fragment's own list, running this case twice on the same list restores the first
                // order.
                RequestCallback holder = (RequestCallback) this.target;
                Collections.reverse(holder.fragment.cachedItems);
                HomeFragment parent = holder.fragment;
                // adapter3 is replaced by a new ItemAdapter in mode 17 on every run, so that field
                // always points at the adapter currently attached to rowList4.
                parent.adapter3 = new ItemAdapter(
                        parent.m(),
                        17,
                        parent.cachedItems
                );
                parent.rowList4.setAdapter(parent.adapter3);
                parent.rowList4.setLayoutManager(new LinearLayoutManager(parent.m(), LinearLayoutManager.HORIZONTAL, false));
                parent.adapter3.notifyDataSetChanged();
                // setHasFixedSize tells RecyclerView that the row's own size does not depend on
                // its contents, which lets item changes skip a full relayout of the row.
                parent.rowList4.setHasFixedSize(true);
            }
            break;
            case 1: {
                // Id 1 starts three independent requests for the home fragment and then wires its
                // tab buttons. All three are enqueued asynchronously, so their RequestCallbacks
                // (modes 1, 3 and 0) may complete in any order, and none waits for another.
                HomeFragment home = (HomeFragment) this.target;

                HttpClientBuilder firstBuilder = new HttpClientBuilder();
                HttpClient firstClient = new HttpClient(firstBuilder);
                String firstUrl = home.algoliaBaseUrl + home.firstIndexPath;
                // The first request POSTs the fragment's JSON query string as UTF-8 JSON to
                // algoliaBaseUrl plus firstIndexPath, carrying the first API key and application
                // id headers.
                RequestBody firstBody = UrlEncoder.toBody(home.firstQueryJson, MediaType.parse("application/json; charset=utf-8"));
                HeaderBuilder firstRequest = LogHelper.newRequest(firstUrl);
                firstRequest.addHeader("X-Algolia-API-Key", home.firstApiKey);
                firstRequest.addHeader("X-Algolia-Application-Id", home.firstAppId);
                firstRequest.method("POST", firstBody);
                LogHelper.newCall(firstRequest, firstClient).enqueue(new RequestCallback(home, 1));

                HttpClientBuilder secondBuilder = new HttpClientBuilder();
                HttpClient secondClient = new HttpClient(secondBuilder);
                String secondUrl = home.secondBaseUrl + home.secondPath;
                RequestBody secondBody = UrlEncoder.toBody(home.secondQueryJson, MediaType.parse("application/json; charset=utf-8"));
                // The second request is built with a plain HeaderBuilder instead of
                // LogHelper.newRequest and carries no key headers; its URL joins secondBaseUrl and
                // secondPath.
                HeaderBuilder secondRequest = new HeaderBuilder();
                secondRequest.url(secondUrl);
                secondRequest.method("POST", secondBody);
                LogHelper.newCall(secondRequest, secondClient).enqueue(new RequestCallback(home, 3));

                HttpClientBuilder thirdBuilder = new HttpClientBuilder();
                HttpClient thirdClient = new HttpClient(thirdBuilder);
                // The third request puts thirdQuery straight onto the URL and sets no method here.
                // Unlike the other two, it is enqueued on its client directly rather than through
                // LogHelper.newCall.
                HeaderBuilder thirdRequest = LogHelper.newRequest(home.algoliaBaseUrl + home.thirdIndexPath + home.thirdQuery);
                thirdRequest.addHeader("X-Algolia-API-Key", home.thirdApiKey);
                thirdRequest.addHeader("X-Algolia-Application-Id", home.thirdAppId);
                thirdClient.newCall(new HttpRequest(thirdRequest)).enqueue(new RequestCallback(home, 0));

                // The animation tab gets its Arabic label here at run time, before any listeners
                // are attached.
                home.animationTab.setText("الأنيميشن");
                // Each TabClickListener is given this task together with an index: 0 and 1 for the
                // first two tabs, 2 for the animation tab and 3 for the view-all button.
                home.firstTab.setOnClickListener(new TabClickListener(this, 0));
                home.secondTab.setOnClickListener(new TabClickListener(this, 1));
                home.animationTab.setOnClickListener(new TabClickListener(this, 2));
                home.viewAllButton.setOnClickListener(new TabClickListener(this, 3));
                // the search icon: JO's search over the same Algolia index as the first row
                home.searchButton.setOnClickListener(v -> v.getContext().startActivity(new android.content.Intent(v.getContext(),
                        com.app.cimacloud.Server_JO.Activity.SearchActivity_JO.class).putExtra("mainUrl", home.algoliaBaseUrl)
                        .putExtra("detailUrl", home.firstIndexPath).putExtra("apiKey", home.firstApiKey).putExtra("appId", home.firstAppId)));
            }
            break;
            case 2: {
                // Id 2 mirrors id 0 for pendingItems, adapter2 and rowList3, including the
                // in-place reversal that changes the fragment's list.
                RequestCallback holder = (RequestCallback) this.target;
                Collections.reverse(holder.fragment.pendingItems);
                HomeFragment parent = holder.fragment;
                parent.adapter2 = new ItemAdapter(
                        parent.m(),
                        17,
                        parent.pendingItems
                );
                parent.rowList3.setAdapter(parent.adapter2);
                parent.rowList3.setLayoutManager(new LinearLayoutManager(parent.m(), LinearLayoutManager.HORIZONTAL, false));
                parent.adapter2.notifyDataSetChanged();
                parent.rowList3.setHasFixedSize(true);
            }
            break;
            // Id 9 only hides the search activity's progress view and changes nothing else on that
            // screen.
            case 9:
                ((SearchActivity_Mo) ((ScrapeCallback) this.target).context).progressView.setVisibility(View.GONE);

                break;
            case 8:{


                // Id 8 is the List_Activity_MO counterpart of appendPage. It follows the same
                // first-bind and append rules, but the adapter is built on the activity itself,
                // and the first bind also hides the page loader and clears loading.
                ScrapeCallback holder = (ScrapeCallback) this.target;

                    ((List_Activity_MO) holder.context).progressView.setVisibility(View.GONE);
                    ((List_Activity_MO) holder.context).errorLayout.setVisibility(View.GONE);

                    List_Activity_MO data = (List_Activity_MO) holder.context;

                    // Example: after the first run pageCount is 1, so a second run with pageNumber
                    // 2 and maxPage 2 appends newItems, sets lastPageReached and clears loading.
                    if (data.pageCount == 0) {
                        data.adapter = new ItemAdapter(data, 18, data.rowItems);
                        data.recyclerView.setLayoutManager(data.layoutManager);
                        data.recyclerView.setAdapter(data.adapter);
                        // Page 1 is shown: its loader goes and the next page may be asked for.
                        data.loadingView.setVisibility(View.GONE);
                        data.loading = false;
                    } else {
                        if (data.pageNumber != 1) {
                            data.adapter.addItems(data.newItems);
                        }
                        if (data.pageNumber >= data.maxPage) {
                            data.lastPageReached = true;
                        }
                        data.loading = false;
                    }

                    ((List_Activity_MO) holder.context).pageCount++;

            }
            break;
            case 6:
                bindInfoViews();
                break;
            case 3: {
                // Id 3 sends one search POST for the favorites fragment. The body is a JSON object
                // whose single params field is paramsFormat filled in with the current query
                // through String.format. A format with more placeholders than arguments makes
                // String.format throw MissingFormatArgumentException, which the JSONException
                // catch below does not handle.
                FavoritesFragment search = (FavoritesFragment) this.target;
                HttpClientBuilder builder = new HttpClientBuilder();
                HttpClient client = new HttpClient(builder);
                JSONObject object = new JSONObject();
                try {
                    object.put("params", String.format(search.paramsFormat, search.query));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody body = UrlEncoder.toBody(object.toString(), MediaType.parse("application/json; charset=utf-8"));
                String url = search.baseUrl + search.indexPath;
                HeaderBuilder requestBuilder = LogHelper.newRequest(url);
                requestBuilder.addHeader("X-Algolia-API-Key", search.apiKey);
                requestBuilder.addHeader("X-Algolia-Application-Id", search.applicationId);
                requestBuilder.method("POST", body);
                HttpRequest request = new HttpRequest(requestBuilder);
                // The attempt counter is a one-element array, so the RequestHolder and this call
                // share one mutable int. The holder, in mode 4, also receives the client, the
                // request and the URL used to build this call.
                int[] attempts = {0};
                client.newCall(request).enqueue(new RequestHolder(search, attempts, client, request, url, 4));
            }
            break;
            case 13:
                ((ReferrerCallback) this.target).retryLoad(3, 1000);
                break;
            case 14:
                appendPage();
                break;
                case 15:
                bindA1List();
                break;
            case 16:
                bindI1List();
                break;
            case 17:
                bindF1List();
                break;
            case 18:
                bindC1List();
                break;
            case 19:
                bindN1List();
                break;
            case 20:
                bindM1List();
                break;
            case 21:
                bindO1List();
                break;
            case 22:
                bindG1List();
                break;
            case 23:
                bindB1List();
                break;
            case 24:
                bindL1List();
                break;
            case 25:
                bindZ0List();
                break;
            case 26:
                bindK1List();
                break;
            case 27:
                bindJ1List();
                break;
            case 28:
                bindH1List();
                break;
            case 4: {
                // Id 4 fetches the detail item. requestMode, baseUrl, apiPath and the header
                // fields must already be set, as case 7 does before posting this id; a null
                // requestMode makes contains() throw. Both branches request baseUrl + apiPath +
                // itemId with the same two configured headers and differ only in the third header
                // and in the callback.
                Info_Activity_MO activity = (Info_Activity_MO) this.target;
                // Any mode string that contains "auth" anywhere, such as "auth" or "auth2", takes
                // this branch.
                if (activity.requestMode.contains("auth")) {
                    String url = activity.baseUrl + activity.apiPath + activity.itemId;
                    MyApplication application = (MyApplication) activity.getApplicationContext();
                    HttpClient client = new HttpClient();
                    HeaderBuilder requestBuilder = new HeaderBuilder();
                    requestBuilder.addHeader(activity.firstHeaderName, activity.firstHeaderValue);
                    requestBuilder.addHeader(activity.secondHeaderName, activity.secondHeaderValue);
                    String authHeaderName = activity.authHeaderName;
                    // Authenticated servers get the token stored by the application.
                    String token = application.authResult;
                    // When no token is stored, the header carries the literal text "No result
                    // available" instead of being left out, so the request is still sent.
                    requestBuilder.addHeader(authHeaderName, token == null ? "No result available" : token);
                    requestBuilder.url(url);
                    HttpRequest request = new HttpRequest(requestBuilder);
                    int[] attempts = {0};
                    // The RequestHolder, in mode 5, also receives the application. Case 5 of run()
                    // expects a RequestHolder whose owner field is this activity.
                    client.newCall(request).enqueue(new RequestHolder(activity, attempts, client, request, application, 5));
                } else {
                    String url = activity.baseUrl + activity.apiPath + activity.itemId;
                    HttpClient client = new HttpClient();
                    HeaderBuilder requestBuilder = new HeaderBuilder();
                    requestBuilder.addHeader(activity.firstHeaderName, activity.firstHeaderValue);
                    requestBuilder.addHeader(activity.secondHeaderName, activity.secondHeaderValue);
                    // Without auth, the third header takes the configured fixed value, and the
                    // response goes to a ScrapeCallback in mode 1. bindInfoViews (id 6) expects a
                    // ScrapeCallback whose context is this activity.
                    requestBuilder.addHeader(activity.authHeaderName, activity.authHeaderValue);
                    requestBuilder.url(url);
                    HttpRequest request = new HttpRequest(requestBuilder);
                    int[] attempts = {0};
                    client.newCall(request).enqueue(new ScrapeCallback(activity, attempts, client, request, 1));
                }
            }
            break;
            case 10:
                // Ids 10 and 11 both call the static loadServers, with the activity taken from a
                // ServerCallback or a PlaylistCallback respectively; only the target type differs.
                Server_Activity_MO.loadServers(((ServerCallback) this.target).activity);
                break;
            case 11:
                Server_Activity_MO.loadServers(((PlaylistCallback) this.target).activity);
                break;

            case 5: {
                try {
                    // Id 5 is the RequestHolder counterpart of bindInfoViews. Its retry button
                    // uses mode 9 instead of 10, and its season line has a three-way fallback that
                    // takes movieFlag into account.
                    Info_Activity_MO activity = (Info_Activity_MO) ((RequestHolder) this.target).owner;
                    activity.actionButton.setOnClickListener(new RetryClickListener(this, 9));
                    if (activity.storyText != null && !activity.storyText.isEmpty()) {
                        activity.storyView.setText(activity.storyText);
                    } else {
                        activity.storyView.setText("غير متوفر");
                    }
                    if (activity.genreText != null && !activity.genreText.isEmpty()) {
                        activity.genreView.setText(activity.genreText);
                    } else {
                        activity.genreView.setText("مغامرات");
                    }
                    if (activity.movieFlag != null && !activity.movieFlag.isEmpty() && "true".equals(activity.movieFlag)) {
                        activity.typeView.setText("فيلم");
                    } else {
                        activity.typeView.setText("مسلسل");
                    }
                    if (activity.releaseYear != null && !activity.releaseYear.isEmpty()) {
                        activity.extraInfoView.setText(activity.releaseYear);
                    } else {
                        activity.extraInfoView.setText("N/A");
                    }
                    // Example: seasonCount "0" with movieFlag "true" shows the episodes label with
                    // 1; the same count with movieFlag "false" shows seasons N/A; "2" shows
                    // seasons 2 whatever the flag.
                    if (activity.seasonCount != null && !activity.seasonCount.isEmpty() && !"0".equals(activity.seasonCount)) {
                        activity.seasonsView.setText("عدد المواسم : " + activity.seasonCount);
                    } else if (activity.movieFlag != null && !activity.movieFlag.isEmpty() && "true".equals(activity.movieFlag)) {
                        activity.seasonsView.setText("عدد الحلقات : 1");
                    } else {
                        activity.seasonsView.setText("عدد المواسم : N/A");
                    }
                    activity.loadingView.setVisibility(View.GONE);
                    activity.contentLayout.setVisibility(View.VISIBLE);
                    activity.actionButton.setVisibility(View.VISIBLE);
                    activity.headerLayout.setVisibility(View.VISIBLE);
                    activity.posterImage.setVisibility(View.VISIBLE);
                    activity.titleText.setVisibility(View.VISIBLE);
                    activity.overviewLabel.setVisibility(View.VISIBLE);
                    activity.typeView.setVisibility(View.VISIBLE);
                    activity.extraInfoView.setVisibility(View.VISIBLE);
                    activity.seasonsView.setVisibility(View.VISIBLE);
                    activity.typeLabel.setVisibility(View.VISIBLE);
                    activity.extraInfoLabel.setVisibility(View.VISIBLE);
                    activity.storyView.setVisibility(View.VISIBLE);
                    activity.genreView.setVisibility(View.VISIBLE);
                    activity.genreLabel.setVisibility(View.VISIBLE);
                    if (activity.storyView.getText().toString().isEmpty()) {
                        activity.storyPlaceholder.setVisibility(View.VISIBLE);
                    } else {
                        activity.storyPlaceholder.setVisibility(View.GONE);
                    }
                    if (activity.genreView.getText().toString().isEmpty()) {
                        activity.genreView.setVisibility(View.VISIBLE);
                        activity.genreView.setText("مغامرات");
                    }
                }catch (Exception e) {
                    // As in bindInfoViews, a failure at any step stops the remaining updates and
                    // is only printed.
                    e.printStackTrace();}
            }
            break;
            case 7: {
                // Id 7 unwraps an Info_Activity_MO from a TaskRunnable's target and copies the
                // application's AppConfig into the activity's request fields. With a null config
                // nothing is copied and case 4 is not started from here.
                Info_Activity_MO activity = (Info_Activity_MO) ((TaskRunnable) this.target).target;
                AppConfig config = ((MyApplication) activity.getApplication()).config;
                if (config != null) {
                    // The chained assignment sets baseUrl and keeps the same value for the debug
                    // log below.
                    String domain = activity.baseUrl = config.baseUrl;
                    activity.firstHeaderName = config.firstHeaderName;
                    activity.secondHeaderName = config.secondHeaderName;
                    activity.authHeaderName = config.authHeaderName;
                    activity.secondHeaderValue = config.secondHeaderValue;
                    activity.firstHeaderValue = config.firstHeaderValue;
                    activity.authHeaderValue = config.authHeaderValue;
                    activity.requestMode = config.requestMode;
                    activity.apiPath = config.apiPath;
                    activity.optionalValue = config.optionalValue;
                    activity.secondOptionalValue = config.secondOptionalValue;
                    activity.thirdOptionalValue = config.thirdOptionalValue;
                    Log.d("timemovies_domin", domain);
                    // runOnUiThread runs the task immediately when already on the UI thread and
                    // queues it otherwise. The new task's target is the activity itself, which is
                    // what case 4 casts to.
                    activity.runOnUiThread(new UiTask(activity, 4));
                }
            }
            break;
            case 12:{

                // Id 12 is a once-a-second playback ticker for the video activity. It adds 1000 ms
                // to playedMillis only while the player exists and is playing, so paused time is
                // not counted, and then checks whether an ad is due.
                VideoPlayerActivity activity = (VideoPlayerActivity) this.target;

                if (activity.player != null && activity.player.isPlaying()) {

                    activity.playedMillis += 1000;

                    // First ad after one minute of playback, then one every ten minutes.
                    boolean firstAd = activity.lastAdMillis == 0 && activity.playedMillis >= 60000;

                    // Example: with lastAdMillis at 65000, the next ad is due once playedMillis
                    // reaches 665000, which is 600 playing ticks later.
                    boolean repeatingAd = activity.lastAdMillis != 0 && activity.playedMillis - activity.lastAdMillis >= 600000;

                    if (firstAd || repeatingAd) {

                        // The ad is shown at once only when this activity has a manager and the
                        // static adReady flag is set. Otherwise adPending is raised and, if a
                        // manager exists, a video ad load starts with a UiUpdateRunnable in mode
                        // 1, wrapping this task, as its pending action.
                        if (activity.adManager != null && VideoAdManager.adReady) {

                            activity.showAd();

                        } else {
                            activity.adPending = true;
                            if(activity.adManager != null) {
                                activity.adManager.pendingAction = new UiUpdateRunnable(this, 1);
                                activity.adManager.loadVideoAd();}
                        }
                    }
                }


                // The task reposts itself on the activity's handler every 1000 ms whether or not
                // the player is playing, so it keeps ticking until its callbacks are removed from
                // that handler. Nothing here updates lastAdMillis, so a due ad stays due on each
                // following tick, and each such tick repeats showAd or the load request.
                activity.handler.postDelayed(this, 1000);
            }
            break;
            default:
                // Any id without a case above, such as 29 or -1, ends up here. A new id therefore
                // needs its own case, or else its target must be a FragmentHolder.
                bindE1List();
                break;
        }
    }
}
