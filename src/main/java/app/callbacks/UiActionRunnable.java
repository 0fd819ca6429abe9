/*
 * Runs one of many UI steps chosen by an integer mode, casting the untyped target to whatever
 * holder that mode expects; a mode paired with the wrong target fails with ClassCastException.
 * Most modes finish a network load: they hide spinners, build an ItemAdapter or EntryAdapter over
 * a list a callback has filled, or append a fetched page. Modes 7, 24 and 27 start loads instead,
 * enqueuing HTTP requests whose callbacks carry the fragment or activity and a mode number. Modes
 * 0 and 12 and the default apply the application's AppConfig if it is already set, and otherwise
 * pass a ResultCallback to a new g_2. Modes that change views need to run on the main thread, as
 * Android requires.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.a2_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.app.cimacloud.Server_PO.Activity.Info_Activity_PO;
import com.app.cimacloud.Server_PO.Activity.List_Activity_PO;
import com.app.cimacloud.Server_PO.Activity.SearchActivity_PO;
import com.app.cimacloud.Server_PO.Activity.Server_Activity_PO;
import com.app.cimacloud.Server_RO.Activity.Episeod_Activity_RO;
import com.app.cimacloud.Server_RO.Activity.Info_Activity_RO;
import com.app.cimacloud.Server_RO.Activity.List_Activity_RO;
import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;
import com.app.cimacloud.Server_SA.Activity.Info_Activity_SA;
import com.applovin.impl.jw;
import com.google.protobuf.g_2;

import adapters.EntryAdapter;
import app.home.banner.ItemAdapter;
import app.ads.AppConfig;
import detail.DetailClickListener;
import detail.DetailFragment;
import detail.DetailHolder;
import detail.DetailUpdateRunnable;
import dispatch.DispatchCallback;
import dispatch.DispatchClickListener;
import dispatch.DispatchFragment;
import dispatch.DispatchHelper;
import app.handlers3.StateTask;
import app.handlers3.LinkParseCallback;
import app.handlers3.ServerLinkCallback;
import app.handlers3.ServerLoadRunnable;
import http.HeaderBuilder;
import http.HttpCall;
import http.HttpClientBuilder;
import http.HttpRequest;
import app.ui.listeners.ResultCallback;
import app.scrape.FragmentDataHolder;
import app.ui.tasks.ScrapeCallback;
import app.requests.ActivityHolder;
import app.tasks.ErrorUiTask;
import app.util.LogHelper;
import wrappers.WrapperCallback;

import java.util.ArrayList;

public final class UiActionRunnable implements Runnable {
    /**
     * The expected type of target depends on mode, for example ScrapeCallback for modes 1, 2, 11,
     * 13 and 28, and DispatchFragment for mode 7.
     */
    public final int mode; public final Object target;

    public UiActionRunnable(Object target, int mode) { this.mode = mode; this.target = target; }

    @Override
    public final void run() {
        int m = mode; Object t = target;
        switch (m) {
            case 0: {
                Info_Activity_PO a = (Info_Activity_PO) ((ErrorUiTask)t).target;
                AppConfig o = ((MyApplication) a.getApplication()).config;
                // If the application already holds a config, it is applied at once. Otherwise a
                // ResultCallback for this activity with mode 8 goes to g_2's A, so the config is
                // applied later through that callback.
                if (o != null) { a.applyConfig(o); } else { new g_2(9).A(new ResultCallback(a, 8)); }
                return;
            }
            // Mode 1 only hides the list screen's two spinners and leaves the adapter untouched.
            case 1: { ScrapeCallback h = (ScrapeCallback)t; ((List_Activity_PO)h.context).progressBar.setVisibility(View.GONE); ((List_Activity_PO)h.context).loadMoreProgress.setVisibility(View.GONE); return; }
            case 2:
                ScrapeCallback hh = (ScrapeCallback)t;
                ((SearchActivity_PO) hh.context).progressBar.setVisibility(View.GONE);
                ((SearchActivity_PO) hh.context).loadMoreProgress.setVisibility(View.GONE);

                SearchActivity_PO context = (SearchActivity_PO) hh.context;
                // The first load creates the adapter, later loads append the new page
                if (((SearchActivity_PO) context).loadCount == 1) {
                    if (!((SearchActivity_PO) context).items.isEmpty()) {
                        ((SearchActivity_PO) context).adapter = new ItemAdapter(context,25, ((SearchActivity_PO) context).items);
                        ((SearchActivity_PO) context).progressBar.setVisibility(View.GONE);
                        ((SearchActivity_PO) context).emptyText.setVisibility(View.GONE);
                        ((SearchActivity_PO) context).recyclerView.setLayoutManager(((SearchActivity_PO) context).layoutManager);
                        ((SearchActivity_PO) context).recyclerView.setAdapter(((SearchActivity_PO) context).adapter);
                    } else {
                        ((SearchActivity_PO) context).emptyText.setText(((SearchActivity_PO) context).getResources().getString(R.string.fav));
                        ((SearchActivity_PO) context).emptyText.setVisibility(View.VISIBLE);
                        ((SearchActivity_PO) context).progressBar.setVisibility(View.GONE);
                    }
                } else {
                    // On later runs pageItems is appended unless currentPage is 1, and reaching
                    // totalPages stops paging. For example, currentPage 3 with totalPages 3
                    // appends the page and sets isLastPage.
                    if (((SearchActivity_PO) context).currentPage != 1) {
                        ((SearchActivity_PO) context).adapter.addItems(((SearchActivity_PO) context).pageItems);
                    }
                    if (((SearchActivity_PO) context).currentPage >= ((SearchActivity_PO) context).totalPages) {
                        ((SearchActivity_PO) context).isLastPage = true;
                    }
                    ((SearchActivity_PO) context).isLoading = false;
                }
                ((SearchActivity_PO) context).loadCount++;
                // loadCount rises on every run of mode 2, so the first-load branch runs only while
                // the count is exactly 1.
                return;
            // Modes 3 and 4 only hide a spinner, reached through an ActivityHolder or a
            // ProgressHolder respectively.
            case 3: ActivityHolder pp = (ActivityHolder)t; ((Server_Activity_PO) pp.activity).progressBar.setVisibility(View.GONE); return;
            case 4: ProgressHolder pq = (ProgressHolder)t; pq.view.progressBar.setVisibility(View.GONE); return;
            // Modes 5 and 6 bind the DispatchFragment's first and second rows. Each gets a new
            // ItemAdapter of type 26 over its list, then a horizontal non-reversed
            // LinearLayoutManager, a change notification and fixed size.
            case 5: { DispatchCallback dc = (DispatchCallback)t; DispatchFragment f = dc.fragment; ArrayList list = f.firstItems; Context c = f.m();
                f.firstAdapter = new ItemAdapter(c, 26, list);
                f.firstList.setAdapter(f.firstAdapter);
                f.firstList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(f.m(), androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
                f.firstAdapter.notifyDataSetChanged();
                f.firstList.setHasFixedSize(true);
                return; }
            case 6: { DispatchCallback dc2 = (DispatchCallback)t; DispatchFragment f2 = dc2.fragment; ArrayList list2 = f2.secondItems; Context ctx2 = f2.m();
                f2.secondAdapter = new ItemAdapter(ctx2, 26, list2);
                f2.secondList.setAdapter(f2.secondAdapter);
                f2.secondList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(f2.m(), androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
                f2.secondAdapter.notifyDataSetChanged();
                f2.secondList.setHasFixedSize(true);
                return; }
            case 7: { DispatchFragment f3 = (DispatchFragment)t;
                // pickIndex(4) chooses the path of the first request: 0 gives firstPath, 1 gives
                // secondPath, 2 gives thirdPath, and 3 or any other value gives fourthPath. For
                // example, pick 2 requests baseUrl + thirdPath.
                HttpClientBuilder builder0 = new HttpClientBuilder(); HttpCall call0 = new HttpCall(builder0); int pick = LogHelper.pickIndex(4);
                HeaderBuilder header0 = LogHelper.requestBuilder(pick != 0 ? (pick != 1 ? (pick != 2 ? (pick != 3 ? f3.baseUrl + f3.fourthPath : f3.baseUrl + f3.fourthPath) : f3.baseUrl + f3.thirdPath) : f3.baseUrl + f3.secondPath) : f3.baseUrl + f3.firstPath);
                // Each request gets its own fresh one-element int array starting at 0, passed to
                // its callback, so no two callbacks share that slot.
                HttpRequest request0 = new HttpRequest(header0); int[] idx0 = {0};
                // The last DispatchCallback argument is its mode: 2 for the picked path, then 4, 0
                // and 1 for the second, third and fourth paths. The four requests are enqueued one
                // after another without waiting on each other.
                call0.newCall(request0).enqueue(new DispatchCallback(f3, idx0, call0, request0, 2));

                HttpClientBuilder builder1 = new HttpClientBuilder(); HttpCall call1 = new HttpCall(builder1); HeaderBuilder header1 = LogHelper.requestBuilder(f3.baseUrl + f3.secondPath); HttpRequest request1 = new HttpRequest(header1); int[] idx1 = {0};
                call1.newCall(request1).enqueue(new DispatchCallback(f3, idx1, call1, request1, 4));

                HttpClientBuilder builder2 = new HttpClientBuilder(); HttpCall call2 = new HttpCall(builder2); HeaderBuilder header2 = LogHelper.requestBuilder(f3.baseUrl + f3.thirdPath); HttpRequest request2 = new HttpRequest(header2); int[] idx2 = {0};
                call2.newCall(request2).enqueue(new DispatchCallback(f3, idx2, call2, request2, 0));

                HttpClientBuilder builder3 = new HttpClientBuilder(); HttpCall call3 = new HttpCall(builder3); HeaderBuilder header3 = LogHelper.requestBuilder(f3.baseUrl + f3.fourthPath); HttpRequest request3 = new HttpRequest(header3); int[] idx3 = {0};
                call3.newCall(request3).enqueue(new DispatchCallback(f3, idx3, call3, request3, 1));

                // Labels and listeners are set only after all four requests are enqueued, so
                // nothing here waits on a response.
                f3.animeTab.setText("الأنميات"); f3.dubbedTab.setText("مدبلج"); f3.dubbedTitle.setText("احدث الأعمال المدبلجة");
                f3.animeTitle.setText("احدث الأنميات"); f3.dubbedMoviesTitle.setText("احدث الأفلام المدبلجة"); f3.animeMoviesTitle.setText("احدث أفلام الأنمي");
                // Each DispatchClickListener receives this runnable and an index from 0 to 3.
                f3.animeTab.setOnClickListener(new DispatchClickListener(this,0)); f3.middleTab.setOnClickListener(new DispatchClickListener(this,1)); f3.dubbedTab.setOnClickListener(new DispatchClickListener(this,2)); f3.extraButton.setOnClickListener(new DispatchClickListener(this,3));
                // each row's title opens the list of that row's path (the first row's: the first path)
                f3.animeTitle.setOnClickListener(new DispatchClickListener(this,0)); f3.dubbedTitle.setOnClickListener(new DispatchClickListener(this,1)); f3.animeMoviesTitle.setOnClickListener(new DispatchClickListener(this,2)); f3.dubbedMoviesTitle.setOnClickListener(new DispatchClickListener(this,3));
                return; }
            // Mode 8 delegates entirely to DispatchHelper.loadData.
            case 8: DispatchHelper.loadData((DispatchHelper)t); return;
            case 9: Episeod_Activity_RO episodeActivity = (Episeod_Activity_RO)t;
                // Whether the empty view shows depends only on whether episodes is empty. The
                // spinner is hidden in both cases.
                if (!episodeActivity.episodes.isEmpty()) { episodeActivity.emptyView.setVisibility(View.GONE); } else { episodeActivity.emptyView.setVisibility(View.VISIBLE); }
                episodeActivity.progressBar.setVisibility(View.GONE);
                // The EntryAdapter (type 13) is created once. Later runs only call
                // notifyDataSetChanged, so they must change the same episodes list rather than
                // replace it.
                if (episodeActivity.adapter == null) {
                    episodeActivity.adapter = new EntryAdapter(episodeActivity, episodeActivity.episodes, 13);
                    episodeActivity.recyclerView.setLayoutManager(episodeActivity.layoutManager);
                    episodeActivity.recyclerView.setAdapter(episodeActivity.adapter);
                    episodeActivity.recyclerView.setHasFixedSize(true);
                } else {
                    episodeActivity.adapter.notifyDataSetChanged();
                }
                episodeActivity.loadingView.setVisibility(View.GONE); return;
            // Mode 10 reaches the episode activity through a2_2's c, then WrapperCallback's inner,
            // then ScrapeCallback's context, and only shows the empty view.
            case 10: ((Episeod_Activity_RO)((ScrapeCallback)((WrapperCallback)((a2_2)t).c).inner).context).emptyView.setVisibility(View.VISIBLE); return;
            case 11: ((Episeod_Activity_RO)((ScrapeCallback)t).context).emptyView.setVisibility(View.VISIBLE); return;
            case 12: Info_Activity_RO infoActivity = (Info_Activity_RO)((ServerLoadRunnable)t).target;
                AppConfig appConfig = ((MyApplication) infoActivity.getApplication()).config;
                // With a config present, mainLink, altLink and extraLink are copied into the
                // activity, mainLink is logged, and StateTask mode 0 is posted through
                // runOnUiThread. Without one, a ResultCallback with mode 10 goes to g_2 instead.
                if (appConfig != null) { infoActivity.mainLink = appConfig.mainLink; infoActivity.altLink = appConfig.altLink; infoActivity.extraLink = appConfig.extraLink; Log.d("maindramaworld", infoActivity.mainLink); infoActivity.runOnUiThread(new StateTask(infoActivity,0)); }
                else { new g_2(9).A(new ResultCallback(infoActivity, 10)); }
                return;
            case 13: { ScrapeCallback r13 = (ScrapeCallback)t; ((List_Activity_RO)r13.context).progressBar.setVisibility(View.GONE); ((List_Activity_RO)r13.context).loadMoreProgress.setVisibility(View.GONE);
                // This list screen counts from 0. The run at loadCount 0 builds an ItemAdapter of
                // type 27, and later runs append pageItems unless currentPage is 1, setting
                // isLastPage once currentPage reaches totalPages.
                if (((List_Activity_RO)r13.context).loadCount == 0) {
                    ((List_Activity_RO)r13.context).adapter = new ItemAdapter(((List_Activity_RO)r13.context), 27, ((List_Activity_RO)r13.context).items);
                    ((List_Activity_RO)r13.context).recyclerView.setLayoutManager(((List_Activity_RO)r13.context).layoutManager);
                    ((List_Activity_RO)r13.context).recyclerView.setAdapter(((List_Activity_RO)r13.context).adapter);
                } else {
                    if (((List_Activity_RO)r13.context).currentPage != 1) ((List_Activity_RO)r13.context).adapter.addItems(((List_Activity_RO)r13.context).pageItems);
                    if (((List_Activity_RO)r13.context).currentPage >= ((List_Activity_RO)r13.context).totalPages) ((List_Activity_RO)r13.context).isLastPage = true;
                    ((List_Activity_RO)r13.context).isLoading = false;
                }
                ((List_Activity_RO)r13.context).loadCount++; return; }
            // Mode 14 hides the Server_Activity_RO spinner, reached through the
            // FragmentDataHolder's activity.
            case 14: FragmentDataHolder dataHolder = (FragmentDataHolder)t; ((Server_Activity_RO)dataHolder.activity).progressBar.setVisibility(View.GONE); return;
            // Mode 15 only logs a failure and never reads target.
            case 15: Log.d("ErrorVidker", "Failed to fetch video data"); return;
            // Modes 16 to 20 differ only in the callback type they cast to; each just hides its
            // activity's spinner.
            case 16: ((ServerLinkCallback)t).activity.progressBar.setVisibility(View.GONE); return;
            case 17: { LinkParseCallback callback = (LinkParseCallback)t; callback.activity.progressBar.setVisibility(View.GONE); return; }
            case 18: { LinkParseCallback callback = (LinkParseCallback)t; callback.activity.progressBar.setVisibility(View.GONE); return; }
            case 19: { LinkParseCallback callback = (LinkParseCallback)t; callback.activity.progressBar.setVisibility(View.GONE); return; }
            case 20: { LinkParseCallback callback = (LinkParseCallback)t; callback.activity.progressBar.setVisibility(View.GONE); return; }
            // Modes 21, 22, 23 and 25 bind the DetailFragment's second, third, fourth and first
            // rows. They work the same way as modes 5 and 6, but with ItemAdapter type 28.
            case 21: { DetailHolder holder = (DetailHolder)t; DetailFragment f = holder.fragment; { ArrayList list3 = f.secondItems; Context ctx = f.m(); f.secondAdapter = new ItemAdapter(ctx, 28, list3); f.secondList.setAdapter(f.secondAdapter); f.secondList.setLayoutManager(new LinearLayoutManager(f.m(), LinearLayoutManager.HORIZONTAL, false)); f.secondAdapter.notifyDataSetChanged(); f.secondList.setHasFixedSize(true); } return; }
            case 22: { DetailHolder holder = (DetailHolder)t; DetailFragment f1 = holder.fragment; ArrayList l=f1.thirdItems; Context ctx1=f1.m(); f1.thirdAdapter = new ItemAdapter(ctx1, 28, l); f1.thirdList.setAdapter(f1.thirdAdapter); f1.thirdList.setLayoutManager(new LinearLayoutManager(f1.m(), LinearLayoutManager.HORIZONTAL, false)); f1.thirdAdapter.notifyDataSetChanged(); f1.thirdList.setHasFixedSize(true); return; }
            case 23: { DetailHolder holder = (DetailHolder)t; DetailFragment f2 = holder.fragment; ArrayList list4=f2.fourthItems; Context ctx3=f2.m(); f2.fourthAdapter = new ItemAdapter(ctx3, 28, list4); f2.fourthList.setAdapter(f2.fourthAdapter); f2.fourthList.setLayoutManager(new LinearLayoutManager(f2.m(), LinearLayoutManager.HORIZONTAL, false)); f2.fourthAdapter.notifyDataSetChanged(); f2.fourthList.setHasFixedSize(true); return; }
            case 24: { DetailFragment f4 = (DetailFragment)t;
                // pickIndex(5) chooses the first request's path: 0 gives firstPath, 1 fourthPath,
                // 2 thirdPath, 3 secondPath, and any other value fifthPath. Every URL ends with
                // "0" and then pageSuffix; for example, pick 3 gives baseUrl + secondPath + "0" +
                // pageSuffix.
                HttpClientBuilder builder0 = new HttpClientBuilder(); HttpCall call0 = new HttpCall(builder0); int pick = LogHelper.pickIndex(5);
                HeaderBuilder header0 = LogHelper.requestBuilder(pick != 0 ? (pick != 1 ? (pick != 2 ? (pick != 3 ? (pick != 4 ? f4.baseUrl + f4.fifthPath + "0" + f4.pageSuffix : f4.baseUrl + f4.fifthPath + "0" + f4.pageSuffix) : f4.baseUrl + f4.secondPath + "0" + f4.pageSuffix) : f4.baseUrl + f4.thirdPath + "0" + f4.pageSuffix) : f4.baseUrl + f4.fourthPath + "0" + f4.pageSuffix) : f4.baseUrl + f4.firstPath + "0" + f4.pageSuffix);
                HttpRequest request0 = new HttpRequest(header0); int[] idx0 = {0};
                // DetailHolder modes are 3 for the picked path, then 5, 0, 1 and 2 for the second
                // through fifth paths, each with its own int slot.
                call0.newCall(request0).enqueue(new DetailHolder(f4, idx0, call0, request0, 3));

                HttpClientBuilder builder1 = new HttpClientBuilder(); HttpCall call1 = new HttpCall(builder1); HeaderBuilder header1 = LogHelper.requestBuilder(f4.baseUrl + f4.secondPath + "0" + f4.pageSuffix); HttpRequest request1 = new HttpRequest(header1); int[] idx1 = {0};
                call1.newCall(request1).enqueue(new DetailHolder(f4, idx1, call1, request1, 5));

                HttpClientBuilder builder2 = new HttpClientBuilder(); HttpCall call2 = new HttpCall(builder2); HeaderBuilder header2 = LogHelper.requestBuilder(f4.baseUrl + f4.thirdPath + "0" + f4.pageSuffix); HttpRequest request2 = new HttpRequest(header2); int[] idx2 = {0};
                call2.newCall(request2).enqueue(new DetailHolder(f4, idx2, call2, request2, 0));

                HttpClientBuilder builder3 = new HttpClientBuilder(); HttpCall call3 = new HttpCall(builder3); HeaderBuilder header3 = LogHelper.requestBuilder(f4.baseUrl + f4.fourthPath + "0" + f4.pageSuffix); HttpRequest request3 = new HttpRequest(header3); int[] idx3 = {0};
                call3.newCall(request3).enqueue(new DetailHolder(f4, idx3, call3, request3, 1));

                HttpClientBuilder builder4 = new HttpClientBuilder(); HttpCall call4 = new HttpCall(builder4); HeaderBuilder header4 = LogHelper.requestBuilder(f4.baseUrl + f4.fifthPath + "0" + f4.pageSuffix); HttpRequest request4 = new HttpRequest(header4); int[] idx4 = {0};
                call4.newCall(request4).enqueue(new DetailHolder(f4, idx4, call4, request4, 2));

                // Each DetailClickListener gets this runnable and an index: firstTab and
                // arabicTitle share 0, secondTab gets 1, cartoonTab 2 and extraButton 3.
                f4.cartoonTab.setText("الكرتون"); f4.arabicTitle.setText("احدث الأعمال العربية"); f4.firstTab.setOnClickListener(new DetailClickListener(this,0));
                // the first row's title opens the first path's list
                f4.arabicTitle.setOnClickListener(new DetailClickListener(this,0));
                f4.secondTab.setOnClickListener(new DetailClickListener(this,1)); f4.cartoonTab.setOnClickListener(new DetailClickListener(this,2)); f4.extraButton.setOnClickListener(new DetailClickListener(this,3)); return; }
            case 25: { DetailHolder holder = (DetailHolder)t; DetailFragment f5 = holder.fragment; ArrayList list5=f5.firstItems; Context ctx5=f5.m(); f5.firstAdapter = new ItemAdapter(ctx5, 28, list5); f5.firstList.setAdapter(f5.firstAdapter); f5.firstList.setLayoutManager(new LinearLayoutManager(f5.m(), LinearLayoutManager.HORIZONTAL, false)); f5.firstAdapter.notifyDataSetChanged(); f5.firstList.setHasFixedSize(true); return; }
            // Mode 26 delegates entirely to DetailUpdateRunnable.loadDetails.
            case 26: DetailUpdateRunnable.loadDetails((DetailUpdateRunnable)t); return;
            case 27: { Info_Activity_SA sa = (Info_Activity_SA)t;
                // getStringExtra returns null when the intent lacks "detailUrl", and that null is
                // then passed to join.
                String url = sa.getIntent().getStringExtra("detailUrl");
                String fullUrl = LogHelper.join(new StringBuilder().append(sa.baseUrl), sa.detailPath, url);
                HttpCall call = new HttpCall();
                HeaderBuilder builder = new HeaderBuilder();
                builder.url(fullUrl);
                // Two Accept headers and a Client-Secret header are added before the request is
                // built. The Client-Id value also comes from the activity's fields.
                builder.addHeader("Accept","application/json");
                builder.addHeader("Accept","application/*+json");
                builder.addHeader("Client-Secret", sa.clientSecret);
                HttpRequest request = jw.o(builder, "Client-Id", sa.clientId, builder);
                int[] idx = {0};
                // The ScrapeCallback receives the activity, a fresh int slot, the call, the
                // request and mode 21.
                call.newCall(request).enqueue(new ScrapeCallback(sa, idx, call, request, 21));
                return; }
            // Mode 28 passes the ScrapeCallback's Info_Activity_SA context to its static
            // onDetailsLoaded.
            case 28: Info_Activity_SA.onDetailsLoaded((Info_Activity_SA)((ScrapeCallback)t).context); return;
            // Every mode not matched above, including any above 28 or below 0, lands here and
            // expects a ServerLoadRunnable target. When no config is set, a ResultCallback with
            // mode 12 goes to g_2.
            default: { Info_Activity_SA saActivity = (Info_Activity_SA)((ServerLoadRunnable)t).target;
                AppConfig saConfig = ((MyApplication) saActivity.getApplication()).config;
                if (saConfig != null) { saActivity.applyConfig(saConfig); }
                else { new g_2(9).A(new ResultCallback(saActivity, 12)); }
                return; }
        }
    }
}
