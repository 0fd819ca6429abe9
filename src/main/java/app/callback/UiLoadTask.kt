/*
 * Runs one UI update or one batch of network requests, picked by caseIndex, against the single
 * object held in areOnlineStatuses. Each branch casts that object to the holder, fragment,
 * activity or callback type it expects, so caseIndex and the object's runtime type must agree or
 * the cast throws ClassCastException. Request branches build a client, either plain or through an
 * HTTP proxy with an authenticator and an interceptor, add a Cookie or User-Agent header, and
 * enqueue the call with a callback that carries the owner, a fresh one-element int array, the
 * client, the request and a small index. Binding branches read the item lists those callbacks
 * filled, attach adapters and layout managers, and toggle the progress, empty, header and "more"
 * views. Because they touch Android views, those branches must run on the thread that owns the
 * views.
 */
package app.callback

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.ScrapeCallback as AdsScrapeCallback
import app.detail.async.CallbackDispatcher
import app.home.banner.ItemAdapter
import com.app.cimacloud.R
import com.app.cimacloud.Server_MO.MyApplication
import com.app.cimacloud.Server_MP.Activity.Info_Activity_MP
import com.app.cimacloud.Server_PM.Activity.Info_Activity_PM
import com.app.cimacloud.Server_PM.Activity.List_Activity_PM
import com.app.cimacloud.Server_PM.Activity.SearchActivity_PM
import com.app.cimacloud.Server_PO.Activity.Info_Activity_PO
import com.applovin.impl.jw
import app.info.InfoCallback as DetailCallback
import home.ClickListener
import home.FetchCallback
import app.home.HomeFragment
import home.RetryInterceptor
import home.SearchFragment
import home.TrackCallback
import http.FormBody
import http.FormBodyBuilder
import http.HeaderBuilder
import http.HttpCall
import http.HttpClientBuilder
import http.HttpRequest
import app.tasks.FilemoonLinkCallback
import app.tasks.StreamLinkCallback
import app.adapters.ListAdapter
import app.pm.PmListFragment
import network.NetworkHelper
import page.PageFragment
import page.PageHolder
import page.PageLoader
import page.TabClickListener
import app.server.ClientSetup
import app.ui.tasks.ScrapeCallback
import v4.TrackHolder as TargetHolder
import app.encoding.UrlEncoder
import util.HttpConstants
import java.net.InetSocketAddress
import java.net.MalformedURLException
import java.net.Proxy
import java.net.URL

/**
 * areOnlineStatuses is typed Any and nothing checks it against caseIndex when the task is built,
 * so a wrong pairing shows up only when run() executes. The task is also handed to
 * TabClickListener and ClickListener as their first argument in cases 10 and 24.
 */
