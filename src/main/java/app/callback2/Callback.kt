/*
 * Routes many unrelated callback interfaces through one class that holds a single target object
 * and an integer kind chosen at construction. Each overridden method casts target to the type that
 * interface or kind expects, so a target of the wrong type fails with ClassCastException at the
 * cast. Fetched HTML page bodies arrive in l and request failures in m, and the kind picks which
 * video host parser or error reporter runs. Other methods forward menu, font, profile installer
 * and WebView message events to target, post activity updates to the UI thread, and write Lottie
 * network cache files under the directory from networkCacheDir.
 */
package app.callback2

import android.content.ClipDescription
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.h2_2
import androidx.appcompat.widget.n_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.work.impl.WorkDatabase
import com.app.cimacloud.Server_BN.Activity.Info_Activity_BN
import com.app.cimacloud.Server_BN.Activity.Server_Activity_BN
import com.app.cimacloud.Server_BO.Activity.Info_Activity_BO
import com.app.cimacloud.Server_BO.Activity.List_Activity_BO
import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO
import com.applovin.impl.jw
import com.google.android.gms.internal.measurement.n3_2
import d1.e_2
import androidx.core.provider.FontsContractCompat
import extractors.DoodStreamHelper
import extractors.ServerListener
import extractors.VideoListListener
import extractors.VideoUrlListener
import app.video.scrape.HostExtractor
import hosts.ZidlionsHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationHandler
import java.security.SecureRandom
import java.util.Random
import java.util.concurrent.Executor
import java.util.regex.Pattern
import k.b0_2
import k.h_2
import androidx.appcompat.view.menu.SubMenuBuilder as i0_2
import k.m_2
import androidx.appcompat.view.menu.MenuBuilder as o_2
import app.ads.AppConfig as ConfigResult
import app.ads.ApiResponse as DataResult
import app.ads.DataLoadListener as LoadCallback
import app.ads.ConfigLoadListener as ResultCallback
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.airbnb.lottie.network.FileExtension
import x2.f_2
import x2.p_2

/**
 * The kind value is the only thing that separates the overloaded behaviours of l, m,
 * onConfigLoaded and onError, so it must match the concrete type stored in target.
 */
