/*
 * Runs one UI update or network start chosen by the action number given at construction, and casts
 * target to whatever type that branch expects, so a wrong pairing only fails with a
 * ClassCastException when run() is called. The list branches either bind a RecyclerView to a list
 * its owner already holds or refresh the adapter it already has. The loading branches build a page
 * URL, start a request, and pass the result to a callback holder. Cases 2, 15 and 25 first read
 * the application's config and hand off to a CallbackDispatcher when it is still null. Case 15
 * sets baseUrl and then posts action 14 on the UI thread. Cases 10 and 18 give their tab listeners
 * this runnable together with a tab index.
 */
package app.server;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_FS.Activity.Episeod_Activity_FS;
import com.app.cimacloud.Server_FS.Activity.Info_Activity_FS;
import com.app.cimacloud.Server_FS.Activity.List_Activity_FS;
import com.app.cimacloud.Server_FS.Activity.SearchActivity_FS;
import com.app.cimacloud.Server_HB.Activity.Episeod_Activity_HB;
import com.app.cimacloud.Server_HB.Activity.Info_Activity_HB;
import com.app.cimacloud.Server_HB.Activity.List_Activity_HB;
import com.app.cimacloud.Server_JO.Activity.Episeod_Activity_JO;
import com.app.cimacloud.Server_JO.Activity.Info_Activity_JO;
import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;
import com.app.cimacloud.Server_MO.MyApplication;
import app.obretec.video.ListResponseCallback;
import app.obretec.video.ServerLinkCallback;
import com.app.cimacloud.video.VideoRunnable;
import com.applovin.impl.jw;
import com.google.protobuf.g_2;

import app.ads.AppConfig;
import app.ads.ScrapeCallback;
import app.callbacks2.RequestHolder;
import app.util.LogHelper;
import app.detail.async.CallbackDispatcher;
import serverjo.ActivityHolderM;
import app.fragments.FragmentConstantsM;
import app.fragments.FragmentHolderM;
import app.fragments.MenuClickListener;
import app.handlers2.FragmentConstantsI;
import app.handlers2.FragmentHolderI;
import app.handlers2.SearchFragment;
import app.handlers2.TabClickListener;
import app.handlers2.UiDispatchTask;
import app.home.banner.ItemAdapter;
import app.home.banner.ListAdapterFactory;
import app.models.VideoEntry;
import network.NetworkHelper;
import app.requests.ActivityHolder;
import app.scrape.FragmentDataHolder;
import app.scrape.PageCallback;
import app.ui.TaskRunnable;

import ji.c0_2;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;
import ji.t_2;
import ji.u;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.Collections;