class UiLoadTask(val areOnlineStatuses: Any,val caseIndex:Int): Runnable{
    /**
     * One when dispatch on caseIndex. Cases 23 to 27 hand off to the private helpers below. Case
     * 28 and every index not listed, negatives included, call Info_Activity_PO.showDetails.
     */
    override fun run() {
        when (caseIndex) {
            // Binds the first horizontal row of the TrackHolder's fragment. Cases 0 to 5 all
            // follow the same shape: hide the spinner, bind the adapter, then branch on whether
            // the row's list is empty.
            0 ->{
                ((areOnlineStatuses as TrackHolder).fragment).progressBar.setVisibility(View.GONE)
                // The adapter is bound before the empty check, so an empty list still gets an
                // adapter. The layout manager built next uses orientation 0, which is
                // LinearLayoutManager.HORIZONTAL, and reverseLayout false.
                val itemAdapter = ItemAdapter(
                    (areOnlineStatuses as TrackHolder).fragment.k(),
                    24,
                    (areOnlineStatuses as TrackHolder).fragment.firstItems
                )
                (areOnlineStatuses as TrackHolder).fragment.firstRecycler.setLayoutManager(LinearLayoutManager((areOnlineStatuses as TrackHolder).fragment.m(), 0, false))
                (areOnlineStatuses as TrackHolder).fragment.firstRecycler.setAdapter(itemAdapter)
                (areOnlineStatuses as TrackHolder).fragment.progressBar.setVisibility(View.GONE)
                // When there are items, the shared emptyView is hidden even if other rows are
                // still empty.
                if ((areOnlineStatuses as TrackHolder).fragment.firstItems.isNotEmpty()) {
                    (areOnlineStatuses as TrackHolder).fragment.progressBar.setVisibility(View.GONE)
                    (areOnlineStatuses as TrackHolder).fragment.emptyView.setVisibility(View.GONE)
                    // The header and "more" button follow the recycler's current visibility, so a
                    // row that was hidden elsewhere keeps its header hidden too.
                    if((areOnlineStatuses as TrackHolder).fragment.firstRecycler.visibility==View.VISIBLE){
                        (areOnlineStatuses as TrackHolder).fragment.firstHeader.visibility=View.VISIBLE
                        (areOnlineStatuses as TrackHolder).fragment.firstMoreButton.visibility=View.VISIBLE
                    }
                    else{
                        (areOnlineStatuses as TrackHolder).fragment.firstHeader.visibility=View.GONE
                        (areOnlineStatuses as TrackHolder).fragment.firstMoreButton.visibility=View.GONE
                    }
                } else {
                    // retryState is one flag on the fragment, shared by all five rows. The first
                    // empty row that finds it unequal to 2 sets it to 2 and asks for one reload
                    // with the arguments 3 and 1000. An empty row that sees 2 only hides its own
                    // header and button. Example: retryState is 0 and row one comes back empty, so
                    // it becomes 2 and reloadFirst runs. If row three is then empty, it gets no
                    // reload.
                    if ((areOnlineStatuses as TrackHolder).fragment.retryState != 2) {
                        (areOnlineStatuses as TrackHolder).fragment.retryState = 2
                        (areOnlineStatuses as TrackHolder).fragment.reloadFirst(3, 1000)
                    } else {
                        (areOnlineStatuses as TrackHolder).fragment.progressBar.setVisibility(View.GONE)
                        (areOnlineStatuses as TrackHolder).fragment.firstHeader.visibility=View.GONE
                        (areOnlineStatuses as TrackHolder).fragment.firstMoreButton.visibility=View.GONE
                    }
                }
            }
            // Same flow for the second row, with its own list, recycler, header and button. The
            // adapter's second argument here is 5.
            1->{
                ((areOnlineStatuses as TrackHolder).fragment).progressBar.setVisibility(View.GONE)
                val itemAdapter = ItemAdapter(
                    (areOnlineStatuses as TrackHolder).fragment.k(),
                    5,
                    (areOnlineStatuses as TrackHolder).fragment.secondItems
                )
                (areOnlineStatuses as TrackHolder).fragment.secondRecycler.setLayoutManager(LinearLayoutManager((areOnlineStatuses as TrackHolder).fragment.m(), 0, false))
                (areOnlineStatuses as TrackHolder).fragment.secondRecycler.setAdapter(itemAdapter)
                (areOnlineStatuses as TrackHolder).fragment.progressBar.setVisibility(View.GONE)
                // This checks secondItems only. The other rows' lists have no effect on this
                // branch.
                if ((areOnlineStatuses as TrackHolder).fragment.secondItems.isNotEmpty()) {
                    (areOnlineStatuses as TrackHolder).fragment.progressBar.setVisibility(View.GONE)
                    (areOnlineStatuses as TrackHolder).fragment.emptyView.setVisibility(View.GONE)

                    // The header and button show only while secondRecycler itself is VISIBLE.
                    if((areOnlineStatuses as TrackHolder).fragment.secondRecycler.visibility==View.VISIBLE){
                        (areOnlineStatuses as TrackHolder).fragment.secondHeader.visibility=View.VISIBLE
                        (areOnlineStatuses as TrackHolder).fragment.secondMoreButton.visibility=View.VISIBLE
                    }
                    else{
                        (areOnlineStatuses as TrackHolder).fragment.secondHeader.visibility=View.GONE
                        (areOnlineStatuses as TrackHolder).fragment.secondMoreButton.visibility=View.GONE
                    }



                } else {
                    // The retry flag is shared, so this row gets no reload if any other row has
                    // already set retryState to 2.
                    if ((areOnlineStatuses as TrackHolder).fragment.retryState != 2) {
                        (areOnlineStatuses as TrackHolder).fragment.retryState = 2
                        (areOnlineStatuses as TrackHolder).fragment.reloadSecond(3, 1000)
                    } else {
                        (areOnlineStatuses as TrackHolder).fragment.progressBar.setVisibility(View.GONE)
                        (areOnlineStatuses as TrackHolder).fragment.secondHeader.visibility=View.GONE
                        (areOnlineStatuses as TrackHolder).fragment.secondMoreButton.visibility=View.GONE
                    }
                }
            }
            // Same flow for the third row. The adapter's second argument is 7.
            2 ->{
                ((areOnlineStatuses as TrackHolder).fragment).progressBar.setVisibility(View.GONE)
                val itemAdapter = ItemAdapter(
                    (areOnlineStatuses as TrackHolder).fragment.k(),
                    7,
                    (areOnlineStatuses as TrackHolder).fragment.thirdItems
                )
                (areOnlineStatuses as TrackHolder).fragment.thirdRecycler.setLayoutManager(LinearLayoutManager((areOnlineStatuses as TrackHolder).fragment.m(), 0, false))
                (areOnlineStatuses as TrackHolder).fragment.thirdRecycler.setAdapter(itemAdapter)
                (areOnlineStatuses as TrackHolder).fragment.progressBar.setVisibility(View.GONE)
                // This checks thirdItems only, against the list the adapter was just built from.
                if ((areOnlineStatuses as TrackHolder).fragment.thirdItems.isNotEmpty()) {
                    (areOnlineStatuses as TrackHolder).fragment.progressBar.setVisibility(View.GONE)
                    (areOnlineStatuses as TrackHolder).fragment.emptyView.setVisibility(View.GONE)
                    // The header and "more" button follow the third recycler's visibility.
                    if((areOnlineStatuses as TrackHolder).fragment.thirdRecycler.visibility==View.VISIBLE){
                        (areOnlineStatuses as TrackHolder).fragment.thirdHeader.visibility=View.VISIBLE
                        (areOnlineStatuses as TrackHolder).fragment.thirdMoreButton.visibility=View.VISIBLE
                    }
                    else{
                        (areOnlineStatuses as TrackHolder).fragment.thirdHeader.visibility=View.GONE
                        (areOnlineStatuses as TrackHolder).fragment.thirdMoreButton.visibility=View.GONE
                    }


                } else {
                    // This row's single reload goes through reloadThird, gated by the same shared
                    // retryState.
                    if ((areOnlineStatuses as TrackHolder).fragment.retryState != 2) {
                        (areOnlineStatuses as TrackHolder).fragment.retryState = 2
                        (areOnlineStatuses as TrackHolder).fragment.reloadThird(3, 1000)
                    } else {
                        (areOnlineStatuses as TrackHolder).fragment.progressBar.setVisibility(View.GONE)
                        (areOnlineStatuses as TrackHolder).fragment.thirdHeader.visibility=View.GONE
                        (areOnlineStatuses as TrackHolder).fragment.thirdMoreButton.visibility=View.GONE
                    }
                }
            }
            // The fourth row differs from the others only in using ListAdapter rather than
            // ItemAdapter, with 6 as its second argument.
            3->{
                ((areOnlineStatuses as TrackHolder).fragment).progressBar.setVisibility(View.GONE)
                val listAdapter = ListAdapter(
                    (areOnlineStatuses as TrackHolder).fragment.k(),
                    6,
                    (areOnlineStatuses as TrackHolder).fragment.fourthItems
                )
                (areOnlineStatuses as TrackHolder).fragment.fourthRecycler.setLayoutManager(LinearLayoutManager((areOnlineStatuses as TrackHolder).fragment.m(), 0, false))
                (areOnlineStatuses as TrackHolder).fragment.fourthRecycler.setAdapter(listAdapter)
                (areOnlineStatuses as TrackHolder).fragment.progressBar.setVisibility(View.GONE)
                // On a non-empty fourth list the shared emptyView is hidden, the same as in the
                // other rows.
                if ((areOnlineStatuses as TrackHolder).fragment.fourthItems.isNotEmpty()) {
                    (areOnlineStatuses as TrackHolder).fragment.progressBar.setVisibility(View.GONE)
                    (areOnlineStatuses as TrackHolder).fragment.emptyView.setVisibility(View.GONE)
                    // The header and button mirror fourthRecycler's visibility.
                    if((areOnlineStatuses as TrackHolder).fragment.fourthRecycler.visibility==View.VISIBLE){
                        (areOnlineStatuses as TrackHolder).fragment.fourthHeader.visibility=View.VISIBLE
                        (areOnlineStatuses as TrackHolder).fragment.fourthMoreButton.visibility=View.VISIBLE
                    }
                    else{
                        (areOnlineStatuses as TrackHolder).fragment.fourthHeader.visibility=View.GONE
                        (areOnlineStatuses as TrackHolder).fragment.fourthMoreButton.visibility=View.GONE
                    }
                } else {
                    // The empty fourth row takes one reload through reloadFourth, unless the
                    // shared flag is already 2.
                    if ((areOnlineStatuses as TrackHolder).fragment.retryState != 2) {
                        (areOnlineStatuses as TrackHolder).fragment.retryState = 2
                        (areOnlineStatuses as TrackHolder).fragment.reloadFourth(3, 1000)
                    } else {
                        (areOnlineStatuses as TrackHolder).fragment.progressBar.setVisibility(View.GONE)
                        (areOnlineStatuses as TrackHolder).fragment.fourthHeader.visibility=View.GONE
                        (areOnlineStatuses as TrackHolder).fragment.fourthMoreButton.visibility=View.GONE
                    }
                }
            }
            // Indices 4 and 5 run the same code. Both bind the fifth row from fifthItems, with 20
            // as the adapter's second argument.
            4,5->{
                ((areOnlineStatuses as TrackHolder).fragment).progressBar.setVisibility(View.GONE)
                val itemAdapter = ItemAdapter(
                    (areOnlineStatuses as TrackHolder).fragment.k(),
                    20,
                    (areOnlineStatuses as TrackHolder).fragment.fifthItems
                )
                (areOnlineStatuses as TrackHolder).fragment.fifthRecycler.setLayoutManager(LinearLayoutManager((areOnlineStatuses as TrackHolder).fragment.m(), 0, false))
                (areOnlineStatuses as TrackHolder).fragment.fifthRecycler.setAdapter(itemAdapter)
                (areOnlineStatuses as TrackHolder).fragment.progressBar.setVisibility(View.GONE)
                // A non-empty fifth list hides the spinner and emptyView.
                if ((areOnlineStatuses as TrackHolder).fragment.fifthItems.isNotEmpty()) {
                    (areOnlineStatuses as TrackHolder).fragment.progressBar.setVisibility(View.GONE)
                    (areOnlineStatuses as TrackHolder).fragment.emptyView.setVisibility(View.GONE)

                    // The fifth row's header and "more" button follow fifthRecycler's visibility.
                    if((areOnlineStatuses as TrackHolder).fragment.fifthRecycler.visibility==View.VISIBLE){
                        (areOnlineStatuses as TrackHolder).fragment.fifthHeader.visibility=View.VISIBLE
                        (areOnlineStatuses as TrackHolder).fragment.fifthMoreButton.visibility=View.VISIBLE

                    }
                    else{
                        (areOnlineStatuses as TrackHolder).fragment.fifthHeader.visibility=View.GONE
                        (areOnlineStatuses as TrackHolder).fragment.fifthMoreButton.visibility=View.GONE

                    }


                } else {
                    // An empty fifth row gets one reload through reloadFifth when the shared flag
                    // is not yet 2.
                    if ((areOnlineStatuses as TrackHolder).fragment.retryState != 2) {
                        (areOnlineStatuses as TrackHolder).fragment.retryState = 2
                        (areOnlineStatuses as TrackHolder).fragment.reloadFifth(3, 1000)
                    } else {
                        (areOnlineStatuses as TrackHolder).fragment.progressBar.setVisibility(View.GONE)
                        (areOnlineStatuses as TrackHolder).fragment.fifthHeader.visibility=View.GONE
                        (areOnlineStatuses as TrackHolder).fragment.fifthMoreButton.visibility=View.GONE
                    }
                }
            }
            // Applies the app-wide config to an Info_Activity_MP reached through the
            // TargetHolder's target field.
            6 -> {
                // The target must be an Info_Activity_MP, or this cast throws.
                val activity = (areOnlineStatuses as TargetHolder).target as Info_Activity_MP
                // The config is read from the MyApplication instance, so every screen that reads
                // it sees the same value. The cast fails if the application class is anything
                // else.
                val config = (activity.application as MyApplication).config
                // A config that is already present is applied at once.
                if(config!=null){
                    activity.applyConfig(config)

                }
                else{
                    // With no config yet, a CallbackDispatcher is built with this activity and the
                    // index 24 and passed to A on the object built here. Case 13 does the same
                    // with index 26.
                    com.google.protobuf.g_2(9).A(
                        CallbackDispatcher(
                            activity, 24
                        )
                    )
                }
            }
            // Loads the detail page for an Info_Activity_MP. It chooses a direct or a proxied
            // client, rebuilds the page URL on the activity's baseUrl, sends it with the
            // activity's cookie, and enqueues it with ScrapeCallback.
            7->{
                val okHttp: HttpCall
                // A proxyState containing "check" means a plain client built from a fresh
                // HttpClientBuilder, with no proxy, authenticator or added interceptor.
                if(((areOnlineStatuses as Info_Activity_MP).proxyState).contains("check")){
                    okHttp=HttpCall(HttpClientBuilder())
                }
                else{
                    // Otherwise traffic goes through an HTTP proxy at proxyHost and proxyPort.
                    // InetSocketAddress throws IllegalArgumentException for a port outside 0 to
                    // 65535.
                    val builder: HttpClientBuilder = NetworkHelper.newProxyBuilder(
                        Proxy(
                            Proxy.Type.HTTP,
                            InetSocketAddress((areOnlineStatuses as Info_Activity_MP).proxyHost, (areOnlineStatuses as Info_Activity_MP).proxyPort.toInt())
                        )
                    )
                    // The proxy authenticator and the ClientSetup below both receive the activity
                    // and the index 7, which matches this case number.
                    builder.proxyAuthenticator(AdsScrapeCallback((areOnlineStatuses as Info_Activity_MP), 7))
                    // The final client is built from the builder's interceptor list, a ClientSetup
                    // and the builder itself, so any setting on the builder has to be made before
                    // this call.
                    okHttp=NetworkHelper.buildWithInterceptor(builder.interceptors,
                        ClientSetup(
                            (areOnlineStatuses as Info_Activity_MP),
                            7
                        ), builder)
                }


                // The detailUrl extra may be a full address. The try block keeps only its path and
                // query, so the page can be re-rooted on the activity's own baseUrl.
                var page = (areOnlineStatuses as Info_Activity_MP).getIntent().getStringExtra("detailUrl")
                // If the extra cannot be parsed as a URL, MalformedURLException leaves page as it
                // was, and it is appended to baseUrl unchanged. This is how a value that is
                // already a relative path gets through.
                try {
                    // The host is read into a local but plays no part in the final URL, because
                    // baseUrl supplies the origin.
                    val myUrl2 = URL(page)
                    val host: String = myUrl2.host
                    // URL.path gives an empty string, not null, when there is no path, so a bare
                    // host reduces to an empty page.
                    val path2: String = myUrl2.path ?: ""
                    val query: String? = myUrl2.query
                    // Example: a URL whose path is /film/12 and whose query is x=1 becomes
                    // /film/12?x=1. Without a query it becomes just /film/12.
                    page = if (query == null) path2 else "$path2?$query"
                } catch (e2: MalformedURLException) {
                    e2.printStackTrace()
                }
                // Plain concatenation, so baseUrl and page must agree on the slash between them.
                val pageUrl = (areOnlineStatuses as Info_Activity_MP).baseUrl + page
                // The full URL is logged at debug level under the tag "pageurl".
                Log.d("pageurl", pageUrl)
                // The request starts from HttpConstants' builder for pageUrl. The "Cookie" header
                // name and the activity's cookie value are then given to jw.o along with that
                // builder.
                val requestBuilder: HeaderBuilder = HttpConstants.requestBuilder(pageUrl)
                val request: HttpRequest = jw.o(
                    requestBuilder,
                    "Cookie",
                    (areOnlineStatuses as Info_Activity_MP).cookie,
                    requestBuilder
                )
                // The callback receives the same client and request, plus a new intArrayOf(0), so
                // nothing in that array is shared with other requests. Its index is 5, not this
                // case's 7.
                okHttp.newCall(request).enqueue(ScrapeCallback((areOnlineStatuses as Info_Activity_MP), intArrayOf(0), okHttp, request, 5))
            }
            // Rebinds the PageHolder fragment's second row. The new adapter is stored on the
            // fragment, so later code that reads secondAdapter sees this instance.
            8 -> {
                (areOnlineStatuses as PageHolder).fragment.secondAdapter = ItemAdapter(
                    (areOnlineStatuses as PageHolder).fragment.m(),
                    22,
                    (areOnlineStatuses as PageHolder).fragment.secondItems
                )
                (areOnlineStatuses as PageHolder).fragment.secondRecycler.setAdapter((areOnlineStatuses as PageHolder).fragment.secondAdapter)
                (areOnlineStatuses as PageHolder).fragment.secondRecycler.setLayoutManager(LinearLayoutManager((areOnlineStatuses as PageHolder).fragment.m(), 0, false))
                (areOnlineStatuses as PageHolder).fragment.secondAdapter.notifyDataSetChanged()
                (areOnlineStatuses as PageHolder).fragment.secondRecycler.setHasFixedSize(true)
            }
            // Same as case 8 for the third row, with thirdItems and thirdAdapter.
            9 -> {
                (areOnlineStatuses as PageHolder).fragment.thirdAdapter = ItemAdapter(
                    (areOnlineStatuses as PageHolder).fragment.m(),
                    22,
                    (areOnlineStatuses as PageHolder).fragment.thirdItems
                )
                (areOnlineStatuses as PageHolder).fragment.thirdRecycler.setAdapter((areOnlineStatuses as PageHolder).fragment.thirdAdapter)
                (areOnlineStatuses as PageHolder).fragment.thirdRecycler.setLayoutManager(LinearLayoutManager((areOnlineStatuses as PageHolder).fragment.m(), 0, false))
                (areOnlineStatuses as PageHolder).fragment.thirdAdapter.notifyDataSetChanged()
                (areOnlineStatuses as PageHolder).fragment.thirdRecycler.setHasFixedSize(true)
            }
            // Starts four page requests for a PageFragment, each with its own client and its own
            // PageHolder index. Then, straight away and without waiting for any response, it sets
            // the labels on thirdTab, firstHeader and secondHeader and attaches
            // TabClickListener(this, 0 to 3) to the four tabs.
            10 ->{
                var x: HttpCall

                // Each of the four requests repeats this choice. A proxyState containing "check"
                // picks directClient(), anything else picks proxyClient().
                if(((areOnlineStatuses as PageFragment).proxyState).contains("check")){
                    x=(areOnlineStatuses as PageFragment).directClient()
                }
                else{
                    x=(areOnlineStatuses as PageFragment).proxyClient()
                }
                // The empty initial value is always replaced, because the when below has an else
                // branch.
                var netxtPgUrl=""



                // HttpConstants.switchIndex(4) picks this first request's path. 0 gives firstPath,
                // 1 gives fourthPath, 2 gives thirdPath and 3 gives secondPath. Any other result
                // falls back to thirdPath, so this request may fetch the same path as one of the
                // fixed requests that follow.
                when (HttpConstants.switchIndex(4)) {
                    0 -> {
                        netxtPgUrl=(areOnlineStatuses as PageFragment).baseUrl+(areOnlineStatuses as PageFragment).firstPath
                    }
                    1 -> {
                        netxtPgUrl=(areOnlineStatuses as PageFragment).baseUrl+(areOnlineStatuses as PageFragment).fourthPath
                    }
                    2 -> {
                        netxtPgUrl=(areOnlineStatuses as PageFragment).baseUrl+(areOnlineStatuses as PageFragment).thirdPath
                    }
                    3 -> {
                        netxtPgUrl=(areOnlineStatuses as PageFragment).baseUrl+(areOnlineStatuses as PageFragment).secondPath
                    }
                    else -> {
                        netxtPgUrl=(areOnlineStatuses as PageFragment).baseUrl+(areOnlineStatuses as PageFragment).thirdPath
                    }
                }
                // Each of the four requests is built the same way: HttpConstants' builder for the
                // URL, then jw.o with the "Cookie" name and the fragment's cookie.
                val xBuilder: HeaderBuilder = HttpConstants.requestBuilder(netxtPgUrl)
                val xRequest: HttpRequest = jw.o(xBuilder, "Cookie", (areOnlineStatuses as PageFragment).cookie, xBuilder)
                // This variable-path request carries PageHolder index 2. The same PageHolder type
                // is the owner that cases 8, 9 and 11 expect, which reach the fragment through its
                // fragment field.
                x.newCall(xRequest).enqueue(PageHolder((areOnlineStatuses as PageFragment), intArrayOf(0), x, xRequest, 2))



                // The second request always targets secondPath.
                var y: HttpCall

                if(((areOnlineStatuses as PageFragment).proxyState).contains("check")){
                    y=(areOnlineStatuses as PageFragment).directClient()
                }
                else{
                    y=(areOnlineStatuses as PageFragment).proxyClient()
                }
                // The URL is baseUrl followed by secondPath, with nothing in between.
                val yBuilder: HeaderBuilder = HttpConstants.requestBuilder((areOnlineStatuses as PageFragment).baseUrl+(areOnlineStatuses as PageFragment).secondPath)
                val yRequest: HttpRequest = jw.o(yBuilder, "Cookie", (areOnlineStatuses as PageFragment).cookie, yBuilder)
                // PageHolder index 4 goes with secondPath.
                y.newCall(yRequest).enqueue(PageHolder((areOnlineStatuses as PageFragment), intArrayOf(0), y, yRequest, 4))


                // The third request always targets thirdPath.
                var z: HttpCall

                if(((areOnlineStatuses as PageFragment).proxyState).contains("check")){
                    z=(areOnlineStatuses as PageFragment).directClient()
                }
                else{
                    z=(areOnlineStatuses as PageFragment).proxyClient()
                }
                // baseUrl plus thirdPath.
                val zBuilder: HeaderBuilder = HttpConstants.requestBuilder((areOnlineStatuses as PageFragment).baseUrl+(areOnlineStatuses as PageFragment).thirdPath)
                val zRequest: HttpRequest = jw.o(zBuilder, "Cookie", (areOnlineStatuses as PageFragment).cookie, zBuilder)
                // PageHolder index 0 goes with thirdPath.
                z.newCall(zRequest).enqueue(PageHolder((areOnlineStatuses as PageFragment), intArrayOf(0), z, zRequest, 0))


                // The fourth request always targets fourthPath.
                var y1: HttpCall

                if(((areOnlineStatuses as PageFragment).proxyState).contains("check")){
                    y1=(areOnlineStatuses as PageFragment).directClient()
                }
                else{
                    y1=(areOnlineStatuses as PageFragment).proxyClient()
                }
                // baseUrl plus fourthPath.
                val y1Builder: HeaderBuilder = HttpConstants.requestBuilder((areOnlineStatuses as PageFragment).baseUrl+(areOnlineStatuses as PageFragment).fourthPath)
                val y1Request: HttpRequest = jw.o(y1Builder, "Cookie", (areOnlineStatuses as PageFragment).cookie, y1Builder)
                // PageHolder index 1 goes with fourthPath. The four enqueues are asynchronous, so
                // their callbacks may finish in any order.
                y1.newCall(y1Request).enqueue(PageHolder((areOnlineStatuses as PageFragment), intArrayOf(0), y1, y1Request, 1))





                (areOnlineStatuses as PageFragment).thirdTab.setText("\u0627\u0644\u0623\u0648\u0641\u0627")
                (areOnlineStatuses as PageFragment).firstHeader.setText("\u0627\u062d\u062f\u062b \u0627\u0644\u0623\u0648\u0641\u0627")
                (areOnlineStatuses as PageFragment).secondHeader.setText("\u0627\u062d\u062f\u062b \u0627\u0644\u0623\u0648\u0646\u0627")
                (areOnlineStatuses as PageFragment).firstTab.setOnClickListener(TabClickListener(this,0))
                (areOnlineStatuses as PageFragment).secondTab.setOnClickListener(TabClickListener(this,1))
                (areOnlineStatuses as PageFragment).thirdTab.setOnClickListener(TabClickListener(this,2))
                (areOnlineStatuses as PageFragment).fourthTab.setOnClickListener(TabClickListener(this,3))

            }
            // Same as case 8 for the first row, with firstItems and firstAdapter.
            11 -> {
                (areOnlineStatuses as PageHolder).fragment.firstAdapter = ItemAdapter(
                    (areOnlineStatuses as PageHolder).fragment.m(),
                    22,
                    (areOnlineStatuses as PageHolder).fragment.firstItems
                )
                (areOnlineStatuses as PageHolder).fragment.firstRecycler.setAdapter((areOnlineStatuses as PageHolder).fragment.firstAdapter)
                (areOnlineStatuses as PageHolder).fragment.firstRecycler.setLayoutManager(LinearLayoutManager((areOnlineStatuses as PageHolder).fragment.m(), 0, false))
                (areOnlineStatuses as PageHolder).fragment.firstAdapter.notifyDataSetChanged()
                (areOnlineStatuses as PageHolder).fragment.firstRecycler.setHasFixedSize(true)
            }
            // Passes the owner, which must be a PageLoader, to PageLoader.refresh.
            12 -> {
                PageLoader.refresh(areOnlineStatuses as PageLoader)
            }
            // Same as case 6, but for an Info_Activity_PM, and the CallbackDispatcher index is 26.
            13 ->{
                // The TargetHolder's target must be an Info_Activity_PM here.
                val activity = (areOnlineStatuses as TargetHolder).target as Info_Activity_PM
                // The same MyApplication config that case 6 reads.
                val config = (activity.application as MyApplication).config
                // A non-null config is applied directly to the activity.
                if(config!=null){
                    activity.applyConfig(config)

                }
                else{
                    // Without a config, the work is handed off with CallbackDispatcher(activity,
                    // 26).
                    com.google.protobuf.g_2(9).A(
                        CallbackDispatcher(
                            activity, 26
                        )
                    )
                }
            }
            // Loads the Info_Activity_PM detail page. Unlike case 7 it has no "check" branch, so
            // it always goes through the proxy, and it sends a fixed desktop-browser User-Agent
            // instead of a cookie.
            14 -> {
                // The empty initial value is always overwritten by the concat call below.
                var pageUrl2=""
                // The same path-and-query reduction as case 7, applied to this activity's
                // detailUrl extra.
                var page = (areOnlineStatuses as Info_Activity_PM).getIntent().getStringExtra("detailUrl")
                // A parse failure leaves the extra as it was.
                try {
                    val myUrl2 = URL(page)
                    val host: String = myUrl2.host
                    // An empty path stays empty, so a bare host contributes nothing after baseUrl.
                    val path2: String = myUrl2.path ?: ""
                    // A null query means no "?" is added.
                    val query: String? = myUrl2.query
                    // Example: path /show/3 with query s=2 becomes /show/3?s=2.
                    page = if (query == null) path2 else "$path2?$query"
                }
                catch (e2: MalformedURLException) {
                    // The stack trace is printed and the method carries on with the unparsed
                    // value.
                    e2.printStackTrace()
                }
                // HttpConstants.concat joins baseUrl and page through a fresh StringBuilder.
                pageUrl2 = HttpConstants.concat(StringBuilder(), (areOnlineStatuses as Info_Activity_PM).baseUrl, page)
                // Always an HTTP proxy at the activity's proxyHost and proxyPort.
                val okHttp: HttpClientBuilder = NetworkHelper.newProxyBuilder(
                    Proxy(
                        Proxy.Type.HTTP,
                        InetSocketAddress((areOnlineStatuses as Info_Activity_PM).proxyHost, (areOnlineStatuses as Info_Activity_PM).proxyPort.toInt())
                    )
                )
                // The authenticator and the ClientSetup both receive index 14, which matches this
                // case.
                okHttp.proxyAuthenticator(AdsScrapeCallback((areOnlineStatuses as Info_Activity_PM), 14))
                // The client is finished from the builder's interceptors, a ClientSetup and the
                // builder, so all builder settings come before this line.
                val okHttp2: HttpCall = NetworkHelper.buildWithInterceptor(okHttp.interceptors,
                    ClientSetup(
                        (areOnlineStatuses as Info_Activity_PM),
                        14
                    ), okHttp)
                // The URL and the User-Agent header are given to jw.n and wrapped in an
                // HttpRequest. No Cookie header is set here.
                val request = HttpRequest(
                    jw.n(
                        pageUrl2,
                        "User-Agent",
                        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/135.0.0.0 Safari/537.36"
                    )
                )
                // ScrapeCallback index 9, with a fresh one-element array.
                okHttp2.newCall(request).enqueue(ScrapeCallback((areOnlineStatuses as Info_Activity_PM), intArrayOf(0), okHttp2, request, 9))
            }
            // Finishes one page load of the paged list in List_Activity_PM, reached through the
            // ScrapeCallback's context. Both the top and bottom spinners are hidden first.
            15 -> {
                ((areOnlineStatuses as ScrapeCallback).context as List_Activity_PM).progressBar.setVisibility(View.GONE)
                ((areOnlineStatuses as ScrapeCallback).context as List_Activity_PM).bottomProgress.setVisibility(View.GONE)
                // loadCount 1 marks the first completed load. It builds the adapter from items and
                // attaches the activity's layoutManager. In this branch isLastPage is not touched.
                if (((areOnlineStatuses as ScrapeCallback).context as List_Activity_PM).loadCount == 1) {
                    ((areOnlineStatuses as ScrapeCallback).context as List_Activity_PM).adapter = ItemAdapter(((areOnlineStatuses as ScrapeCallback).context as List_Activity_PM), 23, ((areOnlineStatuses as ScrapeCallback).context as List_Activity_PM).items)
                    ((areOnlineStatuses as ScrapeCallback).context as List_Activity_PM).recyclerView.setLayoutManager(((areOnlineStatuses as ScrapeCallback).context as List_Activity_PM).layoutManager)
                    ((areOnlineStatuses as ScrapeCallback).context as List_Activity_PM).recyclerView.setAdapter(((areOnlineStatuses as ScrapeCallback).context as List_Activity_PM).adapter)
                } else {
                    // Later loads append newItems to the existing adapter, except when currentPage
                    // is 1.
                    if (((areOnlineStatuses as ScrapeCallback).context as List_Activity_PM).currentPage != 1) {
                        ((areOnlineStatuses as ScrapeCallback).context as List_Activity_PM).adapter.addItems(((areOnlineStatuses as ScrapeCallback).context as List_Activity_PM).newItems)
                    }
                    // Example: currentPage 3 and lastPage 3 set isLastPage to true. currentPage 2
                    // with lastPage 3 leaves it as it was.
                    if (((areOnlineStatuses as ScrapeCallback).context as List_Activity_PM).currentPage >= ((areOnlineStatuses as ScrapeCallback).context as List_Activity_PM).lastPage) {
                        ((areOnlineStatuses as ScrapeCallback).context as List_Activity_PM).isLastPage = true
                    }
                }
                // Every completed load, the first one too, lets the next page be requested.
                ((areOnlineStatuses as ScrapeCallback).context as List_Activity_PM).isLoading = false
                ((areOnlineStatuses as ScrapeCallback).context as List_Activity_PM).loadCount += 1
            }
            // Shows the search results in SearchActivity_PM, or the empty text when there are
            // none.
            16 -> {
                ((areOnlineStatuses as ScrapeCallback).context as SearchActivity_PM).progressBar.setVisibility(View.GONE)
                ((areOnlineStatuses as ScrapeCallback).context as SearchActivity_PM).loadingView.setVisibility(View.GONE)
                // A non-empty results list gets a new adapter with 23 as its second argument, the
                // activity's layoutManager, and a hidden empty text.
                if (!((areOnlineStatuses as ScrapeCallback).context as SearchActivity_PM).results.isEmpty()) {
                    ((areOnlineStatuses as ScrapeCallback).context as SearchActivity_PM).adapter = ItemAdapter(
                        ((areOnlineStatuses as ScrapeCallback).context as SearchActivity_PM),
                        23,
                        ((areOnlineStatuses as ScrapeCallback).context as SearchActivity_PM).results
                    )
                    ((areOnlineStatuses as ScrapeCallback).context as SearchActivity_PM).progressBar.setVisibility(View.GONE)
                    ((areOnlineStatuses as ScrapeCallback).context as SearchActivity_PM).emptyText.setVisibility(View.GONE)
                    ((areOnlineStatuses as ScrapeCallback).context as SearchActivity_PM).recyclerView.setLayoutManager(((areOnlineStatuses as ScrapeCallback).context as SearchActivity_PM).layoutManager)
                    ((areOnlineStatuses as ScrapeCallback).context as SearchActivity_PM).recyclerView.setAdapter(((areOnlineStatuses as ScrapeCallback).context as SearchActivity_PM).adapter)
                } else {
                    ((areOnlineStatuses as ScrapeCallback).context as SearchActivity_PM).emptyText.setText(((areOnlineStatuses as ScrapeCallback).context as SearchActivity_PM).resources.getString(
                        R.string.fav))
                    ((areOnlineStatuses as ScrapeCallback).context as SearchActivity_PM).emptyText.setVisibility(View.VISIBLE)
                    ((areOnlineStatuses as ScrapeCallback).context as SearchActivity_PM).progressBar.setVisibility(View.GONE)
                }
            }
            // Hides the FilemoonLinkCallback activity's progress bar. Case 18 does exactly the
            // same.
            17 -> {
                (areOnlineStatuses as FilemoonLinkCallback).activity.progressBar.setVisibility(View.GONE)
            }
            // Same effect as case 17.
            18 -> {
                (areOnlineStatuses as FilemoonLinkCallback).activity.progressBar.setVisibility(View.GONE)
            }
            // The same progress-bar hide for a StreamLinkCallback's activity.
            19 -> {
                (areOnlineStatuses as StreamLinkCallback).activity.progressBar.setVisibility(View.GONE)
            }
            // Binds the first row of the FetchCallback's fragment. Cases 20, 21, 22 and 23
            // (through setupRecycler) cover rows one to four with identical steps and 24 as the
            // adapter's second argument.
            20 -> {
                (areOnlineStatuses as FetchCallback).fragment.firstAdapter = ItemAdapter(
                (areOnlineStatuses as FetchCallback).fragment.m(),
                24,
                (areOnlineStatuses as FetchCallback).fragment.firstItems
                )
                (areOnlineStatuses as FetchCallback).fragment.firstRecycler.setAdapter((areOnlineStatuses as FetchCallback).fragment.firstAdapter)
                (areOnlineStatuses as FetchCallback).fragment.firstRecycler.setLayoutManager(LinearLayoutManager((areOnlineStatuses as FetchCallback).fragment.m(), 0, false))
                (areOnlineStatuses as FetchCallback).fragment.firstAdapter.notifyDataSetChanged()
                (areOnlineStatuses as FetchCallback).fragment.firstRecycler.setHasFixedSize(true)
            }
            // The second row: secondItems into a new secondAdapter stored on the fragment.
            21 -> {
                (areOnlineStatuses as FetchCallback).fragment.secondAdapter = ItemAdapter(
                    (areOnlineStatuses as FetchCallback).fragment.m(),
                    24,
                    (areOnlineStatuses as FetchCallback).fragment.secondItems
                )
                (areOnlineStatuses as FetchCallback).fragment.secondRecycler.setAdapter((areOnlineStatuses as FetchCallback).fragment.secondAdapter)
                (areOnlineStatuses as FetchCallback).fragment.secondRecycler.setLayoutManager(LinearLayoutManager((areOnlineStatuses as FetchCallback).fragment.m(), 0, false))
                (areOnlineStatuses as FetchCallback).fragment.secondAdapter.notifyDataSetChanged()
                (areOnlineStatuses as FetchCallback).fragment.secondRecycler.setHasFixedSize(true)
            }
            // The third row: thirdItems into a new thirdAdapter.
            22 -> {
                (areOnlineStatuses as FetchCallback).fragment.thirdAdapter = ItemAdapter(
                    (areOnlineStatuses as FetchCallback).fragment.m(),
                    24,
                    (areOnlineStatuses as FetchCallback).fragment.thirdItems
                )
                (areOnlineStatuses as FetchCallback).fragment.thirdRecycler.setAdapter((areOnlineStatuses as FetchCallback).fragment.thirdAdapter)
                (areOnlineStatuses as FetchCallback).fragment.thirdRecycler.setLayoutManager(LinearLayoutManager((areOnlineStatuses as FetchCallback).fragment.m(), 0, false))
                (areOnlineStatuses as FetchCallback).fragment.thirdAdapter.notifyDataSetChanged()
                (areOnlineStatuses as FetchCallback).fragment.thirdRecycler.setHasFixedSize(true)
            }
            // Index 23 binds the fourth FetchCallback row.
            23->{
                setupRecycler()

            }
            // Index 24 starts the five HomeFragment requests.
            24->{
                fetchCategories()
            }
            // Index 25 posts the search form for a SearchFragment.
            25 ->{
                postSearch()
            }
            // Index 26 shows the PmListFragment results or its empty text.
            26 ->{
                updateListVisibility()
            }
            // Index 27 sends the Info_Activity_PO detail POST.
            27 ->{
                requestDetail()
            }
            // The owner must be a DetailCallback, which is the callback type requestDetail
            // enqueues. Its activity is passed to Info_Activity_PO.showDetails.
            28->{
                Info_Activity_PO.showDetails((areOnlineStatuses as DetailCallback).activity)


            }
            else->{
                // Any index not matched above ends up here, so it too needs a DetailCallback owner
                // or the cast fails.
                Info_Activity_PO.showDetails((areOnlineStatuses as DetailCallback).activity)
            }
        }
    }

