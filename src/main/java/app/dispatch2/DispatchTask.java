/*
 * Bundles many small jobs into one Runnable, where the opcode given at construction picks the job
 * and the stored target is cast to a different type in each case. Most cases run after data has
 * arrived: they hide progress and error views, then either bind a new ListAdapter to a
 * RecyclerView or show the R.string.fav text. Cases 8, 10, 14, 22 and 25 start HTTP requests
 * instead, each handing enqueue a holder that carries the call, the request and a one-element int
 * array. Cases 13 and 26 read the application config first, and 26 posts a new task with opcode
 * 25, so 25 runs only after the config fields are copied. If the target type does not match the
 * opcode, the first cast throws ClassCastException.
 */
package app.dispatch2;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.ListAdapter;
import app.ads.AppConfig;
import app.ads.ScrapeCallback;
import app.fragments.FavoritesFragment;
import app.fragments.FragmentHolder;
import app.fragments.HomeClickListener;
import app.fragments.HomeFragment;
import app.handlers.ActivityUiRunnable;
import app.handlers.ErrorHandlerHolder;
import app.handlers.ErrorScreen;
import app.handlers.OpenListClickListener;
import app.handlers.ProxyConfigurer;
import app.server.callbacks2.RequestInterceptor;
import app.handlers.PromoFragment;
import app.home.banner.ListAdapterFactory;
import http.HeaderBuilder;
import http.HttpCall;
import http.HttpClientBuilder;
import http.HttpRequest;
import app.lists.ListHolder;
import network.NetworkHelper;
import app.server.ClientSetup;
import app.ui.listeners.ResultCallback;
import app.util.LogHelper;
import app.video.links.DetailHolder;
import app.video.links.InfoClickListener;
import app.video.links.TurboLinkCallbacks;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.app.cimacloud.Server_SO.Activity.SearchActivity_SO;
import com.app.cimacloud.Server_SV.Activity.Episeod_Activity_SV;
import com.app.cimacloud.Server_SV.Activity.Info_Activity_SV;
import com.app.cimacloud.Server_SV.Activity.SearchActivity_SV;
import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;
import com.app.cimacloud.Server_YO.Activity.Info_Activity_YO;
import com.app.cimacloud.Server_YO.Activity.List_Activity_YO;
import com.app.cimacloud.Server_YO.Activity.SearchActivity_YO;
import com.applovin.impl.jw;
import com.google.protobuf.g_2;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.Collections;

/**
 * Runs one of several UI or network tasks, selected by the opcode.
 */
public final class DispatchTask implements Runnable {
    /**
     * Chooses the branch in run(). Values 0 to 28 each have their own case, and any other value
     * falls to the default branch, which expects a TaskHolder owned by a SearchActivity_YO.
     */
    public final int opcode;
    /**
     * The object the chosen job works on. Its runtime type must match what the case casts it to,
     * for example a TaskHolder for 0, a HomeFragment for 8 or an ErrorScreen for 22.
     */
    public final Object target;