// Runs one of several UI or network tasks, chosen by the action number.
public final class ActionRunnable implements Runnable {
    /**
     * Chooses the branch in run(). Values 0 to 28 each have their own case, and any other value,
     * negative ones included, falls to the default branch, which needs a ServerLinkCallback
     * target.
     */
    public final int action;
    /**
     * The object the chosen branch works on. Its required type depends on action: action 0 needs
     * an Episeod_Activity_FS, and action 4 needs an ActivityHolder whose activity is a
     * List_Activity_FS.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a mismatched target is only detected later, by
     * the cast in run().
     */
    public ActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * Each call runs exactly one branch. Most branches touch views, and Android only lets views be
     * changed on the main thread, so this must be run there; case 15 does that for action 14
     * through runOnUiThread.
     */
    @Override
    public final void run() {
        int action = this.action;
        // holder and target are the same object, and the branches below use whichever name they
        // were written with.
        Object holder = target;
        switch (action) {
            case 0:
                Episeod_Activity_FS episeodActivityFs = (Episeod_Activity_FS) target;
                // The "no episodes" text shows only when the episode list is empty. The retry
                // button is hidden either way.
                if (!episeodActivityFs.episodes.isEmpty()) {
                    episeodActivityFs.notEpsText.setVisibility(View.GONE);
                } else {
                    episeodActivityFs.notEpsText.setVisibility(View.VISIBLE);
                }
                episeodActivityFs.retryButton.setVisibility(View.GONE);

                // The adapter is created and attached only on the first delivery, when it is still
                // null. Later runs keep the same adapter and layout manager and only call
                // notifyDataSetChanged.
                if (episeodActivityFs.adapter == null) {
                    episeodActivityFs.adapter = new ListAdapterFactory(episeodActivityFs, episeodActivityFs.episodes, 6);
                    episeodActivityFs.recyclerView.setLayoutManager(episeodActivityFs.layoutManager);
                    episeodActivityFs.recyclerView.setAdapter(episeodActivityFs.adapter);
                    episeodActivityFs.recyclerView.setHasFixedSize(true);
                } else {
                    episeodActivityFs.adapter.notifyDataSetChanged();
                }
                // The loading view is hidden only after the list has been bound or refreshed.
                episeodActivityFs.loadingView.setVisibility(View.GONE);

                break;
            case 1:
                // Does the same work as case 0, but reaches the activity through the callback's
                // activity field.
                EpisodesCallback episodesCallback = (EpisodesCallback) target;
                if (!episodesCallback.activity.episodes.isEmpty()) {
                    episodesCallback.activity.notEpsText.setVisibility(View.GONE);
                } else {
                    episodesCallback.activity.notEpsText.setVisibility(View.VISIBLE);
                }
                episodesCallback.activity.retryButton.setVisibility(View.GONE);
                if (episodesCallback.activity.adapter == null) {
                    episodesCallback.activity.adapter = new ListAdapterFactory(episodesCallback.activity, episodesCallback.activity.episodes, 6);
                    episodesCallback.activity.recyclerView.setLayoutManager(episodesCallback.activity.layoutManager);
                    episodesCallback.activity.recyclerView.setAdapter(episodesCallback.activity.adapter);
                    episodesCallback.activity.recyclerView.setHasFixedSize(true);
                } else {
                    episodesCallback.activity.adapter.notifyDataSetChanged();
                }
                episodesCallback.activity.loadingView.setVisibility(View.GONE);
                break;

            case 2:
                // The target here is a TaskRunnable wrapper, and the activity is the wrapper's own
                // target.
                Info_Activity_FS infoActivityFs = (Info_Activity_FS) ((TaskRunnable) target).target;
                AppConfig config = ((MyApplication)infoActivityFs.getApplication()).config;
                // When the application config is already present, loadInfo receives it directly.
                // When it is null, loadInfo is not called here, and a CallbackDispatcher for the
                // same activity is passed on instead.
                if (config != null) {
                    infoActivityFs.loadInfo(config);
                } else {
                    new g_2(9).A(new CallbackDispatcher(infoActivityFs, 10));
                }
                break;

            case 3:
                Info_Activity_FS infoActivityFs1 = (Info_Activity_FS) target;
                d0_2 client;
                // A checkMode containing "check" builds the client with no proxy. Any other value
                // routes the client through an HTTP proxy built from proxyHost and proxyPort.
                if (infoActivityFs1.checkMode.contains("check")) {
                    client = new d0_2(new c0_2());
                } else {
                    // Integer.parseInt throws NumberFormatException when proxyPort is not a
                    // decimal integer, and nothing here catches it. InetSocketAddress also rejects
                    // ports outside 0 to 65535.
                    Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(infoActivityFs1.proxyHost, Integer.parseInt(infoActivityFs1.proxyPort)));
                    c0_2 builder = NetworkHelper.buildWithProxy(proxy);
                    builder.d(new ScrapeCallback(infoActivityFs1, 1));
                    ClientSetup proxyHandler = new ClientSetup(infoActivityFs1, 1);
                    client = NetworkHelper.createCall(builder.c, proxyHandler, builder);
                }
                String data = infoActivityFs1.getIntent().getStringExtra("detailUrl");
                // Keeps only the path and query of the detail URL so they can be re-rooted on
                // baseUrl. For example, a URL with path /movie/x and query id=5 becomes
                // /movie/x?id=5. If parsing fails, the stack trace is printed and the raw extra is
                // appended unchanged.
                try {
                    URL url = new URL(data);
                    url.getHost();
                    String path = url.getPath();
                    String query = url.getQuery();
                    if (path == null) {
                        path = "";
                    }
                    // The "?" is added only when a query exists, so a URL without a query
                    // contributes just its path.
                    if (query != null) {
                        path = path + "?" + query;
                    }
                    data = path;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                // No separator is inserted, so the leading slash of the path is what joins it to
                // baseUrl.
                String pageUrl = infoActivityFs1.baseUrl + data;
                Log.d("pageurl", pageUrl);
                f0_2 builder = LogHelper.buildRequest(pageUrl);

                g0_2 request = new g0_2(builder);
                // The holder receives the same client and request objects plus a new one-element
                // int array starting at 0. Because it is an array, any change the holder makes to
                // it is visible to everyone holding it.
                client.a(request).enqueue(new ActivityHolder(infoActivityFs1, new int[]{0}, client, request, 21));
                break;

            case 4:
                ActivityHolder listHolder = (ActivityHolder) target;
                ((List_Activity_FS)listHolder.activity).loadingView.setVisibility(View.GONE);
                ((List_Activity_FS)listHolder.activity).emptyView.setVisibility(View.GONE);

                // Only when loadCount equals 1 is a new ItemAdapter built over items and attached.
                // Every other delivery updates paging state instead. loadCount is incremented
                // after either path.
                if (((List_Activity_FS)listHolder.activity).loadCount == 1) {
                    ((List_Activity_FS)listHolder.activity).adapter = new ItemAdapter(((List_Activity_FS)listHolder.activity), 12, ((List_Activity_FS)listHolder.activity).items);
                    ((List_Activity_FS)listHolder.activity).recyclerView.setLayoutManager(((List_Activity_FS)listHolder.activity).layoutManager);
                    ((List_Activity_FS)listHolder.activity).recyclerView.setAdapter(((List_Activity_FS)listHolder.activity).adapter);
                } else {
                    // On page 1, pendingItems is not appended. For example, with currentPage 3 and
                    // maxPage 3, the pending items are added and reachedEnd becomes true.
                    if (((List_Activity_FS)listHolder.activity).currentPage != 1) {
                        ((List_Activity_FS)listHolder.activity).adapter.addItems(((List_Activity_FS)listHolder.activity).pendingItems);
                    }
                    // The comparison uses >=, so a page number past maxPage also marks the end.
                    // isLoading is cleared only on this non-first path.
                    if (((List_Activity_FS)listHolder.activity).currentPage >= ((List_Activity_FS)listHolder.activity).maxPage) {
                        ((List_Activity_FS)listHolder.activity).reachedEnd = true;
                    }
                    ((List_Activity_FS)listHolder.activity).isLoading = false;
                }
                ((List_Activity_FS)listHolder.activity).loadCount++;
                break;

            case 5:
                ActivityHolder holderAct5 = (ActivityHolder) target;
                ((SearchActivity_FS)holderAct5.activity).loaded = true;
                ((SearchActivity_FS)holderAct5.activity).loadingView.setVisibility(View.GONE);
                ((SearchActivity_FS)holderAct5.activity).progressView.setVisibility(View.GONE);
                // The favorites message appears only for an empty favorites list. A non-empty list
                // leaves emptyText as it was.
                if (((SearchActivity_FS)holderAct5.activity).favorites.isEmpty()) {
                    ((SearchActivity_FS)holderAct5.activity).emptyText.setText(((SearchActivity_FS)holderAct5.activity).getResources().getString(R.string.fav));
                    ((SearchActivity_FS)holderAct5.activity).emptyText.setVisibility(View.VISIBLE);
                }
                break;

            case 6:
                // Cases 6 to 9 each rebuild one row of the same fragment: items1 to items4 feed
                // adapter1 to adapter4 and recyclerView1 to recyclerView4. Running a case again
                // replaces that row's adapter with a new one.
                FragmentHolderI fragmentHolderI = (FragmentHolderI) holder;
                fragmentHolderI.fragment.adapter1 = new ItemAdapter(fragmentHolderI.fragment.m(), 13, fragmentHolderI.fragment.items1);
                fragmentHolderI.fragment.recyclerView1.setAdapter(fragmentHolderI.fragment.adapter1);
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the layout
                // unreversed, so each row scrolls sideways.
                fragmentHolderI.fragment.recyclerView1.setLayoutManager(new LinearLayoutManager(fragmentHolderI.fragment.m(), 0, false));
                fragmentHolderI.fragment.adapter1.notifyDataSetChanged();
                fragmentHolderI.fragment.recyclerView1.setHasFixedSize(true);
                break;

            case 7:
                FragmentHolderI fragmentHolderI1 = (FragmentHolderI) holder;
                fragmentHolderI1.fragment.adapter2 = new ItemAdapter(fragmentHolderI1.fragment.m(), 13, fragmentHolderI1.fragment.items2);
                fragmentHolderI1.fragment.recyclerView2.setAdapter(fragmentHolderI1.fragment.adapter2);
                fragmentHolderI1.fragment.recyclerView2.setLayoutManager(new LinearLayoutManager(fragmentHolderI1.fragment.m(), 0, false));
                fragmentHolderI1.fragment.adapter2.notifyDataSetChanged();
                fragmentHolderI1.fragment.recyclerView2.setHasFixedSize(true);
                break;

            case 8:
                FragmentHolderI fragmentHolderI2 = (FragmentHolderI) holder;
                fragmentHolderI2.fragment.adapter3 = new ItemAdapter(fragmentHolderI2.fragment.m(), 13, fragmentHolderI2.fragment.items3);
                fragmentHolderI2.fragment.recyclerView3.setAdapter(fragmentHolderI2.fragment.adapter3);
                fragmentHolderI2.fragment.recyclerView3.setLayoutManager(new LinearLayoutManager(fragmentHolderI2.fragment.m(), 0, false));
                fragmentHolderI2.fragment.adapter3.notifyDataSetChanged();
                fragmentHolderI2.fragment.recyclerView3.setHasFixedSize(true);
                break;

            case 9:
                FragmentHolderI fragmentHolderI3 = (FragmentHolderI) holder;
                fragmentHolderI3.fragment.adapter4 = new ItemAdapter(fragmentHolderI3.fragment.m(), 13, fragmentHolderI3.fragment.items4);
                fragmentHolderI3.fragment.recyclerView4.setAdapter(fragmentHolderI3.fragment.adapter4);
                fragmentHolderI3.fragment.recyclerView4.setLayoutManager(new LinearLayoutManager(fragmentHolderI3.fragment.m(), 0, false));
                fragmentHolderI3.fragment.adapter4.notifyDataSetChanged();
                fragmentHolderI3.fragment.recyclerView4.setHasFixedSize(true);
                break;

            case 10:
                // Starts five requests for this fragment and then wires its tabs. The first
                // request goes to one chosen section, with holder tag 5. The other four go to
                // suffixThree, a POST filter request, suffixOne and suffixFour, with tags 1 to 4.
                FragmentConstantsI fragmentI10 = (FragmentConstantsI) holder;
                d0_2 clientI10;
                // The mode check is repeated before every request, so each request gets its own
                // call to checkClient or mainClient.
                if (fragmentI10.mode.contains("check")) {
                    clientI10 = fragmentI10.checkClient();
                } else {
                    clientI10 = fragmentI10.mainClient();
                }
                // The value from pickIndex(5) chooses the suffix for the first request. Values 0
                // to 3 map to their own suffixes, and 4 or any other value ends up with
                // suffixFour.
                int choiceI10 = LogHelper.pickIndex(5);
                String urlI10;
                switch (choiceI10) {
                    case 0:
                        urlI10 = fragmentI10.baseUrl + fragmentI10.suffixAll;
                        break;
                    case 1:
                        urlI10 = fragmentI10.baseUrl + fragmentI10.suffixOne;
                        break;
                    case 2:
                        urlI10 = fragmentI10.baseUrl + fragmentI10.suffixTwo;
                        break;
                    case 3:
                        urlI10 = fragmentI10.baseUrl + fragmentI10.suffixThree;
                        break;
                    case 4:
                        urlI10 = fragmentI10.baseUrl + fragmentI10.suffixFour;
                        break;
                    default:
                        urlI10 = fragmentI10.baseUrl + fragmentI10.suffixFour;
                }
                System.out.println("urlViewPager : " + urlI10);

                f0_2 builderI10 = new f0_2();
                builderI10.e(urlI10);
                LogHelper.executeRequest(builderI10, clientI10).enqueue(new FragmentHolderI(fragmentI10, 5));

                d0_2 client2I10;
                if (fragmentI10.mode.contains("check")) {
                    client2I10 = fragmentI10.checkClient();
                } else {
                    client2I10 = fragmentI10.mainClient();
                }
                String url2I10 = fragmentI10.baseUrl + fragmentI10.suffixThree;
                f0_2 builder2I10 = LogHelper.buildRequest(url2I10);
                LogHelper.executeRequest(builder2I10, client2I10).enqueue(new FragmentHolderI(fragmentI10, 1));

                d0_2 client3I10;
                if (fragmentI10.mode.contains("check")) {
                    client3I10 = fragmentI10.checkClient();
                } else {
                    client3I10 = fragmentI10.mainClient();
                }
                String filterUrlI10 = fragmentI10.baseUrl + fragmentI10.suffixFilter;
                // The filter request sends the form fields action, categoryfilter and pagenum,
                // with pagenum fixed at "0", to baseUrl plus suffixFilter using POST.
                t_2 formBuilderI10 = new t_2();
                formBuilderI10.a("action", "fillter_all_movies");
                formBuilderI10.a("categoryfilter", fragmentI10.categoryFilter);
                formBuilderI10.a("pagenum", "0");
                u bodyI10 = formBuilderI10.b();
                f0_2 builder3I10 = new f0_2();
                builder3I10.e(filterUrlI10);
                builder3I10.d("POST", bodyI10);
                LogHelper.executeRequest(builder3I10, client3I10).enqueue(new FragmentHolderI(fragmentI10, 2));

                d0_2 client4I10;
                if (fragmentI10.mode.contains("check")) {
                    client4I10 = fragmentI10.checkClient();
                } else {
                    client4I10 = fragmentI10.mainClient();
                }
                String url3I10 = fragmentI10.baseUrl + fragmentI10.suffixOne;
                f0_2 builder4I10 = LogHelper.buildRequest(url3I10);
                LogHelper.executeRequest(builder4I10, client4I10).enqueue(new FragmentHolderI(fragmentI10, 3));

                d0_2 client5I10;
                if (fragmentI10.mode.contains("check")) {
                    client5I10 = fragmentI10.checkClient();
                } else {
                    client5I10 = fragmentI10.mainClient();
                }
                String url4I10 = fragmentI10.baseUrl + fragmentI10.suffixFour;
                f0_2 builder5I10 = LogHelper.buildRequest(url4I10);
                LogHelper.executeRequest(builder5I10, client5I10).enqueue(new FragmentHolderI(fragmentI10, 4));

                // Only the third tab's label is set here. Each tab gets a TabClickListener built
                // from this runnable and its index, 0 to 3.
                fragmentI10.tabThree.setText("الأنيميشن");
                fragmentI10.tabOne.setOnClickListener(new TabClickListener(this, 0));
                fragmentI10.tabTwo.setOnClickListener(new TabClickListener(this, 1));
                fragmentI10.tabThree.setOnClickListener(new TabClickListener(this, 2));
                fragmentI10.tabFour.setOnClickListener(new TabClickListener(this, 3));
                break;

            case 11:
                SearchFragment.loadResults((SearchFragment) target);
                break;

            case 12:
                // Shows the favorites message in errorText only when pendingItems is empty.
                // Otherwise errorText is left unchanged.
                ActivityHolder holderAct4 = (ActivityHolder) target;
                ((SearchFragment)holderAct4.activity).isLoading = true;
                ((SearchFragment)holderAct4.activity).progressBar.setVisibility(View.GONE);
                ((SearchFragment)holderAct4.activity).progressBar.setVisibility(View.GONE);
                if (((SearchFragment)holderAct4.activity).pendingItems.isEmpty()) {
                    ((SearchFragment)holderAct4.activity).errorText.setText(((SearchFragment)holderAct4.activity).q().getString(R.string.fav));
                    ((SearchFragment)holderAct4.activity).errorText.setVisibility(View.VISIBLE);
                }
                break;

            case 13:
                // Works like case 0, but hides epsSpinner instead of a retry button and builds the
                // adapter with mode 7 instead of 6.
                Episeod_Activity_HB episeodActivityHb = (Episeod_Activity_HB) target;
                if (!episeodActivityHb.episodes.isEmpty()) {
                    episeodActivityHb.notEpsText.setVisibility(View.GONE);
                } else {
                    episeodActivityHb.notEpsText.setVisibility(View.VISIBLE);
                }
                episeodActivityHb.epsSpinner.setVisibility(View.GONE);
                if (episeodActivityHb.adapter == null) {
                    episeodActivityHb.adapter = new ListAdapterFactory(episeodActivityHb, episeodActivityHb.episodes, 7);
                    episeodActivityHb.recyclerView.setLayoutManager(episeodActivityHb.layoutManager);
                    episeodActivityHb.recyclerView.setAdapter(episeodActivityHb.adapter);
                    episeodActivityHb.recyclerView.setHasFixedSize(true);
                } else {
                    episeodActivityHb.adapter.notifyDataSetChanged();
                }
                episeodActivityHb.loadingView.setVisibility(View.GONE);
                break;

            case 14:
                Info_Activity_HB infoActivityHb = (Info_Activity_HB) holder;
                // Unlike case 3, this branch always builds the client with no proxy. It then
                // strips the detail URL to its path and query in the same way.
                d0_2 clientHb = new d0_2(new c0_2());

                String dataHb = infoActivityHb.getIntent().getStringExtra("detailUrl");
                try {
                    URL url5 = new URL(dataHb);
                    url5.getHost();
                    String path5 = url5.getPath();
                    String query5 = url5.getQuery();

                    String pathHb = (path5 == null) ? "" : path5;
                    if (query5 != null) {
                        pathHb = pathHb + "?" + query5;
                    }

                    dataHb = pathHb;
                } catch (MalformedURLException e5) {
                    e5.printStackTrace();
                }

                String detailUrlHb = infoActivityHb.baseUrl + dataHb;
                Log.d("pageurl", detailUrlHb);
                f0_2 headerBuilderHb = LogHelper.buildRequest(detailUrlHb);
                g0_2 requestHb = new g0_2(headerBuilderHb);
                // Hands the holder the client, the request, a fresh one-element int array starting
                // at 0, and tag 25.
                clientHb.a(requestHb).enqueue(new ActivityHolder(infoActivityHb, new int[]{0}, clientHb, requestHb, 25));
                break;

            case 15:
                // The activity is the target of a UiDispatchTask wrapper.
                Info_Activity_HB infoActivityHb1 = (Info_Activity_HB) ((UiDispatchTask) holder).target;
                MyApplication app = (MyApplication) infoActivityHb1.getApplication();
                AppConfig config5 = app.config;
                if (config5 != null) {
                    // baseUrl is assigned before action 14 is posted, because action 14 reads
                    // baseUrl to build the page URL. Reversing these steps would build that URL
                    // from the old value.
                    infoActivityHb1.baseUrl = config5.animhqDomain;
                    Log.d("animhq_domin", infoActivityHb1.baseUrl);
                    infoActivityHb1.runOnUiThread(new ActionRunnable(infoActivityHb1, 14));
                } else {
                    // When config is still null, baseUrl is not changed, action 14 is not posted,
                    // and a CallbackDispatcher with tag 12 is passed on instead.
                    new g_2(9).A(new CallbackDispatcher(infoActivityHb1, 12));
                }
                break;

            case 16:
                // Only hides the progress bar and the empty view. This branch does not touch the
                // list or its adapter.
                ActivityHolder listHolderHb = (ActivityHolder) target;
                ((List_Activity_HB)listHolderHb.activity).progressBar.setVisibility(View.GONE);
                ((List_Activity_HB)listHolderHb.activity).emptyView.setVisibility(View.GONE);
                break;

            case 17:
                // Rebuilds the third row of the fragment as a horizontal list with an ItemAdapter
                // in mode 15.
                FragmentHolderM fragmentHolderM1 = (FragmentHolderM) holder;
                fragmentHolderM1.fragment.adapter3 = new ItemAdapter(fragmentHolderM1.fragment.m(), 15, fragmentHolderM1.fragment.items3);
                fragmentHolderM1.fragment.recyclerView3.setAdapter(fragmentHolderM1.fragment.adapter3);
                fragmentHolderM1.fragment.recyclerView3.setLayoutManager(new LinearLayoutManager(fragmentHolderM1.fragment.m(), 0, false));
                fragmentHolderM1.fragment.adapter3.notifyDataSetChanged();
                fragmentHolderM1.fragment.recyclerView3.setHasFixedSize(true);
                break;

            case 18:
                // Starts three requests, each on a new client with no proxy, then sets the labels
                // and wires the tab and header listeners.
                FragmentConstantsM fragmentM18 = (FragmentConstantsM) holder;
                d0_2 clientM18 = new d0_2(new c0_2());
                // The value from pickIndex(4) chooses the first request's suffix. 3 or any value
                // outside 0 to 2 selects suffixThree.
                int choiceM18 = LogHelper.pickIndex(4);
                String urlM18;
                switch (choiceM18) {
                    case 0:
                        urlM18 = fragmentM18.baseUrl + fragmentM18.suffixAll;
                        break;
                    case 1:
                        urlM18 = fragmentM18.baseUrl + fragmentM18.suffixOne;
                        break;
                    case 2:
                        urlM18 = fragmentM18.baseUrl + fragmentM18.suffixTwo;
                        break;
                    case 3:
                    default:
                        urlM18 = fragmentM18.baseUrl + fragmentM18.suffixThree;
                        break;
                }
                f0_2 builderM18 = LogHelper.buildRequest(urlM18);
                g0_2 requestM18 = new g0_2(builderM18);
                // Each request gets its own holder with a fresh int array starting at 0. The three
                // holders use tags 1, 3 and 0, in that order.
                clientM18.a(requestM18).enqueue(new FragmentHolderM(fragmentM18, new int[]{0}, clientM18, requestM18, 1));

                d0_2 clientM18_2 = new d0_2(new c0_2());
                f0_2 builder2M18 = LogHelper.buildRequest(fragmentM18.baseUrl + fragmentM18.suffixOne);
                g0_2 request2M18 = new g0_2(builder2M18);
                clientM18_2.a(request2M18).enqueue(new FragmentHolderM(fragmentM18, new int[]{0}, clientM18_2, request2M18, 3));

                d0_2 clientM18_3 = new d0_2(new c0_2());
                f0_2 builder3M18 = LogHelper.buildRequest(fragmentM18.baseUrl + fragmentM18.suffixThree);
                g0_2 request3M18 = new g0_2(builder3M18);
                clientM18_3.a(request3M18).enqueue(new FragmentHolderM(fragmentM18, new int[]{0}, clientM18_3, request3M18, 0));

                fragmentM18.tabOne.setText("الأنميات");
                fragmentM18.tabThree.setText("مدبلج");
                fragmentM18.headerText.setText("احدث الأعمال المدبلجة");
                // Each tab gets a MenuClickListener built from this runnable and its tab index, 0
                // to 3.
                fragmentM18.tabOne.setOnClickListener(new MenuClickListener(this, 0));
                fragmentM18.tabTwo.setOnClickListener(new MenuClickListener(this, 1));
                fragmentM18.tabThree.setOnClickListener(new MenuClickListener(this, 2));
                fragmentM18.tabFour.setOnClickListener(new MenuClickListener(this, 3));
                // the dubbed row's title opens that row's list (suffixThree, as the fourth tab)
                fragmentM18.headerText.setOnClickListener(new MenuClickListener(this, 3));
                break;

            case 19:
                FragmentHolderM fragmentHolderM = (FragmentHolderM) holder;
                // Collections.reverse reorders items1 in place before the adapter is built.
                // Running this case twice on the same list therefore brings back the original
                // order.
                Collections.reverse(fragmentHolderM.fragment.items1);
                fragmentHolderM.fragment.adapter1 = new ItemAdapter(fragmentHolderM.fragment.m(), 15, fragmentHolderM.fragment.items1);
                fragmentHolderM.fragment.recyclerView1.setAdapter(fragmentHolderM.fragment.adapter1);
                fragmentHolderM.fragment.recyclerView1.setLayoutManager(new LinearLayoutManager(fragmentHolderM.fragment.m(), 0, false));
                fragmentHolderM.fragment.adapter1.notifyDataSetChanged();
                fragmentHolderM.fragment.recyclerView1.setHasFixedSize(true);
                break;

            case 20:
                ActivityHolderM actM20 = (ActivityHolderM) holder;
                d0_2 clientM20 = new d0_2(new c0_2());
                // The search URL is baseUrl, then urlSuffix, then searchName, joined directly.
                // searchName is appended as it stands, with no encoding done here.
                f0_2 builderM20 = LogHelper.buildRequest(actM20.baseUrl + actM20.urlSuffix + actM20.searchName);
                g0_2 requestM20 = new g0_2(builderM20);
                clientM20.a(requestM20).enqueue(new ActivityHolder(actM20, new int[]{0}, clientM20, requestM20, 28));
                break;

            case 21:
                ActivityHolder actHolderAct = (ActivityHolder) target;
                ((ActivityHolderM)actHolderAct.activity).progressBar.setVisibility(View.GONE);
                ((ActivityHolderM)actHolderAct.activity).loadingAnimation.setVisibility(View.GONE);
                // A non-empty pendingItems list becomes a new mode-14 adapter and hides the error
                // text. An empty list shows the favorites message instead.
                if (!((ActivityHolderM)actHolderAct.activity).pendingItems.isEmpty()) {
                    ((ActivityHolderM)actHolderAct.activity).adapter = new ItemAdapter(((ActivityHolderM)actHolderAct.activity).k(), 14, ((ActivityHolderM)actHolderAct.activity).pendingItems);
                    ((ActivityHolderM)actHolderAct.activity).resultsList.setLayoutManager(((ActivityHolderM)actHolderAct.activity).layoutManager);
                    ((ActivityHolderM)actHolderAct.activity).resultsList.setAdapter(((ActivityHolderM)actHolderAct.activity).adapter);
                    ((ActivityHolderM)actHolderAct.activity).loadingAnimation.setVisibility(View.GONE);
                    ((ActivityHolderM)actHolderAct.activity).errorText.setVisibility(View.GONE);
                } else {
                    ((ActivityHolderM)actHolderAct.activity).errorText.setText(((ActivityHolderM)actHolderAct.activity).q().getString(R.string.fav));
                    ((ActivityHolderM)actHolderAct.activity).errorText.setVisibility(View.VISIBLE);
                    ((ActivityHolderM)actHolderAct.activity).loadingAnimation.setVisibility(View.GONE);
                }
                break;

            case 22:
                FragmentDataHolder fragDataHolder = (FragmentDataHolder) holder;
                Episeod_Activity_JO episeodActivityJo = (Episeod_Activity_JO) fragDataHolder.activity;
                String urlEp = (String) fragDataHolder.url;
                // The request goes to urlEp followed by "/episodes/". The separate pageUrlEp
                // value, computed by jw.f from the same two strings, is passed only to the
                // PageCallback.
                String targetUrlEp = urlEp + "/episodes/";
                String pageUrlEp = jw.f(urlEp, "/episodes/");
                // The VideoRunnable with action 1 is posted to the UI thread before the request
                // starts.
                episeodActivityJo.runOnUiThread(new VideoRunnable(episeodActivityJo, 1));
                d0_2 clientEp = new d0_2();
                f0_2 builderEp = LogHelper.buildRequest(targetUrlEp);
                LogHelper.executeRequest(builderEp, clientEp).enqueue(new PageCallback(episeodActivityJo, pageUrlEp, 7));
                break;

            case 23:
                PageCallback callback23 = (PageCallback) holder;
                ((Episeod_Activity_JO)callback23.owner).loadingView.setVisibility(View.GONE);
                // The loading view is hidden before the static loadSeasons runs for the same
                // activity.
                Episeod_Activity_JO.loadSeasons((Episeod_Activity_JO)callback23.owner);
                break;

            case 24:
                Info_Activity_JO infoActivityJo = (Info_Activity_JO) holder;
                infoActivityJo.detailPath = infoActivityJo.getIntent().getStringExtra("detailUrl");
                String pageUrlJo;
                // When detailPath contains the pattern, prefix is put in front of it, and the
                // first run of repeated prefixes is collapsed into one. For example, prefix /p and
                // path /p/x give /p/p/x, which becomes /p/x.
                if (infoActivityJo.detailPath != null && infoActivityJo.detailPath.contains(infoActivityJo.pattern)) {
                    pageUrlJo = infoActivityJo.prefix + infoActivityJo.detailPath;
                    // prefix is placed into the pattern between "(" and ")+" without escaping, so
                    // characters such as '.' or '?' inside it act as regex syntax.
                    String regexJo = LogHelper.concat(new StringBuilder("("), infoActivityJo.prefix, ")+");
                    pageUrlJo = pageUrlJo.replaceFirst(regexJo, infoActivityJo.prefix);
                } else {
                    // A null detailPath also takes this branch, where string concatenation inserts
                    // the text null.
                    pageUrlJo = infoActivityJo.domain + infoActivityJo.path + infoActivityJo.detailPath;
                }
                System.out.println("page_url : " + pageUrlJo);
                d0_2 clientJo = new d0_2();
                f0_2 builderJo = LogHelper.buildRequest(pageUrlJo);
                g0_2 requestJo = new g0_2(builderJo);
                // Unlike the other holders, RequestHolder also receives the page URL, along with
                // the client, the request and a fresh int array starting at 0.
                clientJo.a(requestJo).enqueue(new RequestHolder(infoActivityJo, new int[]{0}, clientJo, requestJo, pageUrlJo, 3));
                break;

            case 25:
                // Mirrors case 2 for the JO info screen. When config is null, a CallbackDispatcher
                // with tag 14 is passed on instead of calling loadInfo.
                Info_Activity_JO infoActivityJo1 = (Info_Activity_JO) ((UiDispatchTask) holder).target;
                MyApplication app2 = (MyApplication) infoActivityJo1.getApplication();
                AppConfig config6 = app2.config;
                if (config6 != null) {
                    infoActivityJo1.loadInfo(config6);
                } else {
                    new g_2(9).A(new CallbackDispatcher(infoActivityJo1, 14));
                }
                break;

            case 26:
                ListResponseCallback holderAct3 = (ListResponseCallback) target;
                // Sets loaded and hides both status views. Action 27 does the same for a
                // ListResponseCallback target.
                holderAct3.activity.loaded = true;
                holderAct3.activity.progressBar.setVisibility(View.GONE);
                holderAct3.activity.emptyView.setVisibility(View.GONE);
                break;

            case 27:
                ((ListResponseCallback) target).activity.loaded = true;
                ((ListResponseCallback) target).activity.progressBar.setVisibility(View.GONE);
                ((ListResponseCallback) target).activity.emptyView.setVisibility(View.GONE);
                break;

            case 28:
                // The holder carries the owning activity, a link in url, and a value in extra that
                // becomes the entry's last field.
                Server_Activity_JO serverActivity12 = (Server_Activity_JO)((FragmentDataHolder) holder).activity;
                String nameSrv = (String)((FragmentDataHolder) holder).url;
                // The new entry combines the holder's url, a fixed server label, the activity's
                // title, image and details, and the holder's extra, and is appended to the end of
                // servers.
                serverActivity12.servers.add(new VideoEntry(nameSrv, "سيرفر :  QW", ((Server_Activity_JO)((FragmentDataHolder) holder).activity).contentTitle, ((Server_Activity_JO) ((FragmentDataHolder) holder).activity).contentImage, ((Server_Activity_JO) ((FragmentDataHolder) holder).activity).contentDetails, (String)((FragmentDataHolder) holder).extra));
                // Notification comes after the add, so the change it reports includes the new
                // entry.
                Server_Activity_JO.notifyServersChanged(((Server_Activity_JO) ((FragmentDataHolder) holder).activity));
                break;

            // Any action value without its own case hides the loading view of a
            // ServerLinkCallback's activity. A target of any other type throws ClassCastException.
            default:
                ((ServerLinkCallback) target).activity.loadingView.setVisibility(View.GONE);
                break;
        }
    }
}