    /**
     * The fourth-row counterpart of cases 20 to 22. It creates the adapter, stores it as
     * fourthAdapter, sets it and a horizontal layout manager, notifies, and marks the recycler as
     * fixed size.
     */
    private fun setupRecycler(){
        (areOnlineStatuses as FetchCallback).fragment.fourthAdapter = ItemAdapter(
            (areOnlineStatuses as FetchCallback).fragment.m(),
            24,
            (areOnlineStatuses as FetchCallback).fragment.fourthItems
        )
        (areOnlineStatuses as FetchCallback).fragment.fourthRecycler.setAdapter((areOnlineStatuses as FetchCallback).fragment.fourthAdapter)
        (areOnlineStatuses as FetchCallback).fragment.fourthRecycler.setLayoutManager(
            LinearLayoutManager(
                (areOnlineStatuses as FetchCallback).fragment.m(),
                0,
                false
            )
        )
        (areOnlineStatuses as FetchCallback).fragment.fourthAdapter.notifyDataSetChanged()
        (areOnlineStatuses as FetchCallback).fragment.fourthRecycler.setHasFixedSize(true)
    }

    /**
     * Sends five proxied GET requests for a HomeFragment, then sets thirdTab's label and attaches
     * ClickListener(this, 0 to 3) to the four tabs. For each request the numbers agree:
     * authenticator, RetryInterceptor and FetchCallback all get 5, 1, 2, 3 or 4 in that order.
     * Requests two to five fetch secondPath, thirdPath, fourthPath and fifthPath.
     */
    private fun fetchCategories() {
        // Every client here goes through the HTTP proxy at the fragment's proxyHost and proxyPort.
        // There is no "check" direct path.
        val originalOfMaybe: HttpClientBuilder = NetworkHelper.newProxyBuilder(
            Proxy(
                Proxy.Type.HTTP,
                InetSocketAddress(
                    (areOnlineStatuses as HomeFragment).proxyHost,
                    (areOnlineStatuses as HomeFragment).proxyPort.toInt()
                )
            )
        )
        // With both redirect flags off, a 3xx response is handed to the callback as it is, not
        // followed, whether it goes to HTTP or HTTPS.
        originalOfMaybe.followRedirects = false
        originalOfMaybe.followSslRedirects = false
        // The authenticator's index, 5, matches the FetchCallback index used for this request.
        originalOfMaybe.proxyAuthenticator(TrackCallback((areOnlineStatuses as HomeFragment), 5))
        // The RetryInterceptor is added to the builder's list before HttpCall is built from the
        // builder, so it is part of this client.
        originalOfMaybe.interceptors.add(RetryInterceptor(5))
        // A separate HttpCall is built for each of the five requests, each from its own builder.
        val client: HttpCall = HttpCall(originalOfMaybe)
        // The User-Agent is a fixed desktop-browser string, passed to jw.n with the chosen URL.
        val request = HttpRequest(
            jw.n(
                when (HttpConstants.switchIndex(4)) {
                    // switchIndex(4) picks the path: 0 gives firstPath, 1 fourthPath, 2 thirdPath
                    // and 3 secondPath. Any other value gives fifthPath, unlike case 10, whose
                    // fallback is thirdPath.
                    0 -> (areOnlineStatuses as HomeFragment).baseUrl + (areOnlineStatuses as HomeFragment).firstPath
                    1 -> (areOnlineStatuses as HomeFragment).baseUrl + (areOnlineStatuses as HomeFragment).fourthPath
                    2 -> (areOnlineStatuses as HomeFragment).baseUrl + (areOnlineStatuses as HomeFragment).thirdPath
                    3 -> (areOnlineStatuses as HomeFragment).baseUrl + (areOnlineStatuses as HomeFragment).secondPath
                    else -> (areOnlineStatuses as HomeFragment).baseUrl + (areOnlineStatuses as HomeFragment).fifthPath
                },
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/135.0.0.0 Safari/537.36"
            )
        )
        // FetchCallback index 5 is used for this variable-path request.
        client.newCall(request)
            .enqueue(FetchCallback((areOnlineStatuses as HomeFragment), intArrayOf(0), client, request, 5))

        // The second client has the same proxy setup as the first.
        val originalOfMaybe2: HttpClientBuilder = NetworkHelper.newProxyBuilder(
            Proxy(
                Proxy.Type.HTTP,
                InetSocketAddress(
                    (areOnlineStatuses as HomeFragment).proxyHost,
                    (areOnlineStatuses as HomeFragment).proxyPort.toInt()
                )
            )
        )
        // Redirects are not followed, as in the first client.
        originalOfMaybe2.followRedirects = false
        originalOfMaybe2.followSslRedirects = false
        // Authenticator, interceptor and callback all use index 1 for the secondPath request.
        originalOfMaybe2.proxyAuthenticator(TrackCallback((areOnlineStatuses as HomeFragment), 1))
        originalOfMaybe2.interceptors.add(RetryInterceptor(1))
        val client2: HttpCall = HttpCall(originalOfMaybe2)
        // Fixed URL: baseUrl plus secondPath.
        val request2 = HttpRequest(
            jw.n(
                (areOnlineStatuses as HomeFragment).baseUrl + (areOnlineStatuses as HomeFragment).secondPath,
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/135.0.0.0 Safari/537.36"
            )
        )
        // FetchCallback index 1.
        client2.newCall(request2)
            .enqueue(FetchCallback((areOnlineStatuses as HomeFragment), intArrayOf(0), client2, request2, 1))


        // The third client, again proxied.
        val originalOfMaybe3: HttpClientBuilder = NetworkHelper.newProxyBuilder(
            Proxy(
                Proxy.Type.HTTP,
                InetSocketAddress(
                    (areOnlineStatuses as HomeFragment).proxyHost,
                    (areOnlineStatuses as HomeFragment).proxyPort.toInt()
                )
            )
        )
        originalOfMaybe3.followRedirects = false
        originalOfMaybe3.followSslRedirects = false
        // Index 2 throughout for the thirdPath request.
        originalOfMaybe3.proxyAuthenticator(TrackCallback((areOnlineStatuses as HomeFragment), 2))
        originalOfMaybe3.interceptors.add(RetryInterceptor(2))
        val client3: HttpCall = HttpCall(originalOfMaybe3)
        // baseUrl plus thirdPath.
        val request3 = HttpRequest(
            jw.n(
                (areOnlineStatuses as HomeFragment).baseUrl + (areOnlineStatuses as HomeFragment).thirdPath,
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/135.0.0.0 Safari/537.36"
            )
        )
        // FetchCallback index 2.
        client3.newCall(request3)
            .enqueue(FetchCallback((areOnlineStatuses as HomeFragment), intArrayOf(0), client3, request3, 2))


        // The fourth client.
        val originalOfMaybe4: HttpClientBuilder = NetworkHelper.newProxyBuilder(
            Proxy(
                Proxy.Type.HTTP,
                InetSocketAddress(
                    (areOnlineStatuses as HomeFragment).proxyHost,
                    (areOnlineStatuses as HomeFragment).proxyPort.toInt()
                )
            )
        )
        originalOfMaybe4.followRedirects = false
        originalOfMaybe4.followSslRedirects = false
        // Index 3 throughout for the fourthPath request.
        originalOfMaybe4.proxyAuthenticator(TrackCallback((areOnlineStatuses as HomeFragment), 3))
        originalOfMaybe4.interceptors.add(RetryInterceptor(3))
        val client4: HttpCall = HttpCall(originalOfMaybe4)
        val request4 = HttpRequest(
            jw.n(
                (areOnlineStatuses as HomeFragment).baseUrl + (areOnlineStatuses as HomeFragment).fourthPath,
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/135.0.0.0 Safari/537.36"
            )
        )
        // FetchCallback index 3.
        client4.newCall(request4)
            .enqueue(FetchCallback((areOnlineStatuses as HomeFragment), intArrayOf(0), client4, request4, 3))


        // The fifth client.
        val originalOfMaybe5: HttpClientBuilder = NetworkHelper.newProxyBuilder(
            Proxy(
                Proxy.Type.HTTP,
                InetSocketAddress(
                    (areOnlineStatuses as HomeFragment).proxyHost,
                    (areOnlineStatuses as HomeFragment).proxyPort.toInt()
                )
            )
        )
        originalOfMaybe5.followRedirects = false
        originalOfMaybe5.followSslRedirects = false
        // Index 4 throughout for the fifthPath request.
        originalOfMaybe5.proxyAuthenticator(TrackCallback((areOnlineStatuses as HomeFragment), 4))
        originalOfMaybe5.interceptors.add(RetryInterceptor(4))
        val client5: HttpCall = HttpCall(originalOfMaybe5)
        // baseUrl plus fifthPath. The first request can reach fifthPath too, through its else
        // branch.
        val request5 = HttpRequest(
            jw.n(
                (areOnlineStatuses as HomeFragment).baseUrl + (areOnlineStatuses as HomeFragment).fifthPath,
                "User-Agent",
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/135.0.0.0 Safari/537.36"
            )
        )
        // FetchCallback index 4. The tab label and listeners after this are set at once, before
        // any of the five responses arrive.
        client5.newCall(request5)
            .enqueue(FetchCallback((areOnlineStatuses as HomeFragment), intArrayOf(0), client5, request5, 4))





        (areOnlineStatuses as HomeFragment).thirdTab.setText("\u0627\u0644\u0643\u0648\u0631\u064a\u0629")
        (areOnlineStatuses as HomeFragment).firstTab.setOnClickListener(ClickListener(this,0))
        (areOnlineStatuses as HomeFragment).secondTab.setOnClickListener(ClickListener(this,1))
        (areOnlineStatuses as HomeFragment).thirdTab.setOnClickListener(ClickListener(this,2))
        (areOnlineStatuses as HomeFragment).fourthTab.setOnClickListener(ClickListener(this,3))
    }