    /**
     * Only stores the two values, and nothing runs until run() is called. This lets a task be
     * built now and posted for later, as case 26 does with runOnUiThread.
     */
    public DispatchTask(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    /**
     * Android views may only be changed on the thread that created them, so every branch that
     * touches a view must run on that thread.
     */
    @Override
    public final void run() {
        // Each case ends with break except default, which comes last, so no branch falls through
        // into another.
        switch (opcode) {
            case 0: {
                // Search results for a SearchActivity_SO. The holder's owner is cast again on
                // every access, so an owner of any other type fails at the first line below.
                TaskHolder taskHolder = (TaskHolder) target;

                // Hide progressBar
                ((SearchActivity_SO) taskHolder.owner).progressBar.setVisibility(View.GONE);

                // Hide errorLayout
                ((SearchActivity_SO) taskHolder.owner).errorLayout.setVisibility(View.GONE);

                // An empty items list keeps whatever adapter was there before and shows the
                // R.string.fav text. A non-empty list gets a fresh ListAdapter, with 3 as its
                // second argument, every time this runs, replacing the previous one.
                if (!((SearchActivity_SO) taskHolder.owner).items.isEmpty()) {
                    // Setup adapter, layout, and recyclerView
                    ((SearchActivity_SO) taskHolder.owner).adapter = new ListAdapter((Context) ((SearchActivity_SO) taskHolder.owner),
                            3,
                            ((SearchActivity_SO) taskHolder.owner).items);

                    ((SearchActivity_SO) taskHolder.owner).progressBar.setVisibility(View.GONE);
                    ((SearchActivity_SO) taskHolder.owner).emptyText.setVisibility(View.GONE);

                    ((SearchActivity_SO) taskHolder.owner).recyclerView.setLayoutManager(((SearchActivity_SO) taskHolder.owner).gridLayoutManager);
                    ((SearchActivity_SO) taskHolder.owner).recyclerView.setAdapter(((SearchActivity_SO) taskHolder.owner).adapter);
                } else {
                    ((SearchActivity_SO) taskHolder.owner).emptyText.setText(((SearchActivity_SO) taskHolder.owner).getResources().getString(R.string.fav));
                    ((SearchActivity_SO) taskHolder.owner).emptyText.setVisibility(View.VISIBLE);
                    ((SearchActivity_SO) taskHolder.owner).progressBar.setVisibility(View.GONE);
                }
                break;
            }

            // Cases 1 to 4 only hide a progress bar. Cases 3 and 4 do exactly the same thing on an
            // HttpResponseCallback's activity.
            case 1:
                ((ServerLinkCallback) target).server.progressBar.setVisibility(View.GONE);
                break;

            case 2:
                ((VideoLinkCallback) target).activity.progressBar.setVisibility(View.GONE);
                break;

            case 3:
                ((HttpResponseCallback) target).activity.progressBar.setVisibility(View.GONE);
                break;

            case 4:
                ((HttpResponseCallback) target).activity.progressBar.setVisibility(View.GONE);
                break;

            case 5: {
                // Binds secondList to secondRecycler as a horizontal row. Cases 6, 7 and 9 repeat
                // these steps for the third, fourth and first lists of the same fragment.
                FragmentHolder fragmentHolder = (FragmentHolder) target;
                // A new adapter is built on every call, with 4 as its second argument, so the row
                // shows whatever secondList holds at this moment.
                fragmentHolder.fragment.secondAdapter = new ListAdapter(
                        fragmentHolder.fragment.m(), 4, fragmentHolder.fragment.secondList);
                fragmentHolder.fragment.secondRecycler.setAdapter(fragmentHolder.fragment.secondAdapter);
                fragmentHolder.fragment.secondRecycler.setLayoutManager(
                        new LinearLayoutManager(fragmentHolder.fragment.m(), LinearLayoutManager.HORIZONTAL, false));
                // The adapter was attached two lines earlier, so this refresh has no older data to
                // replace; it only makes the row draw the current list.
                fragmentHolder.fragment.secondAdapter.notifyDataSetChanged();
                // Tells RecyclerView that changes to its items do not change its own size, so item
                // updates need not trigger a relayout of the parent.
                fragmentHolder.fragment.secondRecycler.setHasFixedSize(true);
                break;
            }

            case 6: {
                FragmentHolder fragmentHolder = (FragmentHolder) target;
                fragmentHolder.fragment.thirdAdapter = new ListAdapter(
                        fragmentHolder.fragment.m(), 4, fragmentHolder.fragment.thirdList);
                fragmentHolder.fragment.thirdRecycler.setAdapter(fragmentHolder.fragment.thirdAdapter);
                fragmentHolder.fragment.thirdRecycler.setLayoutManager(
                        new LinearLayoutManager(fragmentHolder.fragment.m(), LinearLayoutManager.HORIZONTAL, false));
                fragmentHolder.fragment.thirdAdapter.notifyDataSetChanged();
                fragmentHolder.fragment.thirdRecycler.setHasFixedSize(true);
                break;
            }

            case 7: {
                FragmentHolder fragmentHolder = (FragmentHolder) target;
                fragmentHolder.fragment.fourthAdapter = new ListAdapter(
                        fragmentHolder.fragment.m(), 4, fragmentHolder.fragment.fourthList);
                fragmentHolder.fragment.fourthRecycler.setAdapter(fragmentHolder.fragment.fourthAdapter);
                fragmentHolder.fragment.fourthRecycler.setLayoutManager(
                        new LinearLayoutManager(fragmentHolder.fragment.m(), LinearLayoutManager.HORIZONTAL, false));
                fragmentHolder.fragment.fourthAdapter.notifyDataSetChanged();
                fragmentHolder.fragment.fourthRecycler.setHasFixedSize(true);
                break;
            }

            case 8: {
                // Starts five separate home-screen requests, each with its own client and call. It
                // then sets tab texts and click listeners without waiting for any response.
                HomeFragment homeFragment = (HomeFragment) target;

                // First request block
                HttpClientBuilder client = new HttpClientBuilder();
                HttpCall call = new HttpCall(client);
                // The first request's path is picked at random: 0 picks pathM, 1 pathP, 2 pathO, 3
                // pathN, and 4 or any other value pathQ. For example, a pick of 2 gives baseUrl +
                // pathO + "0" + domainSuffix.
                int threeRandom = LogHelper.randomIndex(5);
                HeaderBuilder headers = LogHelper.buildRequest(threeRandom != 0
                    ? (threeRandom != 1
                    ? (threeRandom != 2
                    ? (threeRandom != 3
                    ? (threeRandom != 4
                    ? homeFragment.baseUrl + homeFragment.pathQ + "0" + homeFragment.domainSuffix
                    : homeFragment.baseUrl + homeFragment.pathQ + "0" + homeFragment.domainSuffix)
                    : homeFragment.baseUrl + homeFragment.pathN + "0" + homeFragment.domainSuffix)
                    : homeFragment.baseUrl + homeFragment.pathO + "0" + homeFragment.domainSuffix)
                    : homeFragment.baseUrl + homeFragment.pathP + "0" + homeFragment.domainSuffix)
                    : homeFragment.baseUrl + homeFragment.pathM + "0" + homeFragment.domainSuffix);
                HttpRequest request1 = new HttpRequest(headers);
                // Each request gets its own one-element array, a counter that can be changed in
                // place and that no other request's holder receives.
                int[] retryCount1 = new int[]{0};
                // The final FragmentHolder argument is 3 here and 5, 0, 1 and 2 for the later
                // requests. When editing, keep each number with its own request.
                call.newCall(request1).enqueue(new FragmentHolder(homeFragment, retryCount1, call, request1, 3));

                // Second request block
                client = new HttpClientBuilder();
                call = new HttpCall(client);
                // The remaining four requests use fixed paths (pathN, pathO, pathP and pathQ, in
                // that order), so one of them always repeats the randomly chosen path unless pathM
                // was picked.
                headers = LogHelper.buildRequest(homeFragment.baseUrl + homeFragment.pathN + "0" + homeFragment.domainSuffix);
                HttpRequest request2 = new HttpRequest(headers);
                int[] retryCount2 = new int[]{0};
                call.newCall(request2).enqueue(new FragmentHolder(homeFragment, retryCount2, call, request2, 5));

                // Third request block
                client = new HttpClientBuilder();
                call = new HttpCall(client);
                headers = LogHelper.buildRequest(homeFragment.baseUrl + homeFragment.pathO + "0" + homeFragment.domainSuffix);
                HttpRequest request3 = new HttpRequest(headers);
                int[] retryCount3 = new int[]{0};
                call.newCall(request3).enqueue(new FragmentHolder(homeFragment, retryCount3, call, request3, 0));

                // Fourth request block
                client = new HttpClientBuilder();
                call = new HttpCall(client);
                headers = LogHelper.buildRequest(homeFragment.baseUrl + homeFragment.pathP + "0" + homeFragment.domainSuffix);
                HttpRequest request4 = new HttpRequest(headers);
                int[] retryCount4 = new int[]{0};
                call.newCall(request4).enqueue(new FragmentHolder(homeFragment, retryCount4, call, request4, 1));

                // Fifth request block
                client = new HttpClientBuilder();
                call = new HttpCall(client);
                headers = LogHelper.buildRequest(homeFragment.baseUrl + homeFragment.pathQ + "0" + homeFragment.domainSuffix);
                HttpRequest request5 = new HttpRequest(headers);
                int[] retryCount5 = new int[]{0};
                call.newCall(request5).enqueue(new FragmentHolder(homeFragment, retryCount5, call, request5, 2));

                // Set UI text + listeners
                homeFragment.tabThree.setText("\u0627\u0644\u0643\u0631\u062a\u0648\u0646");
                // Both labels are Unicode-escaped literals rather than string resources, so they
                // stay the same whatever language the device uses.
                homeFragment.sectionTitle.setText("\u0627\u062d\u062f\u062b \u0627\u0644\u0623\u0639\u0645\u0627\u0644 \u0627\u0644\u0639\u0631\u0628\u064a\u0629");

                // Each listener receives this task, whose target is the HomeFragment, together
                // with a tab index from 0 to 3.
                homeFragment.tabOne.setOnClickListener(new HomeClickListener(this, 0));
                homeFragment.tabTwo.setOnClickListener(new HomeClickListener(this, 1));
                homeFragment.tabThree.setOnClickListener(new HomeClickListener(this, 2));
                homeFragment.tabFour.setOnClickListener(new HomeClickListener(this, 3));
                break;
            }

            case 9: {
                // Same steps as case 5, applied to firstList and firstRecycler.
                FragmentHolder fragmentHolder = (FragmentHolder) target;
                fragmentHolder.fragment.firstAdapter = new ListAdapter(
                        fragmentHolder.fragment.m(), 4, fragmentHolder.fragment.firstList);
                fragmentHolder.fragment.firstRecycler.setAdapter(fragmentHolder.fragment.firstAdapter);
                fragmentHolder.fragment.firstRecycler.setLayoutManager(
                        new LinearLayoutManager(fragmentHolder.fragment.m(), LinearLayoutManager.HORIZONTAL, false));
                fragmentHolder.fragment.firstAdapter.notifyDataSetChanged();
                fragmentHolder.fragment.firstRecycler.setHasFixedSize(true);
                break;
            }

            case 10: {
                FavoritesFragment favoritesFragment = (FavoritesFragment) target;

                HttpClientBuilder client = new HttpClientBuilder();
                HttpCall call = new HttpCall(client);
                // The URL is joined by plain concatenation with no separators added, so host,
                // path, query and suffix must each carry their own slashes or question mark.
                HeaderBuilder headers = LogHelper.buildRequest(
                        favoritesFragment.urlHost + favoritesFragment.urlPath + favoritesFragment.urlQuery + favoritesFragment.urlSuffix);
                HttpRequest request = new HttpRequest(headers);
                int[] retryCount = new int[]{0};
                // The TaskHolder carries the fragment, the counter, the call and the request, with
                // 2 as its final number.
                call.newCall(request).enqueue(new TaskHolder(favoritesFragment, retryCount, call, request, 2));
                break;
            }

            case 11: {
                // Favorites result. loadingView and errorView are hidden before the branch, so
                // both end up hidden whatever the list holds.
                TaskHolder taskHolder = (TaskHolder) target;

                // Hide loading spinner
                ((FavoritesFragment) taskHolder.owner).loadingView.setVisibility(View.GONE);

                // Hide error view
                ((FavoritesFragment) taskHolder.owner).errorView.setVisibility(View.GONE);

                // A non-empty list replaces favoritesAdapter (3 as its second argument) and sets
                // favoritesLayoutManager on the recycler. An empty list leaves the recycler as it
                // was and shows the R.string.fav text.
                if (!((FavoritesFragment) taskHolder.owner).favorites.isEmpty()) {
                    ((FavoritesFragment) taskHolder.owner).favoritesAdapter = new ListAdapter(
                            ((FavoritesFragment) taskHolder.owner).k(),
                            3,
                            ((FavoritesFragment) taskHolder.owner).favorites);

                    ((FavoritesFragment) taskHolder.owner).favoritesRecycler.setLayoutManager(((FavoritesFragment) taskHolder.owner).favoritesLayoutManager);
                    ((FavoritesFragment) taskHolder.owner).favoritesRecycler.setAdapter(((FavoritesFragment) taskHolder.owner).favoritesAdapter);
                    ((FavoritesFragment) taskHolder.owner).errorView.setVisibility(View.GONE);
                    ((FavoritesFragment) taskHolder.owner).emptyText.setVisibility(View.GONE);
                } else {
                    ((FavoritesFragment) taskHolder.owner).emptyText.setText(((FavoritesFragment) taskHolder.owner).q().getString(R.string.fav));
                    ((FavoritesFragment) taskHolder.owner).emptyText.setVisibility(View.VISIBLE);
                    ((FavoritesFragment) taskHolder.owner).errorView.setVisibility(View.GONE);
                }
                break;
            }

            case 12: {
                // Unlike the list cases above, the episodes adapter is created only once. Later
                // runs only call notifyDataSetChanged and never rebind the list or the layout
                // manager.
                Episeod_Activity_SV episodeActivity = (Episeod_Activity_SV) target;

                // emptyView follows the list: visible for zero episodes and hidden otherwise. The
                // adapter is still created on a first run even when the list is empty.
                if (!episodeActivity.episodes.isEmpty()) {
                    episodeActivity.emptyView.setVisibility(View.GONE);
                } else {
                    episodeActivity.emptyView.setVisibility(View.VISIBLE);
                }

                episodeActivity.progressView.setVisibility(View.GONE);

                if (episodeActivity.adapter == null) {
                    episodeActivity.adapter = new ListAdapterFactory(episodeActivity, episodeActivity.episodes, 17);
                    episodeActivity.recyclerView.setLayoutManager(episodeActivity.layoutManager);
                    episodeActivity.recyclerView.setAdapter(episodeActivity.adapter);
                    episodeActivity.recyclerView.setHasFixedSize(true);
                } else {
                    episodeActivity.adapter.notifyDataSetChanged();
                }

                episodeActivity.errorView.setVisibility(View.GONE);
                break;
            }

            case 13: {
                ResultDispatcher dispatcherHolder = (ResultDispatcher) target;
                // The task's target is a ResultDispatcher, whose own target must be the
                // Info_Activity_SV.
                Info_Activity_SV infoActivity = (Info_Activity_SV) dispatcherHolder.target;

                AppConfig config = ((MyApplication) infoActivity.getApplication()).config;
                // If the application already holds a config, it is applied at once. If config is
                // null, a g_2 built with 9 is handed a ResultCallback for the activity with 24.
                if (config != null) {
                    infoActivity.applyConfig(config);
                } else {
                    new g_2(9).A(new ResultCallback(infoActivity, 24));
                }
                break;
            }

            case 14: {
                // Loads the detail page: the intent's detailUrl is cut down to its path and query,
                // joined to the activity's baseUrl, and fetched through an HTTP proxy.
                Info_Activity_SV detailActivity = (Info_Activity_SV) target;
                detailActivity.actionButton.setOnClickListener(new InfoClickListener(detailActivity, 3));

                // Retrieve "detailUrl" from Intent
                String detailFullUrl = detailActivity.getIntent().getStringExtra("detailUrl");

                try {
                    // Parse the full URL
                    URL url = new URL(detailFullUrl);
                    String path = url.getPath();
                    String query = url.getQuery();

                    // If path is null, treat as empty
                    if (path == null) {
                        path = "";
                    }

                    // If query is non-null, append "?<query>"
                    if (query != null) {
                        detailFullUrl = path + "?" + query;
                    } else {
                        detailFullUrl = path;
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    // If parsing fails, we’ll just use the original intent value as is
                }

                // Build the final request URL: base URL + path + query
                String finalUrl = LogHelper.joinUrl(new StringBuilder(), detailActivity.baseUrl, detailFullUrl);

                // Proxy creation
                Proxy proxyObj = new Proxy(
                        Proxy.Type.HTTP,
                        new InetSocketAddress(
                                detailActivity.proxyHost,
                                Integer.parseInt(detailActivity.proxyPort)
                        )
                );

                // The proxy just above is built from proxyHost and proxyPort. A null or
                // non-numeric proxyPort makes Integer.parseInt throw NumberFormatException, so
                // run() ends before any client exists.
                HttpClientBuilder client = NetworkHelper.proxiedClient(proxyObj);
                // ScrapeCallback here and ClientSetup below both take the activity with 20 as
                // their number, and configure is called before the call is built.
                client.configure(new ScrapeCallback(detailActivity, 20));

                ClientSetup cookieSharingSetup = new ClientSetup(detailActivity, 20);
                // buildCall is given the client's interceptor list separately from the client that
                // owns it.
                HttpCall call = NetworkHelper.buildCall(
                        client.interceptors,
                        cookieSharingSetup,
                        client
                );

                // Prepare the Request
                HeaderBuilder headers = LogHelper.buildRequest(finalUrl);
                HttpRequest request1 = new HttpRequest(headers);
                int[] retryCount1 = new int[]{0};
                // The TaskHolder gets the activity, the counter, the call and the request, with 3
                // as its final number.
                call.newCall(request1).enqueue(new TaskHolder(detailActivity, retryCount1, call, request1, 3));
                break;
            }

            case 15: {
                // Search results for a SearchActivity_SV. It sets loading to true and hides the
                // animation; unlike case 0, it builds no adapter here and only handles the empty
                // case.
                TaskHolder taskHolder = (TaskHolder) target;
                ((SearchActivity_SV) taskHolder.owner).loading = true;
                ((SearchActivity_SV) taskHolder.owner).loadingAnimation.setVisibility(View.GONE);

                // Hide errorLayout
                ((SearchActivity_SV) taskHolder.owner).errorText.setVisibility(View.GONE);

                // errorText was hidden just above, so it becomes visible, with the R.string.fav
                // text, only when the items list is empty.
                if (((SearchActivity_SV) taskHolder.owner).items.isEmpty()) {
                    ((SearchActivity_SV) taskHolder.owner).errorText.setText(((SearchActivity_SV) taskHolder.owner).getResources().getString(R.string.fav));
                    ((SearchActivity_SV) taskHolder.owner).errorText.setVisibility(View.VISIBLE);
                }
                break;
            }

            // Cases 16, 18 and 19 only hide a progress animation, each reaching its activity
            // through a different holder type.
            case 16:
                ((DetailHolder) target).activity.progressAnimation.setVisibility(View.GONE);
                break;

            case 17:
                // Touches no view; it only writes a debug log entry under a fixed tag.
                Log.d("ErrorVidker", "Failed to fetch video data");
                break;

            case 18:
                ((TurboLinkCallbacks) target).activity.progressAnimation.setVisibility(View.GONE);
                break;

            // The ScrapeCallback's context must be a Server_Activity_SV; any other context type
            // throws ClassCastException.
            case 19: {
                ((Server_Activity_SV) ((ScrapeCallback) target).context).progressAnimation.setVisibility(View.GONE);
                break;
            }

            case 20: {
                // Same adapter steps as cases 5 to 9, but on an ErrorHandlerHolder's fragment and
                // with 6 as the adapter's second argument. Case 21 does the same for the second
                // list.
                ErrorHandlerHolder errorHolder = (ErrorHandlerHolder) target;
                errorHolder.fragment.firstAdapter = new ListAdapter(
                        errorHolder.fragment.m(), 6, errorHolder.fragment.firstList);
                errorHolder.fragment.firstRecycler.setAdapter(errorHolder.fragment.firstAdapter);
                errorHolder.fragment.firstRecycler.setLayoutManager(
                        new LinearLayoutManager(errorHolder.fragment.m(), LinearLayoutManager.HORIZONTAL, false));
                errorHolder.fragment.firstAdapter.notifyDataSetChanged();
                errorHolder.fragment.firstRecycler.setHasFixedSize(true);
                break;
            }

            case 21: {
                ErrorHandlerHolder errorHolder = (ErrorHandlerHolder) target;
                errorHolder.fragment.secondAdapter = new ListAdapter(
                        errorHolder.fragment.m(), 6, errorHolder.fragment.secondList);
                errorHolder.fragment.secondRecycler.setAdapter(errorHolder.fragment.secondAdapter);
                errorHolder.fragment.secondRecycler.setLayoutManager(
                        new LinearLayoutManager(errorHolder.fragment.m(), LinearLayoutManager.HORIZONTAL, false));
                errorHolder.fragment.secondAdapter.notifyDataSetChanged();
                errorHolder.fragment.secondRecycler.setHasFixedSize(true);
                break;
            }

            // Each of the three requests gets its own proxied client. Within a request,
            // ProxyConfigurer, RequestInterceptor and ErrorHandlerHolder get the same number: 3 for
            // A, 1 for B and 2 for C. Changing one of them without the other two breaks that
            // pairing.
            case 22: {
                // All three proxies use the same host and port, so a bad proxyPort stops the
                // method at the first parseInt, before any of the three requests is queued.
                ErrorScreen errorScreen = (ErrorScreen) target;

                // 1) First request: a randomly picked list
                Proxy proxyA = new Proxy(
                    Proxy.Type.HTTP,
                    new InetSocketAddress(
                        errorScreen.proxyHost,
                        Integer.parseInt(errorScreen.proxyPort)
                    )
                );
                HttpClientBuilder clientA = NetworkHelper.proxiedClient(proxyA);
                clientA.configure(new ProxyConfigurer(errorScreen, 3));
                clientA.interceptors.add(new RequestInterceptor(3));
                HttpCall callA = new HttpCall(clientA);

                // Trace of the choice below: 0 gives pathE, 1 gives pathF, 2 gives pathG, and any
                // other value gives pathE. For example, a pick of 1 yields baseUrl + pathF, the
                // same URL request B fetches.
                int randomPick = LogHelper.randomIndex(3);
                HeaderBuilder headersA = LogHelper.buildRequest(randomPick != 0
                    ? (randomPick != 1
                    ? (randomPick != 2
                    ? errorScreen.baseUrl + errorScreen.pathE
                    : errorScreen.baseUrl + errorScreen.pathG)
                    : errorScreen.baseUrl + errorScreen.pathF)
                    : errorScreen.baseUrl + errorScreen.pathE);
                HttpRequest requestA = new HttpRequest(headersA);
                // A one-element array that only request A's ErrorHandlerHolder receives; B and C
                // each get their own array.
                int[] subscribeStateA = new int[]{0};
                callA.newCall(requestA).enqueue(new ErrorHandlerHolder(errorScreen, subscribeStateA, callA, requestA, 3));


                // 2) Second request
                Proxy proxyB = new Proxy(
                    Proxy.Type.HTTP,
                    new InetSocketAddress(
                        errorScreen.proxyHost,
                        Integer.parseInt(errorScreen.proxyPort)
                    )
                );
                HttpClientBuilder clientB = NetworkHelper.proxiedClient(proxyB);
                clientB.configure(new ProxyConfigurer(errorScreen, 1));
                clientB.interceptors.add(new RequestInterceptor(1));
                HttpCall callB = new HttpCall(clientB);
                // B and C use fixed paths. Nothing is inserted between baseUrl and the path, so
                // any separator has to come from the fields themselves.
                HeaderBuilder headersB = LogHelper.buildRequest(errorScreen.baseUrl + errorScreen.pathF);
                HttpRequest requestB = new HttpRequest(headersB);
                int[] subscribeStateB = new int[]{0};
                callB.newCall(requestB).enqueue(new ErrorHandlerHolder(errorScreen, subscribeStateB, callB, requestB, 1));


                // 3) Third request
                Proxy proxyC = new Proxy(
                    Proxy.Type.HTTP,
                    new InetSocketAddress(
                        errorScreen.proxyHost,
                        Integer.parseInt(errorScreen.proxyPort)
                    )
                );
                HttpClientBuilder clientC = NetworkHelper.proxiedClient(proxyC);
                clientC.configure(new ProxyConfigurer(errorScreen, 2));
                clientC.interceptors.add(new RequestInterceptor(2));
                HttpCall callC = new HttpCall(clientC);
                HeaderBuilder headersC = LogHelper.buildRequest(errorScreen.baseUrl + errorScreen.pathG);
                HttpRequest requestC = new HttpRequest(headersC);
                int[] subscribeStateC = new int[]{0};
                callC.newCall(requestC).enqueue(new ErrorHandlerHolder(errorScreen, subscribeStateC, callC, requestC, 2));


                // 4) Set up the tab UI
                errorScreen.tabThree.setText("\u0645\u062f\u0628\u0644\u062c");
                errorScreen.sectionTitle.setText("\u0627\u062d\u062f\u062b \u0627\u0644\u0623\u0639\u0645\u0627\u0644 \u0627\u0644\u0645\u062f\u0628\u0644\u062c\u0629");
                // Each OpenListClickListener receives this task, whose target is the ErrorScreen,
                // together with a tab index from 0 to 3.
                errorScreen.tabOne.setOnClickListener(new OpenListClickListener(this, 0));
                errorScreen.tabTwo.setOnClickListener(new OpenListClickListener(this, 1));
                errorScreen.tabThree.setOnClickListener(new OpenListClickListener(this, 2));
                errorScreen.tabFour.setOnClickListener(new OpenListClickListener(this, 3));
                // the search icon opens the same search screen (OpenListClickListener's default)
                errorScreen.searchButton.setOnClickListener(new OpenListClickListener(this, 3));
                break;
            }

            case 23:
                // Hands the PromoFragment target to the static loadPromos; nothing else happens in
                // this case.
                PromoFragment.loadPromos((PromoFragment) target);
                break;

            case 24: {
                // Promo result. It sets loaded, hides loadingView, and shows the R.string.fav text
                // only for an empty promoList; a non-empty list gets no adapter here.
                TaskHolder callbackData = (TaskHolder) target;
                ((PromoFragment) callbackData.owner).loaded = true;
                ((PromoFragment) callbackData.owner).loadingView.setVisibility(View.GONE);

                // Hide loading spinner
                ((PromoFragment) callbackData.owner).loadingView.setVisibility(View.GONE);

                if (((PromoFragment) callbackData.owner).promoList.isEmpty()) {
                    ((PromoFragment) callbackData.owner).emptyText.setText(((PromoFragment) callbackData.owner).q().getString(R.string.fav));
                    ((PromoFragment) callbackData.owner).emptyText.setVisibility(View.VISIBLE);
                }
                break;
            }

            case 25: {
                Info_Activity_YO infoActivity = (Info_Activity_YO) target;

                // The detail path comes from the intent's detailUrl extra. The URL is then built
                // from baseUrl, mirrorUrl and that path.
                String detailUrl = infoActivity.getIntent().getStringExtra("detailUrl");
                // baseUrl is appended to the builder before it is passed in, together with
                // mirrorUrl and detailUrl.
                String fullUrl = LogHelper.joinUrl(new StringBuilder().append(infoActivity.baseUrl), infoActivity.mirrorUrl, detailUrl);

                // Unlike cases 14 and 22, the HttpCall is created with no arguments and no proxy
                // here.
                HttpCall call = new HttpCall();
                HeaderBuilder headers = LogHelper.buildRequest(fullUrl);
                headers.header("Referer", infoActivity.referer);
                // The referer is set as the Referer header. Then the headers, the name "Origin"
                // and the same referer go to jw.o, which returns the request to send.
                HttpRequest request = jw.o(headers, "Origin", infoActivity.referer, headers);
                int[] retryCount = new int[]{0};
                // The TaskHolder carries the activity, the counter, the call and the request, with
                // 7 as its final number.
                call.newCall(request).enqueue(new TaskHolder(infoActivity, retryCount, call, request, 7));
                break;
            }

            case 26: {
                // Copies baseUrl, mirrorUrl, referer and proxyPort from the application config,
                // then queues opcode 25 on the UI thread so the fetch uses those values. If config
                // is null, nothing is copied and no fetch is queued.
                ActivityUiRunnable infoActivityHolder = (ActivityUiRunnable) target;
                Info_Activity_YO infoActivity = (Info_Activity_YO) infoActivityHolder.target;
                AppConfig config = ((MyApplication) infoActivity.getApplication()).config;
                if (config != null) {
                    infoActivity.baseUrl = config.baseUrl;
                    infoActivity.mirrorUrl = config.mirrorUrl;
                    infoActivity.referer = config.referer;
                    infoActivity.proxyPort = config.proxyPort;
                    // Logs the base URL taken from the config before the fetch is posted.
                    Log.d("weyak_domin", infoActivity.baseUrl);
                    infoActivity.runOnUiThread(new DispatchTask(infoActivity, 25));
                }
                break;
            }

            case 27: {
                // Cases 27 and 28 run the same steps: the items list is reversed in place, then
                // bound to a new ListAdapter with 7 as its second argument.
                ListHolder listData = (ListHolder) target;
                // The reversal changes the activity's own list, so running it twice restores the
                // first order. For example, [a, b, c] becomes [c, b, a], then [a, b, c] again.
                Collections.reverse(listData.activity.items);
                List_Activity_YO listActivity = listData.activity;
                listActivity.progressBar.setVisibility(View.GONE);
                listActivity.errorLayout.setVisibility(View.GONE);
                listActivity.adapter = new ListAdapter(listActivity, 7, listActivity.items);
                listActivity.recyclerView.setLayoutManager(listActivity.layoutManager);
                listActivity.recyclerView.setAdapter(listActivity.adapter);
                break;
            }

            case 28: {
                ListHolder listData = (ListHolder) target;
                Collections.reverse(listData.activity.items);
                List_Activity_YO listActivity = listData.activity;
                listActivity.progressBar.setVisibility(View.GONE);
                listActivity.errorLayout.setVisibility(View.GONE);
                listActivity.adapter = new ListAdapter(listActivity, 7, listActivity.items);
                listActivity.recyclerView.setLayoutManager(listActivity.layoutManager);
                listActivity.recyclerView.setAdapter(listActivity.adapter);
                break;
            }

            default: {
                // Any opcode outside 0 to 28 lands here. It treats target as a TaskHolder owned by
                // a SearchActivity_YO and follows case 0, but with 7 as the adapter's second
                // argument.
                TaskHolder taskHolder = (TaskHolder) target;

                ((SearchActivity_YO) taskHolder.owner).progressBar.setVisibility(View.GONE);

                ((SearchActivity_YO) taskHolder.owner).emptyText.setVisibility(View.GONE);

                // Empty results keep the previous adapter and show R.string.fav. Non-empty results
                // always get a new adapter and the activity's gridLayoutManager.
                if (!((SearchActivity_YO) taskHolder.owner).items.isEmpty()) {
                    ((SearchActivity_YO) taskHolder.owner).adapter = new ListAdapter((Context) ((SearchActivity_YO) taskHolder.owner),
                            7,
                            ((SearchActivity_YO) taskHolder.owner).items);

                    ((SearchActivity_YO) taskHolder.owner).progressBar.setVisibility(View.GONE);
                    ((SearchActivity_YO) taskHolder.owner).emptyText.setVisibility(View.GONE);

                    ((SearchActivity_YO) taskHolder.owner).recyclerView.setLayoutManager(((SearchActivity_YO) taskHolder.owner).gridLayoutManager);
                    ((SearchActivity_YO) taskHolder.owner).recyclerView.setAdapter(((SearchActivity_YO) taskHolder.owner).adapter);
                } else {
                    ((SearchActivity_YO) taskHolder.owner).emptyText.setText(((SearchActivity_YO) taskHolder.owner).getResources().getString(R.string.fav));
                    ((SearchActivity_YO) taskHolder.owner).emptyText.setVisibility(View.VISIBLE);

                    ((SearchActivity_YO) taskHolder.owner).progressBar.setVisibility(View.GONE);

                }
            }
        }
    }
}
