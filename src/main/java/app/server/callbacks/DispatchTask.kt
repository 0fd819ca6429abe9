/*
 * Runs one of many small jobs chosen by an integer code, casting the shared payload to the type
 * that code expects. Many codes only change views on a screen or fragment: they hide progress
 * indicators, show empty states, add rows or attach adapters to lists once their data is ready.
 * Other codes build HTTP requests, some routed through an HTTP proxy stored on the host screen,
 * and enqueue them with callback objects that carry their own codes, so replies come back through
 * other dispatchers. Codes 12 and 28 use an application-wide config when it exists and otherwise
 * hand the screen to another dispatcher. The payload must match its code, or the first cast throws
 * ClassCastException.
 */
package app.server.callbacks

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ListAdapter
import app.animation.AnimationActivity
import app.animation.AnimationCallbackState
import app.animation.AnimationClickListener
import app.animation.AnimationInterceptor
import app.animation.AnimationLoader
import app.animation.AnimationProxyCallback
import app.core.DispatchCallback
import app.dispatch2.ResultDispatcher as DetailsDispatcher
import app.dispatch.TaskDispatcher
import app.encoding.UrlEncoder
import app.home.banner.ListAdapterFactory
import http.HeaderBuilder
import http.HttpCall
import http.HttpClientBuilder
import http.HttpRequest
import http.FormBody as UrlEncodedForm
import http.FormBodyBuilder as UrlEncodedFormBuilder
import app.server.ClientSetup as RequestInterceptor
import app.models.ServerEntry
import network.NetworkHelper
import app.scrape.FragmentDataHolder
import app.scrape.PageCallback
import app.server.callbacks2.FilmUrlCallback
import app.server.callbacks2.RequestInterceptor as HeaderInterceptor
import app.server.callbacks2.ProxyCallback
import app.server.callbacks2.ViewHolder
import app.server.callbacks2.ViewHolderPair
import app.ui.listeners.ResultCallback
import app.ui.tasks.ScrapeCallback
import app.ui2.CategoryClickListener
import app.ui2.CategoryHolder
import app.ui2.HomeFragment
import app.ui2.ResultDispatcher
import app.ui2.SearchFragment
import app.util.LogHelper
import com.app.cimacloud.Server_MO.MyApplication
import com.app.cimacloud.Server_SA.Activity.List_Activity_SA
import com.app.cimacloud.Server_SA.Activity.SearchActivity_SA
import com.app.cimacloud.Server_SA.Activity.Server_Activity_SA
import com.app.cimacloud.Server_SM.Activity.Episeod_Activity_SM
import com.app.cimacloud.Server_SM.Activity.Info_Activity_SM
import com.app.cimacloud.Server_SM.Activity.List_Activity_SM
import com.app.cimacloud.Server_SO.Activity.Episeod_Activity_SO
import com.app.cimacloud.Server_SO.Activity.Info_Activity_SO
import com.app.cimacloud.Server_SO.Activity.List_Activity_SO
import com.applovin.impl.jw
import com.google.protobuf.g_2
import java.net.InetSocketAddress
import java.net.MalformedURLException
import java.net.Proxy
import java.net.URL
import org.conscrypt.a_2
import org.json.JSONException
import org.json.JSONObject

/**
 * The required payload type depends entirely on taskType: code 8 needs a HomeFragment, code 13 an
 * Info_Activity_SM, code 24 an AnimationActivity, and any code not listed falls to the last branch
 * and needs a ScrapeCallback.
 */