    /**
     * POSTs the SearchFragment's query as a form to baseUrl plus searchPath, always through the
     * HTTP proxy, and hands the response to ScrapeCallback with index 12.
     */
    private fun postSearch(){
        // The proxy host and port come from the fragment. There is no direct branch for this
        // request.
        val originalOfMaybe6: HttpClientBuilder =
            NetworkHelper.newProxyBuilder(
                Proxy(
                    Proxy.Type.HTTP,
                    InetSocketAddress(
                        (areOnlineStatuses as SearchFragment).proxyHost,
                        (areOnlineStatuses as SearchFragment).proxyPort.toInt()
                    )
                )
            )
        // The proxy authenticator and the ClientSetup both receive index 17.
        originalOfMaybe6.proxyAuthenticator(
            AdsScrapeCallback(
                (areOnlineStatuses as SearchFragment),17
            )
        )

        // The client is built from the builder's interceptor list, a ClientSetup and the builder,
        // after the authenticator has been set.
        val client: HttpCall = NetworkHelper.buildWithInterceptor(
            originalOfMaybe6.interceptors, ClientSetup(
                (areOnlineStatuses as SearchFragment),  17
            ),
            originalOfMaybe6
        )
        // Plain concatenation of baseUrl and searchPath.
        val searchUrl = (areOnlineStatuses as SearchFragment).baseUrl + (areOnlineStatuses as SearchFragment).searchPath
        // The form has two fields: "search", holding the fragment's query, and "type", holding the
        // fixed value "all".
        val formBodyBuilder = FormBodyBuilder()
        formBodyBuilder.add("search", (areOnlineStatuses as SearchFragment).query)
        formBodyBuilder.add("type", "all")
        val formBody: FormBody = formBodyBuilder.build()
        // A bare HeaderBuilder is used here, not HttpConstants.requestBuilder, so this request
        // gets only the headers set on these lines.
        val headerBuilder = HeaderBuilder()
        headerBuilder.url(searchUrl)
        // Setting the method to POST with the form body makes the form the request body.
        headerBuilder.method("POST", formBody)
        val request = HttpRequest(headerBuilder)
        // A fresh one-element array and index 12 go to the callback.
        client.newCall(request).enqueue(
            ScrapeCallback(
                (areOnlineStatuses as SearchFragment),
                intArrayOf(0), client, request, 12)
        )

    }