open class Callback(@JvmField val target: Any?, @JvmField val kind: Int) : m_2, h2_2, b0_2, f0.m_2, e_2,
    WebMessageListenerBoundaryInterface, d3.a_2, ResultCallback, LoadCallback {

    /**
     * Fixes kind at 18 for a WorkDatabase target.
     */
    constructor(workDatabase: WorkDatabase) : this(workDatabase, 18)

    /**
     * Fixes kind at 7 for a glide d_2 target, which may be null.
     */
    constructor(glide: com.bumptech.glide.d_2?) : this(glide, 7)

    /**
     * Wraps the handler in f_2 before storing it, so target is the wrapper rather than the Handler
     * itself, with kind 19.
     */
    constructor(handler: Handler) : this(f_2(handler), 19)

    /**
     * The !! operators throw NullPointerException when contentUri or description is null, while
     * linkUri may stay null; kind is 12.
     */
    constructor(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) : this(
        androidx.core.view.inputmethod.InputContentInfoCompat(contentUri!!, description!!, linkUri),
        12
    )

    companion object {
        @JvmStatic
        fun cacheFileName(url: String, extension: FileExtension, isTemp: Boolean): String {
            val builder = StringBuilder("lottie_cache_").append(url.replace(Regex("\\W+"), ""))
            val ext = extension.extension
            // With isTemp the extension follows ".temp", so a JSON entry is written as
            // "lottie_cache_httpsabcjson.temp.json" and the final name is the same without
            // ".temp".
            return builder.append(if (isTemp) ".temp$ext" else ext).toString()
        }
    }

    /**
     * Kinds 26, 27 and 28 map to three activity types, and any other kind is treated as
     * Server_Activity_BO; the config is handed to an ActionRunnable with codes 8, 13, 15 or 16 on
     * the UI thread.
     */
    final override fun onConfigLoaded(config: ConfigResult) {
        when (kind) {
            26 -> (target as Server_Activity_BN).runOnUiThread(app.task.ActionRunnable(this, 8, config))
            27 -> (target as Info_Activity_BO).runOnUiThread(app.task.ActionRunnable(this, 13, config))
            28 -> (target as List_Activity_BO).runOnUiThread(app.task.ActionRunnable(this, 15, config))
            else -> (target as Server_Activity_BO).runOnUiThread(app.task.ActionRunnable(this, 16, config))
        }
    }

    /**
     * Sends a GET request with a fixed desktop User-Agent header; the response goes to an oe.c_2
     * listener built from this callback with code 22.
     */
    fun requestPage(url: String) {
        val request: requests.HttpRequest = jw.c(
            url, "User-Agent",
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/71.0.3578.99 Safari/537.36"
        )
        requests.HttpClient(request).execute(oe.c_2(this, 22))
    }

    /**
     * When a submenu closes, its root menu is closed too, and the close is then passed on to the
     * presenter's own callback if one is set.
     */
    final override fun b(menu: o_2, allClosing: Boolean) {
        if (menu is i0_2) {
            menu.rootMenu.close(false)
        }
        val callback: b0_2? = (target as n_2).g
        callback?.b(menu, allClosing)
    }

    /**
     * Returns the weight of a FontsContractCompat.FontInfo; any other argument type throws.
     */
    final override fun c(font: Any?): Int {
        return (font as FontsContractCompat.FontInfo).weight
    }

    /**
     * Returns false without recording anything when the menu is the presenter's own d menu;
     * otherwise the opened submenu's item id is stored before delegating.
     */
    final override fun d(subMenu: o_2): Boolean {
        val presenter = target as n_2
        if (subMenu === presenter.d) {
            return false
        }
        // This cast throws if a menu other than d is not a SubMenuBuilder.
        presenter.openSubMenuId = (subMenu as i0_2).item.itemId
        val callback: b0_2? = presenter.g
        return callback?.d(subMenu) ?: false
    }

    /**
     * Only logs that the diagnostic profile is compressed.
     */
    final override fun e() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Never consumes a menu item selection.
     */
    final override fun f(menu: o_2, item: MenuItem): Boolean {
        return false
    }

    /**
     * Forwards the code and data to the shared aj.b_2.b handler first, then sets the code as the
     * receiver's broadcast result.
     */
    final override fun g(code: Int, data: Any?) {
        aj.b_2.b.g(code, data)
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Reports WEB_MESSAGE_LISTENER as the only supported boundary feature.
     */
    final override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER")
    }

    /**
     * Hover handling for a cascading popup drops every pending message on the handler, then looks
     * up the hovered menu by identity in the k_3 list.
     */
    final override fun h(menu: o_2, item: MenuItem) {
        val popup = target as k.i_2
        val handler: Handler = popup.i
        handler.removeCallbacksAndMessages(null)
        val size = popup.k_3.size
        var index = 0
        while (true) {
            // Reaching the end of the list without a match sets index to -1, so a menu the popup
            // does not track is ignored.
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (popup.k_3.get(index) as h_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // With three entries and the menu at index 1, nextInfo becomes entry 2; a match at index 2
        // leaves nextInfo null.
        index++
        val nextInfo: h_2? = if (index < popup.k_3.size) popup.k_3.get(index) as h_2 else null
        val runnable = k.g_2(this, nextInfo, item, menu, 0)
        // The runnable is posted 200 ms ahead with the menu as its token, which lets i cancel just
        // this menu's pending work.
        val time = SystemClock.uptimeMillis() + 200L
        popup.i.postAtTime(runnable, menu, time)
    }

    /**
     * Removes only callbacks tokened with this menu, leaving those for other menus queued.
     */
    final override fun i(menu: o_2, item: MenuItem) {
        (target as k.i_2).i.removeCallbacksAndMessages(menu)
    }

    /**
     * Uses feature id 108 for open and close, while onPreparePanel is asked with id 0; the menu is
     * opened only when that preparation returns true.
     */
    final override fun j(menu: o_2) {
        val actionBar = target as g.i0_2
        val menuView: ActionMenuView? = actionBar.h.a.b
        val overflowShowing = if (menuView != null) {
            // ActionMenuView asks its own presenter, false while it has none.
            menuView.isOverflowMenuShowing
        } else {
            false
        }
        if (overflowShowing) {
            actionBar.i.onPanelClosed(108, menu)
        } else if (actionBar.i.onPreparePanel(0, null, menu)) {
            actionBar.i.onMenuOpened(108, menu)
        }
    }

    final override fun k(font: Any?): Boolean {
        return (font as FontsContractCompat.FontInfo).isItalic
    }

    /**
     * Parses a fetched page body; the branch is chosen by kind.
     */
    final override fun l(data: String) {
        when (kind) {
            20 -> {
                val builder = t.h_2.b(data)
                val message = target as DoodStreamHelper
                val random: Random = SecureRandom()
                val randomPart = StringBuilder(10)
                // Each of the 10 characters is drawn with nextInt(62), which covers every index of
                // the 62-character alphabet.
                for (i in 0 until 10) {
                    randomPart.append(
                        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"[random.nextInt(62)]
                    )
                }
                // The result is the builder text, then 10 random characters, then urlSuffix, then
                // the current Unix time in whole seconds.
                val finalUrl = builder.append(randomPart.toString()).append(message.urlSuffix as String)
                    .append(System.currentTimeMillis() / 1000L).toString()
                a3.e_2.x("Extracted Video URL: ", finalUrl, "DoodStream")
                (message.listener as ServerListener).onServerFound(finalUrl, "سيرفر :  DO")
            }

            21 -> {
                val listener = target as oe.c_2
                val list = ArrayList<Array<String?>>()
                var options: String? = null
                // Only the first data-options attribute is read; its HTML entities are decoded
                // before the value is parsed as JSON.
                val matcher = Pattern.compile("data-options=\"(.*?)\"", Pattern.MULTILINE).matcher(data)
                if (matcher.find()) {
                    val raw = matcher.group(1)
                    options = if (Build.VERSION.SDK_INT >= 24) {
                        d1.a_2.g(raw).toString()
                    } else {
                        Html.fromHtml(raw).toString()
                    }
                }
                if (options != null) {
                    try {
                        // metadata is itself a JSON string, so it is parsed a second time to reach
                        // the videos array.
                        val metadata: String = JSONObject(options).getJSONObject("flashvars").getString("metadata")
                        val videos: JSONArray = JSONObject(metadata).getJSONArray("videos")
                        var index = 0
                        while (index < videos.length()) {
                            val entry = arrayOfNulls<String>(2)
                            // Each entry holds the stream URL at index 0 and a quality label at
                            // index 1.
                            val url: String = videos.getJSONObject(index).getString("url")
                            // Map the host's quality labels to resolutions
                            val quality: String = videos.getJSONObject(index).getString("name")
                                .replaceFirst("mobile", "144p")
                                .replaceFirst("lowest", "240p")
                                .replaceFirst("low", "360p")
                                .replaceFirst("sd", "480p")
                                .replaceFirst("hd", "720p")
                                .replaceFirst("full", "1080p")
                                .replaceFirst("quad", "2000p")
                                .replaceFirst("ultra", "4000p") + " جودة"
                            entry[0] = url
                            entry[1] = quality
                            Log.d("OkruHelper", "Extracted URL: $url")
                            list.add(entry)
                            index++
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // An empty list reports "No video found." and a missing listener means nothing is
                // reported.
                val callback = listener.c as VideoListListener?
                if (callback != null && !list.isEmpty()) {
                    callback.onVideosFound(list)
                } else if (callback != null) {
                    callback.onFailure("No video found.")
                }
            }

            // Sources are passed to helper.second only when the list is non-empty and second is
            // set; any exception is printed and swallowed.
            22 -> {
                try {
                    val helper = target as HostExtractor
                    val captions = HostExtractor.extractStardimaSources(helper, data)
                    if (captions != null && !captions.isEmpty() && (helper.second as n3_2?) != null) {
                        (helper.second as n3_2).r(captions)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                val helper = target as ZidlionsHelper
                var streamUrl: String? = null
                // The pattern needs this exact spacing and quoting, and only the first file URL is
                // captured.
                val result = Pattern.compile(
                    "sources: \\[\\{file:\"([^\"]+)\"\\}\\]",
                    Pattern.MULTILINE
                ).matcher(data)
                if (result.find()) {
                    streamUrl = result.group(1)
                    a3.e_2.x("Extracted URL: ", streamUrl, "ZidlionsHelper")
                }
                // A URL found with no listener falls through to the error path, which then also
                // has no listener and does nothing.
                if (streamUrl != null) {
                    val callback = helper.listener as VideoUrlListener?
                    if (callback != null) {
                        callback.onVideoUrl(streamUrl)
                        return
                    }
                }
                val callback = helper.listener as VideoUrlListener?
                callback?.onError("No video URL found!")
            }
        }
    }

    /**
     * Failure reporting mirrors the kinds in l; kind 20 only logs, and the other kinds forward or
     * log the request error message.
     */
    final override fun m(response: requests.RequestError) {
        when (kind) {
            20 -> Log.e("DoodStream", "Error fetching final video URL")
            21 -> {
                val request = (target as oe.c_2).c as VideoListListener?
                request?.onFailure(response.message)
            }

            22 -> jw.r(response, StringBuilder("Error: "), "stardimaEvalHelper")
            else -> {
                val callback = (target as ZidlionsHelper).listener as VideoUrlListener?
                callback?.onError("Failed to fetch data: " + response.message)
            }
        }
    }

    /**
     * Every kind treats target as Info_Activity_BN and posts code 7.
     */
    final override fun onDataLoaded(response: DataResult) {
        (target as Info_Activity_BN).runOnUiThread(app.task.ActionRunnable(this, 7, response))
    }

    /**
     * Kinds 25 to 28 each post a different runnable with code 1 to their activity, and any other
     * kind is treated as Server_Activity_BO.
     */
    final override fun onError(e: String?) {
        when (kind) {
            25 -> (target as Info_Activity_BN).runOnUiThread(i3.c_2(this, 1))
            26 -> (target as Server_Activity_BN).runOnUiThread(i3.h_2(this, 1))
            27 -> (target as Info_Activity_BO).runOnUiThread(m3.h_2(this, 1))
            28 -> (target as List_Activity_BO).runOnUiThread(m3.m_2(this, 1))
            else -> (target as Server_Activity_BO).runOnUiThread(m3.v_2(this, 1))
        }
    }

    final override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        // The raw InvocationHandler is wrapped as a typed boundary proxy so its data and ports can
        // be read.
        val boundaryMessage =
            aj.b_2.d(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val ports: Array<InvocationHandler> = boundaryMessage.ports
        val portArray = arrayOfNulls<oe.c_2>(ports.size)
        for (i in ports.indices) {
            // Each message port handler is wrapped in its own oe.c_2, one per incoming port.
            portArray[i] = oe.c_2(ports[i])
        }
        // webkit 1.4.0 (the newest the registry serves) has no array-buffer payloads: string data only
        val compatMessage: u1.c_2? = u1.c_2(boundaryMessage.data)
        if (compatMessage != null) {
            val proxy: IsomorphicObjectBoundaryInterface =
                aj.b_2.d(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
            // getOrCreatePeer returns an existing JavaScriptReplyProxyImpl for this proxy when
            // there is one, so repeated messages from one frame reuse the same reply object.
            val peer = proxy.getOrCreatePeer(v1.g_2(proxy, 0)) as androidx.webkit.internal.JavaScriptReplyProxyImpl
            (target as androidx.webkit.WebViewCompat.WebMessageListener).onPostMessage(view, compatMessage, sourceOrigin, isMainFrame, peer)
        }
    }

    fun networkCacheDir(): File {
        val provider = target as j.a_2
        val dir = File(provider.b.cacheDir, "lottie_network_cache")
        // A plain file at the cache path is deleted so that a directory can be created there; the
        // results of delete and mkdirs are not checked.
        if (dir.isFile) {
            dir.delete()
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    fun postResponse(request: x2.l_2, response: p_2?, runnable: androidx.appcompat.widget.j_2?) {
        // The l flag is set while holding the lock on request.g, before the marker is added and
        // the delivery is queued.
        synchronized(request.g) {
            request.l = true
        }
        request.a("post-response")
        (target as Executor).execute(k0.a_2(request, response, runnable, 6))
    }

    @Throws(IOException::class)
    fun writeTempCacheFile(url: String, stream: InputStream, extension: FileExtension): File {
        val fileName = cacheFileName(url, extension, true)
        val file = File(networkCacheDir(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            stream.close()
        }
        return file
    }
}