class DispatchTask(val payload: Any, val taskType: Int) : Runnable {
    /**
     * Many branches change views, and Android allows view changes only on the main thread, so
     * run() must be executed there.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val cb = payload as ScrapeCallback
                val act = cb.context as List_Activity_SA
                // Code 0 ends loading on the SA list screen: it sets the last-page flag, and 8
                // (View.GONE) hides both the full-screen and the load-more spinners.
                act.isLastPage = true
                act.progressBar.visibility = 8
                (cb.context as List_Activity_SA).loadMoreProgress.visibility = 8
            }

            // Same end-of-loading step as code 0, applied to the SA search screen instead of the
            // list screen.
            1 -> {
                val cb = payload as ScrapeCallback
                val act = cb.context as SearchActivity_SA
                act.isLastPage = true
                act.progressBar.visibility = 8
                (cb.context as SearchActivity_SA).loadMoreProgress.visibility = 8
            }

            // Codes 2 and 5 only hide a progress bar, on the screen held by a ServerLinkCallbacks
            // and by a ServerHolder respectively.
            2 -> (payload as ServerLinkCallbacks).activity.progressBar.visibility = 8
            3 -> {
                val holder = payload as FragmentDataHolder
                val host = holder.activity as Server_Activity_SA
                // Adds one server row with a fixed Arabic "Server: QW" caption, taking title,
                // image and info from the host screen and the link and extra value from the
                // holder; both holder values are cast to String?, so null passes through but a
                // non-string value throws.
                host.serverList.add(ServerEntry(holder.url as String?, "سيرفر :  QW", host.itemTitle, host.itemImage, host.itemInfo, holder.extra as String?))
                (holder.activity as Server_Activity_SA).updateServerList()
            }

            // Code 4 can send up to two POSTs from one ServerHolder, one for nLink and one for
            // efLink. Each is skipped when its link is null or empty, and each reply goes to a new
            // ServerHolder tagged 2 or 1, so the two replies can be told apart.
            4 -> {
                val serverHolder = payload as ServerHolder
                val obj = serverHolder.activity
                val nLink = obj.nLink
                if (nLink != null && !nLink.isEmpty()) {
                    // The value to post is whatever follows "?n=" in the link
                    val split = obj.nLink.split("?n=")
                    // For "/watch?n=42" the split gives ["/watch", "42"] and nValue is "42"; with
                    // no "?n=" the list has one element and an empty string is posted; if the
                    // marker appears twice, only the text between the first and second is kept.
                    val nValue = if (split.size > 1) split[1] else ""
                    println("parts : $nValue")
                    val httpCall = HttpCall()
                    val url = obj.baseUrl + obj.nPath
                    val names = ArrayList<String>()
                    val values = ArrayList<String>()
                    val fieldName = obj.nFieldName
                    // Name and value both go through UrlEncoder with the same character set and
                    // are placed in parallel lists, which must stay equal in length and matched by
                    // index.
                    names.add(UrlEncoder.encode(fieldName, 0, 0, " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, null, 91))
                    values.add(UrlEncoder.encode(nValue, 0, 0, " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, null, 91))
                    val form = UrlEncodedForm(names, values)
                    val requestBuilder = HeaderBuilder()
                    requestBuilder.url(url)
                    requestBuilder.method("POST", form)
                    // The HttpCall and the POST builder are passed together to LogHelper.newCall,
                    // and the ServerHolder tagged 2 receives the n-link reply.
                    LogHelper.newCall(requestBuilder, httpCall).enqueue(ServerHolder(obj, 2))
                }
                val efLink = obj.efLink
                if (efLink != null && !efLink.isEmpty()) {
                    // The link may carry a suffix after "|" that is appended to the "e=" value
                    var link = obj.efLink
                    // For "p?e=AB&f=CD|XY" the cut at the first "|" leaves link "p?e=AB&f=CD" and
                    // suffix "XY"; with no "|" the whole link is kept and the suffix is empty.
                    val separator = link.indexOf("|")
                    val suffix: String
                    if (separator != -1) {
                        link = obj.efLink.substring(0, separator)
                        suffix = obj.efLink.substring(separator + 1)
                    } else {
                        suffix = ""
                    }
                    // Each value runs from just after its key to the next "&" or to the end of the
                    // link, so in "p?e=AB&f=CD" eValue is "AB" and fValue is "CD". indexOf takes
                    // the first occurrence of the key anywhere in the link, and a missing key
                    // yields an empty string.
                    val eStart = link.indexOf("e=")
                    var eValue = if (eStart != -1) {
                        val eEnd = link.indexOf("&", eStart)
                        link.substring(eStart + 2, if (eEnd == -1) link.length else eEnd)
                    } else {
                        ""
                    }
                    if (!suffix.isEmpty()) {
                        eValue = a_2.h(eValue, "|", suffix)
                    }
                    val fStart = link.indexOf("f=")
                    var fValue = ""
                    if (fStart != -1) {
                        val fEnd = link.indexOf("&", fStart)
                        fValue = link.substring(fStart + 2, if (fEnd == -1) link.length else fEnd)
                    }
                    jw.u("e : ", eValue, System.out)
                    System.out.println("f : $fValue")
                    val httpCall2 = HttpCall()
                    val str = obj.baseUrl + obj.efPath
                    // infoA and infoB are packed into a JSON object sent as the inf field; if put
                    // throws, the error is printed and whatever was already added is still sent.
                    val jsonObject = JSONObject()
                    try {
                        jsonObject.put("a", obj.infoA)
                        jsonObject.put("b", obj.infoB)
                    } catch (e3: JSONException) {
                        e3.printStackTrace()
                    }
                    // Unlike the n-link request, this form is made with the builder and takes its
                    // field names from the host screen; f is added first, then e, then inf.
                    val formBuilder = UrlEncodedFormBuilder()
                    formBuilder.add(obj.fFieldName, fValue)
                    formBuilder.add(obj.eFieldName, eValue)
                    formBuilder.add("inf", jsonObject.toString())
                    val form2 = formBuilder.build()
                    val requestBuilder2 = HeaderBuilder()
                    requestBuilder2.url(str)
                    requestBuilder2.method("POST", form2)
                    // The ServerHolder tagged 1 receives the e/f reply.
                    LogHelper.newCall(requestBuilder2, httpCall2).enqueue(ServerHolder(obj, 1))
                }
            }

            5 -> (payload as ServerHolder).activity.progressBar.visibility = 8
            6 -> {
                val cb = payload as CategoryHolder
                val home = cb.fragment
                // Codes 6, 7 and 9 attach a new ListAdapter, with 0 as its second argument, to one
                // home row: code 9 pairs list2 with recyclerView3, code 6 pairs list3 with
                // recyclerView4, and code 7 pairs list4 with recyclerView5. The adapter is
                // replaced on every run, and passing 0 to LinearLayoutManager makes the row scroll
                // horizontally.
                home.adapter3 = ListAdapter(home.m(), 0, home.list3)
                home.recyclerView4.adapter = home.adapter3
                val rvB = home.recyclerView4
                home.m()
                rvB.layoutManager = LinearLayoutManager(home.m(), 0, false)
                home.adapter3.notifyDataSetChanged()
                home.recyclerView4.setHasFixedSize(true)
            }

            7 -> {
                val cb = payload as CategoryHolder
                val home = cb.fragment
                home.adapter4 = ListAdapter(home.m(), 0, home.list4)
                home.recyclerView5.adapter = home.adapter4
                val rvA = home.recyclerView5
                home.m()
                rvA.layoutManager = LinearLayoutManager(home.m(), 0, false)
                home.adapter4.notifyDataSetChanged()
                home.recyclerView5.setHasFixedSize(true)
            }

            8 -> {
                // Code 8 fills the home screen: it starts four independent requests, each on its
                // own HttpCall, then sets the tab captions and click handlers without waiting for
                // any reply.
                val home = payload as HomeFragment
                val httpCall = HttpCall(HttpClientBuilder())
                // The first request picks one of four section paths at random, and any number
                // outside 0 to 3 falls back to the anime path. Its callback carries tag 2, while
                // the fixed requests below use 4 for movies, 0 for OVA and 1 for ONA.
                val randomInt = LogHelper.randomInt(4)
                val url = when (randomInt) {
                    0 -> home.domain + home.animePath
                    1 -> home.domain + home.onaPath
                    2 -> home.domain + home.ovaPath
                    3 -> home.domain + home.moviePath
                    else -> home.domain + home.animePath
                }
                // All four requests are built the same way, each with the same Accept headers and
                // the fragment's Client-Secret and Client-Id values.
                val requestBuilder = HeaderBuilder()
                requestBuilder.url(url)
                requestBuilder.addHeader("Accept", "application/json")
                requestBuilder.addHeader("Accept", "application/*+json")
                requestBuilder.addHeader("Client-Secret", home.clientSecret)
                val request = jw.o(requestBuilder, "Client-Id", home.clientId, requestBuilder)
                // Each callback gets its own one-element counter array, which can change in place,
                // together with the HttpCall and request it belongs to; no two requests share a
                // counter.
                val attempts = intArrayOf(0)
                httpCall.newCall(request).enqueue(CategoryHolder(home, attempts, httpCall, request, 2))
                val httpCall2 = HttpCall(HttpClientBuilder())
                val url2 = home.domain + home.moviePath
                val requestBuilder2 = HeaderBuilder()
                requestBuilder2.url(url2)
                requestBuilder2.addHeader("Accept", "application/json")
                requestBuilder2.addHeader("Accept", "application/*+json")
                requestBuilder2.addHeader("Client-Secret", home.clientSecret)
                val request2 = jw.o(requestBuilder2, "Client-Id", home.clientId, requestBuilder2)
                val attempts2 = intArrayOf(0)
                httpCall2.newCall(request2).enqueue(CategoryHolder(home, attempts2, httpCall2, request2, 4))
                val httpCall3 = HttpCall(HttpClientBuilder())
                val url3 = home.domain + home.ovaPath
                val requestBuilder3 = HeaderBuilder()
                requestBuilder3.url(url3)
                requestBuilder3.addHeader("Accept", "application/json")
                requestBuilder3.addHeader("Accept", "application/*+json")
                requestBuilder3.addHeader("Client-Secret", home.clientSecret)
                val request3 = jw.o(requestBuilder3, "Client-Id", home.clientId, requestBuilder3)
                val attempts3 = intArrayOf(0)
                httpCall3.newCall(request3).enqueue(CategoryHolder(home, attempts3, httpCall3, request3, 0))
                val httpCall4 = HttpCall(HttpClientBuilder())
                val url4 = home.domain + home.onaPath
                val requestBuilder4 = HeaderBuilder()
                requestBuilder4.url(url4)
                requestBuilder4.addHeader("Accept", "application/json")
                requestBuilder4.addHeader("Accept", "application/*+json")
                requestBuilder4.addHeader("Client-Secret", home.clientSecret)
                val request4 = jw.o(requestBuilder4, "Client-Id", home.clientId, requestBuilder4)
                val attempts4 = intArrayOf(0)
                httpCall4.newCall(request4).enqueue(CategoryHolder(home, attempts4, httpCall4, request4, 1))
                // The captions are Arabic labels for OVA, latest OVA and latest ONA. Each click
                // listener gets this task and a code, and code 2 is used for both the all tab and
                // the OVA row title.
                home.allTab.text = "الأوفا"
                home.tabText4.text = "احدث الأوفا"
                home.tabText5.text = "احدث الأونا"
                home.seriesTab.setOnClickListener(CategoryClickListener(this, 0))
                home.movieTab.setOnClickListener(CategoryClickListener(this, 1))
                home.allTab.setOnClickListener(CategoryClickListener(this, 2))
                home.searchIcon.setOnClickListener(CategoryClickListener(this, 3))
                // the OVA and ONA rows' titles open those rows' lists
                home.tabText4.setOnClickListener(CategoryClickListener(this, 2))
                home.tabText5.setOnClickListener(CategoryClickListener(this, 4))
            }

            9 -> {
                val cb = payload as CategoryHolder
                val home = cb.fragment
                home.adapter2 = ListAdapter(home.m(), 0, home.list2)
                home.recyclerView3.adapter = home.adapter2
                val rvEast = home.recyclerView3
                home.m()
                rvEast.layoutManager = LinearLayoutManager(home.m(), 0, false)
                home.adapter2.notifyDataSetChanged()
                home.recyclerView3.setHasFixedSize(true)
            }

            // Code 10 hands all of its work to SearchFragment.loadPage.
            10 -> SearchFragment.loadPage(payload as SearchFragment)
            11 -> {
                val pageCallback = payload as PageCallback
                val act = pageCallback.owner as Episeod_Activity_SM
                // Code 11 builds a client that goes through the HTTP proxy host and port stored on
                // the episode screen; Integer.parseInt throws NumberFormatException when the port
                // text is not a number, so no request is made. The reply goes to a
                // DispatchCallback with code 13.
                val clientBuilder = NetworkHelper.clientBuilderWithProxy(Proxy(Proxy.Type.HTTP, InetSocketAddress(act.proxyHost, Integer.parseInt(act.proxyPort))))
                clientBuilder.proxyAuthenticator(ProxyCallback(act, 0))
                clientBuilder.interceptors.add(HeaderInterceptor(0))
                val httpCall = HttpCall(clientBuilder)
                val requestBuilder = HeaderBuilder()
                requestBuilder.url(pageCallback.url)
                httpCall.newCall(HttpRequest(requestBuilder)).enqueue(DispatchCallback(act, 13))
            }

            12 -> {
                val cb = payload as ResultDispatcher
                val act = cb.target as Info_Activity_SM
                // Code 12 uses the config already held by MyApplication when there is one;
                // otherwise a TaskDispatcher with code 8 for this screen is passed to g_2(9).A.
                val config = (act.application as MyApplication).config
                if (config != null) {
                    act.applyConfig(config)
                } else {
                    g_2(9).A(TaskDispatcher(act, 8))
                }
            }

            13 -> {
                val act = payload as Info_Activity_SM
                // Code 13 sets up the proxy the same way as code 11, but
                // NetworkHelper.buildWithInterceptor adds the interceptor and returns the
                // HttpCall.
                val clientBuilder = NetworkHelper.clientBuilderWithProxy(Proxy(Proxy.Type.HTTP, InetSocketAddress(act.proxyHost, Integer.parseInt(act.proxyPort))))
                clientBuilder.proxyAuthenticator(DispatchCallback(act, 18))
                val interceptor = RequestInterceptor(act, 18)
                val httpCall = NetworkHelper.buildWithInterceptor(clientBuilder.interceptors, interceptor, clientBuilder)
                var detailUrl: String? = act.intent.getStringExtra("detailUrl")
                // Keep only the path and query of the detail link; the host comes from baseUrl
                try {
                    val url = URL(detailUrl)
                    url.host
                    val path = url.path
                    val query = url.query
                    var pathPart = ""
                    if (path != null) {
                        pathPart = path
                    }
                    detailUrl = if (query != null) "$pathPart?$query" else pathPart
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                }
                val pageUrl = act.baseUrl + detailUrl
                Log.d("pageurl", pageUrl)
                val request = HttpRequest(LogHelper.requestBuilder(pageUrl))
                val attempts = intArrayOf(0)
                // The reply goes to a ScrapeCallback tagged 25, which gets a fresh counter along
                // with the call and request.
                httpCall.newCall(request).enqueue(ScrapeCallback(act, attempts, httpCall, request, 25))
            }

            14 -> {
                val act2 = (payload as ScrapeCallback).context as Info_Activity_SM
                // Code 14 passes the SM info screen to Info_Activity_SM.onDataLoaded.
                Info_Activity_SM.onDataLoaded(act2)
            }

            15 -> {
                // Code 15 hides both progress views, then has List_Activity_SM.updateList refresh
                // the SM list.
                val act = (payload as ScrapeCallback).context as List_Activity_SM
                act.progressBar.visibility = 8
                (act as List_Activity_SM).loadMoreProgress.visibility = 8
                List_Activity_SM.updateList(act as List_Activity_SM)
            }

            // Codes 16 to 20 each hide a loading animation and differ only in the holder type that
            // carries the screen.
            16 -> (payload as ViewHolder).activity.loadingAnimation.visibility = 8
            17 -> (payload as ViewHolder).activity.loadingAnimation.visibility = 8
            18 -> (payload as FilmUrlCallback).activity.loadingAnimation.visibility = 8
            19 -> (payload as ViewHolderPair).activity.loadingAnimation.visibility = 8
            20 -> (payload as ViewHolderPair).activity.loadingAnimation.visibility = 8
            21 -> {
                val cb = payload as AnimationCallbackState
                val act = cb.fragment
                // Codes 21, 22 and 23 repeat codes 9, 6 and 7 on the animation fragment, with the
                // same list and row pairs, but pass 2 as the adapter's second argument.
                act.adapter2 = ListAdapter(act.m(), 2, act.list2)
                act.recyclerView3.adapter = act.adapter2
                val movies = act.recyclerView3
                act.m()
                movies.layoutManager = LinearLayoutManager(act.m(), 0, false)
                act.adapter2.notifyDataSetChanged()
                act.recyclerView3.setHasFixedSize(true)
            }

            22 -> {
                val cb = payload as AnimationCallbackState
                val act = cb.fragment
                act.adapter3 = ListAdapter(act.m(), 2, act.list3)
                act.recyclerView4.adapter = act.adapter3
                val movies = act.recyclerView4
                act.m()
                movies.layoutManager = LinearLayoutManager(act.m(), 0, false)
                act.adapter3.notifyDataSetChanged()
                act.recyclerView4.setHasFixedSize(true)
            }

            23 -> {
                val cb = payload as AnimationCallbackState
                val act = cb.fragment
                act.adapter4 = ListAdapter(act.m(), 2, act.list4)
                act.recyclerView5.adapter = act.adapter4
                val movies = act.recyclerView5
                act.m()
                movies.layoutManager = LinearLayoutManager(act.m(), 0, false)
                act.adapter4.notifyDataSetChanged()
                act.recyclerView5.setHasFixedSize(true)
            }

            24 -> {
                val act2 = payload as AnimationActivity
                // Code 24 starts four proxied requests for the animation screen, each with its own
                // client, proxy authenticator, interceptor and callback sharing one tag. The
                // random pick uses tag 4, and the first, second and third sections use 1, 2 and 3;
                // any number outside 0 to 3 falls back to the third section.
                val clientBuilder = NetworkHelper.clientBuilderWithProxy(Proxy(Proxy.Type.HTTP, InetSocketAddress(act2.proxyHost, Integer.parseInt(act2.proxyPort))))
                clientBuilder.proxyAuthenticator(AnimationProxyCallback(act2, 4))
                clientBuilder.interceptors.add(AnimationInterceptor(4))
                val httpCall = HttpCall(clientBuilder)
                val randomInt = LogHelper.randomInt(4)
                val url = when (randomInt) {
                    0 -> act2.domain + act2.defaultPath
                    1 -> act2.domain + act2.firstSectionPath
                    2 -> act2.domain + act2.secondSectionPath
                    3 -> act2.domain + act2.thirdSectionPath
                    else -> act2.domain + act2.thirdSectionPath
                }
                val request = HttpRequest(LogHelper.requestBuilder(url))
                httpCall.newCall(request).enqueue(AnimationCallbackState(act2, intArrayOf(0), httpCall, request, 4))
                val clientBuilder2 = NetworkHelper.clientBuilderWithProxy(Proxy(Proxy.Type.HTTP, InetSocketAddress(act2.proxyHost, Integer.parseInt(act2.proxyPort))))
                clientBuilder2.proxyAuthenticator(AnimationProxyCallback(act2, 1))
                clientBuilder2.interceptors.add(AnimationInterceptor(1))
                val httpCall2 = HttpCall(clientBuilder2)
                val request2 = HttpRequest(LogHelper.requestBuilder(act2.domain + act2.firstSectionPath))
                httpCall2.newCall(request2).enqueue(AnimationCallbackState(act2, intArrayOf(0), httpCall2, request2, 1))
                val clientBuilder3 = NetworkHelper.clientBuilderWithProxy(Proxy(Proxy.Type.HTTP, InetSocketAddress(act2.proxyHost, Integer.parseInt(act2.proxyPort))))
                clientBuilder3.proxyAuthenticator(AnimationProxyCallback(act2, 2))
                clientBuilder3.interceptors.add(AnimationInterceptor(2))
                val httpCall3 = HttpCall(clientBuilder3)
                val request3 = HttpRequest(LogHelper.requestBuilder(act2.domain + act2.secondSectionPath))
                httpCall3.newCall(request3).enqueue(AnimationCallbackState(act2, intArrayOf(0), httpCall3, request3, 2))
                val clientBuilder4 = NetworkHelper.clientBuilderWithProxy(Proxy(Proxy.Type.HTTP, InetSocketAddress(act2.proxyHost, Integer.parseInt(act2.proxyPort))))
                clientBuilder4.proxyAuthenticator(AnimationProxyCallback(act2, 3))
                clientBuilder4.interceptors.add(AnimationInterceptor(3))
                val httpCall4 = HttpCall(clientBuilder4)
                val request4 = HttpRequest(LogHelper.requestBuilder(act2.domain + act2.thirdSectionPath))
                httpCall4.newCall(request4).enqueue(AnimationCallbackState(act2, intArrayOf(0), httpCall4, request4, 3))
                // The all tab gets the Arabic "Animation" caption, and the four tab listeners get
                // this task with codes 0 to 3.
                act2.allTab.text = "الأنيميشن"
                act2.seriesTab.setOnClickListener(AnimationClickListener(this, 0))
                act2.movieTab.setOnClickListener(AnimationClickListener(this, 1))
                act2.allTab.setOnClickListener(AnimationClickListener(this, 2))
                act2.searchIcon.setOnClickListener(AnimationClickListener(this, 3))
            }

            25 -> {
                val act2 = payload as AnimationLoader
                // Code 25 clears the items and resets the page counter before any request goes
                // out, then asks first for the plain section URL and then for the same URL with
                // pageParam appended.
                act2.items.clear()
                act2.pageCounter.set(0)
                val str = "${act2.baseUrl}${act2.sectionPath}${act2.querySuffix}"
                val str2 = "${act2.baseUrl}${act2.sectionPath}${act2.querySuffix}${act2.pageParam}"
                act2.requestPage(str)
                act2.requestPage(str2)
            }

            26 -> {
                val act2 = payload as Episeod_Activity_SO
                // Code 26 shows the empty view only when there are no episodes. On the first run
                // it creates the adapter with its layout manager and fixed size; later runs only
                // notify it, so it must be bound to the same episodes list.
                if (!act2.episodes.isEmpty()) act2.emptyView.visibility = 8
                else act2.emptyView.visibility = 0
                act2.progressBar.visibility = 8
                val adapter = act2.adapter
                if (adapter == null) {
                    act2.adapter = ListAdapterFactory(act2, act2.episodes, 16)
                    act2.recyclerView.layoutManager = act2.layoutManager
                    act2.recyclerView.adapter = act2.adapter
                    act2.recyclerView.setHasFixedSize(true)
                } else adapter.notifyDataSetChanged()
                act2.loadingView.visibility = 8
            }

            // Code 27 makes the SO episode screen's empty view visible (0 is View.VISIBLE).
            27 -> ((payload as ScrapeCallback).context as Episeod_Activity_SO).emptyView.visibility = 0
            28 -> {
                val cb = payload as DetailsDispatcher
                val act = cb.target as Info_Activity_SO
                val config = (act.application as MyApplication).config
                if (config != null) {
                    act.applyConfig(config)
                } else {
                    g_2(9).A(ResultCallback(act, 19))
                }
            }

            else -> {
                // Every code not matched above, including 29 and negative values, ends here and
                // needs a ScrapeCallback whose context is a List_Activity_SO.
                val cb = payload as ScrapeCallback
                val act = cb.context as List_Activity_SO
                act.progressBar.visibility = 8
                (act as List_Activity_SO).loadMoreProgress.visibility = 8
                // The first load sets up the list; later loads append the new page
                if (act.loadCount == 0) {
                    // The adapter is built over items with 3 as its second argument; loadCount
                    // grows on every run, so only the first run takes this setup branch.
                    act.adapter = ListAdapter(act, 3, act.items)
                    act.recyclerView.layoutManager = act.layoutManager
                    act.recyclerView.adapter = act.adapter
                } else {
                    // Page 1 is not appended again, so newItems is added only for later pages.
                    // Once currentPage reaches totalPages (5 of 5, for example), isLastPage is
                    // set, and isLoading is cleared either way.
                    if (act.currentPage != 1) {
                        act.adapter.addItems(act.newItems)
                    }
                    val act2 = act as List_Activity_SO
                    if (act2.currentPage >= act2.totalPages) act2.isLastPage = true
                    act2.isLoading = false
                }
                (act as List_Activity_SO).loadCount++
            }
        }
    }
}