    /**
     * The PmListFragment counterpart of case 16, reached through the ScrapeCallback's context.
     * Non-empty results get a new adapter and the fragment's layoutManager. An empty list shows
     * the R.string.fav text.
     */
    private fun updateListVisibility(){
        ((areOnlineStatuses as ScrapeCallback).context as PmListFragment).progressBar.setVisibility(View.GONE)
        ((areOnlineStatuses as ScrapeCallback).context as PmListFragment).loadingView.setVisibility(View.GONE)
        // The adapter is built from k() and results, with 23 as the second argument. Both the
        // loading view and the empty text are hidden.
        if (!((areOnlineStatuses as ScrapeCallback).context as PmListFragment).results.isEmpty()) {
            ((areOnlineStatuses as ScrapeCallback).context as PmListFragment).adapter =
                ItemAdapter(((areOnlineStatuses as ScrapeCallback).context as PmListFragment).k(), 23, ((areOnlineStatuses as ScrapeCallback).context as PmListFragment).results)
            ((areOnlineStatuses as ScrapeCallback).context as PmListFragment).recyclerView.setLayoutManager(((areOnlineStatuses as ScrapeCallback).context as PmListFragment).layoutManager)
            ((areOnlineStatuses as ScrapeCallback).context as PmListFragment).recyclerView.setAdapter(((areOnlineStatuses as ScrapeCallback).context as PmListFragment).adapter)
            ((areOnlineStatuses as ScrapeCallback).context as PmListFragment).loadingView.setVisibility(View.GONE)
            ((areOnlineStatuses as ScrapeCallback).context as PmListFragment).emptyText.setVisibility(View.GONE)
        } else {
            ((areOnlineStatuses as ScrapeCallback).context as PmListFragment).emptyText.setText(((areOnlineStatuses as ScrapeCallback).context as PmListFragment).q().getString(
                R.string.fav))
            ((areOnlineStatuses as ScrapeCallback).context as PmListFragment).emptyText.setVisibility(View.VISIBLE)
            ((areOnlineStatuses as ScrapeCallback).context as PmListFragment).loadingView.setVisibility(View.GONE)
        }
    }

