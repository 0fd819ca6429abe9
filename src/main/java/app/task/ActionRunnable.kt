package app.task

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.d_2
import androidx.appcompat.widget.j_2
import androidx.profileinstaller.ProfileInstallerInitializer
import app.ads.ApiResponse
import app.ads.AppConfig
import app.ads.ScrapeCallback
import app.callback2.Callback
import app.callbacks2.ListDiffCallback
import app.callbacks2.ResultRouter
import app.callbacks2.UiTaskRunnable
import app.concurrent.CancellableFuture
import app.detail.async.CallbackDispatcher
import app.detail.async.ResponseHandler
import androidx.recyclerview.widget.DiffUtil
import app.cm.model.CmItem
import app.episodes.EpisodeItem
import app.futures.CancelledState
import app.futures.ResultFuture
import detail.DetailFragment
import app.home.HomeFragment
import app.home.HomeFragmentRef
import app.home.banner.ListAdapterFactory
import org.jsoup.Jsoup as HtmlParser
import app.listeners.Listener
import app.profile.AsyncHandlerFactory
import app.profile.ContextTask
import app.requests.FutureRequest
import app.scrape.MultiTaskWorker
import app.shows.ActivityHost
import app.shows.DramaServerFragment
import app.shows.FragmentCallback
import app.trackers.ListenerHolder
import app.videos.VideoItem

import app.callback.ResponseCallback
import app.callback.MoHomeFragment
import app.work.LinkCollector
import app.wrappers.InfoActivityWrapper
import com.app.cimacloud.Server_BN.Activity.Episeod_Activity_BN
import com.app.cimacloud.Server_BN.Activity.Info_Activity_BN
import com.app.cimacloud.Server_BN.Activity.Server_Activity_BN
import com.app.cimacloud.Server_BO.Activity.Episeod_Activity_BO
import com.app.cimacloud.Server_BO.Activity.Info_Activity_BO
import com.app.cimacloud.Server_BO.Activity.List_Activity_BO
import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO
import com.app.cimacloud.Server_CM.Activity.Episeod_Activity_CM
import com.app.cimacloud.Server_CM.Activity.Info_Activity_CM
import com.app.cimacloud.Server_CM.Activity.Server_Activity_CM
import com.app.cimacloud.Server_DS.Activity.Info_Activity_DS
import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.Random

// Runs one of several deferred tasks; kind selects which one.
class ActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val argument: Any?) : Runnable {
    /**
     * Dispatches on kind and casts target and argument to the types that branch expects. A
     * mismatched pair fails with ClassCastException at that cast. Every kind outside 0 to 28,
     * negative ones included, falls into the else branch.
     */
    override fun run() {
        when (kind) {
            0 -> (target as com.bumptech.glide.d_2).v(argument as Typeface?)
            1 -> {
                val self = target as ProfileInstallerInitializer
                // On API 28 and above the handler comes from AsyncHandlerFactory, otherwise it is
                // a plain Handler; both are bound to the main looper.
                val context = argument as Context?
                val handler = if (Build.VERSION.SDK_INT >= 28) AsyncHandlerFactory.createAsync(Looper.getMainLooper())
                else Handler(Looper.getMainLooper())
                // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999 and the delay lands
                // between 5000 and 5999 milliseconds.
                val delay = 5000 + Random().nextInt(Math.max(1000, 1))
                // ContextTask receives the argument context as is; it is not checked for null
                // here.
                handler.postDelayed(ContextTask(context, 0), delay.toLong())
            }
            2 -> {
                val collector = target as LinkCollector
                // The future is touched only when the collector's state is CancelledState, and
                // only then is the argument dereferenced with !!. In any other state this branch
                // does nothing.
                val future = argument as CancellableFuture<*>?
                if (collector.state.value is CancelledState) {
                    future!!.cancel(true)
                }
            }
            3 -> {
                val listeners = target as List<Listener>
                val holder = argument as ListenerHolder
                // holder.value is read again on each pass, so each listener stores, and is
                // notified with, the value current at its turn. An empty list does nothing.
                for (listener in listeners) {
                    val result = holder.value
                    listener.result = result
                    listener.onNotify(listener.key, result)
                }
            }
            4 -> {
                val request = target as FutureRequest
                val future = argument as ResultFuture<Any?>
                // Cancellation is checked first, so a cancelled request never calls produce().
                // Otherwise the future is completed with whatever produce() returns, computed on
                // the thread running this task.
                if (request.state.value is CancelledState) {
                    future.cancel(true)
                } else {
                    future.complete(request.producer.produce())
                }
            }
            5 -> {
                val activity = target as Episeod_Activity_BN
                val mainHandler = argument as Handler
                val bannedWords = Episeod_Activity_BN.bannedWords
                val html = StringBuilder()
                // Any IOException while opening or reading posts showLoadError through the handler
                // and returns, so no episodes are parsed or added.
                try {
                    // Reads the cached page from the activity's private files. readLine drops line
                    // terminators, so the lines are joined with no separator between them.
                    val inputStream = activity.openFileInput("cached_response_bn.txt")
                    val reader = BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
                    var line: String?
                    while (reader.readLine().also { line = it } != null) html.append(line)
                    reader.close()
                    inputStream.close()
                } catch (e: IOException) { e.printStackTrace(); mainHandler.post { activity.showLoadError() }; return }
                val htmlContent = html.toString()
                System.out.println("html : $htmlContent")
                val doc = HtmlParser.parse(htmlContent)
                // Links and titles come from two separate selections and are paired by position,
                // so the i-th title goes with the i-th link. The loop count follows the link
                // selection; a missing title at index i makes eq(i) an empty selection whose text
                // is empty.
                val emt = doc.select(activity.linkSelector)
                val emt11 = doc.select(activity.titleSelector)


                for (i in 0..<emt.size) {
                    val c_name: String? = emt11.eq(i).text()
                    var c_url: String? = emt.eq(i).attr("href")
                    // Any href without "https:" is treated as relative and prefixed with baseUrl
                    // and a slash: baseUrl B with href ep/3 becomes B/ep/3. A missing href, which
                    // attr returns as an empty string, becomes B/.
                    if(c_url != null && !c_url.contains("https:")){
                        c_url = ""+java.lang.StringBuilder().append(activity.baseUrl).append(
                            "/"
                        )
                            .append(c_url)
                    }
                    Log.d("title_eps",c_name!!)
                    Log.d("Detail_Eps",c_url!!)
                    // Each episode copies the show's title, link and type, and showImage fills
                    // both of its image slots.
                    activity.episodes.add(EpisodeItem(c_name!!, c_url,activity.showTitle,activity.showImage,
                        activity.showLink, activity.showImage, activity.showType))
                }
                // Posted only after the loop ends, so whatever runs on the handler sees the
                // complete episodes list.
                mainHandler.post(d_2(activity, 10)) }
            6 -> {
                val self = target as InfoActivityWrapper
                // Kinds 6, 8, 10, 11, 13, 15, 16, 18, 19, 21, 23, 25, 26 and 27 all end in
                // applyConfig with the AppConfig argument. They differ only in which wrapper holds
                // the host and what type that host is cast to.
                val config = argument as AppConfig
                val activity = self.host as Info_Activity_BN
                val bannedWords = Info_Activity_BN.bannedWords

                activity.applyConfig(config)
            }
            7 -> {
                val self = target as Callback
                // Kinds 7, 9, 14, 17, 22, 24 and 28 read one link field from ApiResponse, log it
                // and pass it to a runnable run on the UI thread. The !! in the log call throws
                // before anything is posted when the field is null.
                val response = argument as ApiResponse
                val activity: Activity = self.target as Info_Activity_BN
                val bannedWords3 = Info_Activity_BN.bannedWords
                val link = response.arabicToonsHome
                Log.d("arabictoons_home", link!!)
                activity.runOnUiThread(j_2(activity, 18, link))
            }
            8 -> {
                val self = target as Callback
                val config = argument as AppConfig
                val activity = self.target as Server_Activity_BN
                val bannedWords = Server_Activity_BN.bannedWords
                activity.applyConfig(config)
            }
            9 -> {
                val self = target as HomeFragmentRef
                val response = argument as ApiResponse
                val bannedWords4 = DetailFragment.bannedWords
                val fragment = self.fragment
                val link = response.arabicToonsHome
                Log.d("arabictoons_home", link!!)
                // k() is checked before use. When it returns null the link is only logged and
                // nothing is posted.
                if (fragment.k() != null) {
                    fragment.k().runOnUiThread(j_2(fragment, 22, link))
                }
            }
            10 -> {
                val self = target as HomeFragmentRef
                val config = argument as AppConfig
                val bannedWords = DetailFragment.bannedWords
                val fragment = self.fragment
                fragment.applyConfig(config)
            }
            11 -> {
                // This is the same wrapper type as kind 6, but here its host must be a
                // HomeFragment rather than Info_Activity_BN.
                val self = target as InfoActivityWrapper
                val config = argument as AppConfig
                val fragment = self.host as HomeFragment
                fragment.applyConfig(config)
            }
            12 -> {
                val self = target as ScrapeCallback
                // element type follows the activity's list
                val thumbnails = argument as List<Nothing>?
                val activity = self.context as Episeod_Activity_BO
                val existingAdapter = activity.adapter
                val dataList = activity.items
                // A ListAdapterFactory is created and attached only on the first run. Later runs
                // reuse the stored adapter and call notifyDataSetChanged on it before the diff
                // below is dispatched.
                if (existingAdapter == null) {
                    val newAdapter = ListAdapterFactory(activity, dataList, 1)
                    activity.adapter = newAdapter
                    activity.recyclerView.setAdapter(newAdapter)
                } else {
                    existingAdapter.notifyDataSetChanged()
                }
                activity.recyclerView.setLayoutManager(activity.layoutManager)
                activity.recyclerView.setHasFixedSize(true)
                // The diff is computed while dataList still holds the old rows, so it has to run
                // before clear and addAll; in the other order the new list would be diffed against
                // itself. Going from 3 old rows to 5 new ones, the computed changes go to
                // activity.adapter, which is non-null by this point.
                val diffResult = DiffUtil.calculateDiff(ListDiffCallback((0), dataList, thumbnails))
                dataList.clear()
                dataList.addAll(thumbnails!!)
                diffResult.dispatchUpdatesTo(activity.adapter)
                // Visibility follows the new contents: zero rows shows emptyView and any rows hide
                // it. Either way the progress view is hidden and the list is shown and scrolled to
                // the top.
                if (dataList.isEmpty()) activity.emptyView.setVisibility(View.VISIBLE)
                else activity.emptyView.setVisibility(View.GONE)
                activity.progressView.setVisibility(View.GONE)
                activity.recyclerView.setVisibility(View.VISIBLE)
                activity.recyclerView.scrollToPosition((0))
            }
            13 -> {
                val self = target as Callback
                val config = argument as AppConfig
                val activity = self.target as Info_Activity_BO
                val bannedWords = Info_Activity_BO.bannedWords
                activity.applyConfig(config)
            }
            14 -> {
                val self = target as InfoActivityWrapper
                val response = argument as ApiResponse
                val activity: Activity = self.host as Info_Activity_BO
                val bannedWords2 = Info_Activity_BO.bannedWords
                val title = response.movieWitcherSite
                Log.d("site_moviewitcher", title!!)
                activity.runOnUiThread(UiTaskRunnable(activity, title!!, 4))
            }
            15 -> {
                val self = target as Callback
                val config = argument as AppConfig
                val activity = self.target as List_Activity_BO
                val bannedWords = List_Activity_BO.bannedWords
                activity.applyConfig(config)
            }
            16 -> {
                val self = target as Callback
                val config = argument as AppConfig
                val activity = self.target as Server_Activity_BO
                val bannedWords = Server_Activity_BO.bannedWords
                activity.applyConfig(config)
            }
            17 -> {
                val self = target as ResponseCallback
                val response = argument as ApiResponse
                val bannedWords4 = MoHomeFragment.bannedWords
                val fragment = self.host
                val title = response.movieWitcherSite
                Log.d("witcher_home", title!!)
                if (fragment.k() != null) {
                    // As in kinds 9 and 24, the link is posted only when k() is non-null.
                    fragment.k().runOnUiThread(UiTaskRunnable(fragment, title!!, 15))
                }
            }
            18 -> {
                val self = target as ResponseCallback
                val config = argument as AppConfig
                val bannedWords = MoHomeFragment.bannedWords
                val fragment = self.host
                fragment.applyConfig(config)
            }
            19 -> {
                val self = target as ResultRouter
                val config = argument as AppConfig
                val fragment = self.target as ActivityHost
                val code = ActivityHost.requestCode
                fragment.applyConfig(config)
            }
            20 -> {
                val activity = target as Episeod_Activity_CM
                val mainHandler = argument as Handler
                val requestCode = Episeod_Activity_CM.requestCode
                val html = StringBuilder()
                try {
                    // This is the same cached-file read as kind 5, with the same separator-free
                    // joining. A failure posts showLoadError and returns without parsing.
                    val inputStream = activity.openFileInput("cached_response_cm.txt")
                    val reader = BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
                    var line: String?
                    while (reader.readLine().also { line = it } != null) html.append(line)
                    reader.close()
                    inputStream.close()
                } catch (e: IOException) { e.printStackTrace(); mainHandler.post { Episeod_Activity_CM.showLoadError(activity) }; return }
                val htmlContent = html.toString()
                System.out.println("html : $htmlContent")
                val doc = HtmlParser.parse(htmlContent)
                val emt = doc.select(activity.itemSelector)
                // One entry per a.dropdown-item across all the matched elements.
                for (i in emt.select("a.dropdown-item").indices) {
                    // The dropdown selection is run again for the url and again for the name on
                    // every pass. Both use index i, so each url and name come from the same
                    // anchor. Hrefs are stored as they are, with no base URL added, unlike kind 5.
                    val url = emt.select("a.dropdown-item").eq(i).attr("href")
                    val name = emt.select("a.dropdown-item").eq(i).text()
                    Log.d("detail2", url)
                    Log.d("name", name)
                    // coverUrl fills both image slots of CmItem.
                    activity.episodes.add(
                        CmItem(
                            name, url, activity.seriesName,
                            activity.coverUrl,
                            activity.sourceUrl,
                            activity.coverUrl
                        )
                    ) }
                // Posted after every anchor has been added to episodes.
                mainHandler.post(d_2(activity, 17)) }
            21 -> {
                val self = target as CallbackDispatcher
                val config = argument as AppConfig
                val activity = self.target as Info_Activity_CM
                val requestCode = Info_Activity_CM.requestCode
                activity.applyConfig(config)
            }
            22 -> {
                val self = target as ResultRouter
                val response = argument as ApiResponse
                val activity: Activity = self.target as Info_Activity_CM
                val requestCode = Info_Activity_CM.requestCode
                val link = response.coolCimaHome
                Log.d("coolcima_home", link!!)
                activity.runOnUiThread(UiTaskRunnable(activity, link, 28))
            }
            23 -> {
                val self = target as ResultRouter
                val config = argument as AppConfig
                val activity = self.target as Server_Activity_CM
                val requestCode = Server_Activity_CM.requestCode
                activity.applyConfig(config)
            }
            24 -> {
                val self = target as FragmentCallback
                val response = argument as ApiResponse
                val requestCode = ActivityHost.requestCode
                val fragment = self.fragment
                val link = response.coolCimaHome
                Log.d("coolcima_home", link!!)
                // As in kind 9, nothing is posted when k() returns null; the link has still been
                // logged.
                if (fragment.k() != null) {
                    fragment.k().runOnUiThread(ResponseHandler(fragment, link, 7))
                }
            }
            25 -> {
                val self = target as FragmentCallback
                val config = argument as AppConfig
                val requestCode = ActivityHost.requestCode
                val fragment = self.fragment
                fragment.applyConfig(config)
            }
            26 -> {
                val self = target as ResultRouter
                val config = argument as AppConfig
                val fragment = self.target as DramaServerFragment
                val code = DramaServerFragment.requestCode
                fragment.applyConfig(config)
            }
            27 -> {
                val self = target as CallbackDispatcher
                val config = argument as AppConfig
                val activity = self.target as Info_Activity_DS
                val requestCode = Info_Activity_DS.requestCode
                activity.applyConfig(config)
            }
            28 -> {
                val self = target as ResultRouter
                val response = argument as ApiResponse
                val activity: Activity = self.target as Info_Activity_DS
                val requestCode = Info_Activity_DS.requestCode
                val link = response.dramaSlayerHome
                // dramaSlayerHome is passed on without a !! assertion, unlike the other response
                // branches.
                Log.d("dramaslayera_home", link)
                activity.runOnUiThread(ResponseHandler(activity, link, 15))
            }
            else -> {
                val activity = target as Server_Activity_DS
                val fileCode = argument as String?
                val bannedWords6 = Server_Activity_DS.initialFlag
                try {
                    // The id is the text after the last slash with every question mark removed:
                    // a/b/xyz? gives xyz. A value with no slash keeps the whole string, because
                    // lastIndexOf returns -1 and the substring starts at 0.
                    val idFromUrl = fileCode!!.substring(fileCode!!.lastIndexOf("/") + 1).replace("?", "")
                    // A MultiTaskWorker is built from the activity's resolver settings, and
                    // resolveVideoUrl is called directly on the thread running this branch.
                    val finalMp4 = MultiTaskWorker(activity.resolverConfig, activity.resolverOptions).resolveVideoUrl(idFromUrl)
                    println("Vinovo URL: $finalMp4")
                    // The item is appended and refreshUi called only when resolution returns
                    // without throwing. The last slot holds the original fileCode, not the
                    // extracted id.
                    activity.items.add(VideoItem(finalMp4, "سيرفر : VN", activity.episodeTitle, activity.itemName, activity.detailUrl, fileCode!!))
                    activity.refreshUi()
                } catch (e: Exception) {
                    e.printStackTrace()
                    println("ErrorVinovo: " + e.message)
                }
            }
        }
    }
}