    /**
     * POSTs the Info_Activity_PO's id form to baseUrl plus detailPath, with the activity's
     * authToken as the Authorization header, and enqueues DetailCallback with index 0. The
     * response then reaches case 28 or the else branch through that callback.
     */
    private fun requestDetail() {
        // The extra named detailUrl is sent as the cartoon_id form value, not used as the request
        // URL. If the extra is missing, !! throws NullPointerException.
        val stringExtra: String = (areOnlineStatuses as Info_Activity_PO).getIntent().getStringExtra("detailUrl")!!
        // This local named detailUrl is the POST target: baseUrl plus detailPath.
        val detailUrl = (areOnlineStatuses as Info_Activity_PO).baseUrl + (areOnlineStatuses as Info_Activity_PO).detailPath
        // A default HttpCall, with no proxy, authenticator or interceptor set here.
        val okHttp = HttpCall()

        // Form field names and values, percent-encoded
        val names = ArrayList<String>()
        // FormBody pairs names and values by position, so both lists must keep the same order and
        // length. Here each holds exactly one entry.
        val values = ArrayList<String>()
        // The name and the value go through UrlEncoder.encode with identical arguments, including
        // the same set of characters " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", so both are encoded the
        // same way.
        names.add(UrlEncoder.encode("cartoon_id", 0, 0, " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, null, 91))
        values.add(UrlEncoder.encode(stringExtra, 0, 0, " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, null, 91))
        // The already-encoded lists are passed straight to FormBody.
        val formBody = FormBody(names, values)
        // The builder from HttpConstants supplies the URL, the Authorization header is added, and
        // then the method is set to POST with the form.
        val requestBuilder: HeaderBuilder = HttpConstants.requestBuilder(detailUrl)
        requestBuilder.addHeader("Authorization", (areOnlineStatuses as Info_Activity_PO).authToken)
        requestBuilder.method("POST", formBody)
        // The request is built only after the header and method are in place.
        val request2 = HttpRequest(requestBuilder)
        // DetailCallback receives the activity, a fresh array, this client, the request and index
        // 0.
        okHttp.newCall(request2)
            .enqueue(DetailCallback((areOnlineStatuses as Info_Activity_PO), intArrayOf(0), okHttp, request2, 0))
    }
}
