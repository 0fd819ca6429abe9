/*
 * Handles the completion of each scraping HTTP request and picks one of fourteen branches by
 * callbackType, reading or updating the owner object given at construction. onResponse reads the
 * body and pulls out episodes, hash lists, stream variants or final redirect URLs, using regular
 * expressions, document objects or org.json. Each branch then either calls a listener held by the
 * owner or appends server items to the owner activity and posts runnables to its UI thread.
 * onFailure routes network errors by the same type code. The branches cast owner without checking,
 * so its runtime type must match callbackType.
 */
package app.scrape;

import android.util.Log;

import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;
import com.app.cimacloud.Server_FO.Activity.Server_Activity_FO;
import com.app.cimacloud.Server_FS.Activity.Episeod_Activity_FS;
import com.app.cimacloud.Server_HB.Activity.Episeod_Activity_HB;
import com.app.cimacloud.Server_HB.Activity.Server_Activity_HB;
import com.app.cimacloud.Server_JO.Activity.Episeod_Activity_JO;
import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;
import com.app.cimacloud.Server_MP.Activity.Server_Activity_MP;
import com.app.cimacloud.Server_SA.Activity.Server_Activity_SA;
import com.app.cimacloud.Server_SM.Activity.Episeod_Activity_SM;
import com.app.cimacloud.Server_YO.Activity.Server_Activity_YO;
import com.app.cimacloud.Server_ZO.Activity.Server_Activity_ZO;
import com.applovin.impl.jw;

import hls.StreamVariant;
import mpscrape.MP_Response;
import app.video.scrape.ServerHolder;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PageCallback implements okhttp3.Callback {

    /**
     * Read by both onFailure and onResponse to choose a branch; negative values reach the default
     * branch too, not only values above 12.
     */
    public final int callbackType;
    /**
     * Shared with the runnables built from this callback; its servers lists are appended to
     * directly from the OkHttp callback thread, before the UI runnable is posted.
     */
    public final Object owner;
    /**
     * The URL this request was made for; branches reuse it as a referer source, a base-URL source,
     * a prefix for episode URLs, or a value stored beside server items.
     */
    public final String url;

    /**
     * callbackType 0 and 1 expect a ServerHolder owner, 8 a FragmentDataHolder, 9 an MP_Response,
     * and the others an activity. Any value above 12 falls to the ZO branch.
     */
    public PageCallback(Object owner, String url, int callbackType) {
        this.callbackType = callbackType;
        this.owner = owner;
        this.url = url;
    }

    /**
     * Serves callbackType 12. It pairs each RESOLUTION in a master playlist with the relative
     * .m3u8 path after it, turns those paths into absolute URLs using a prefix cut from this.url,
     * and appends the results to the YO activity's servers. It returns without adding anything
     * when the response failed or when no base can be cut from this.url.
     */
    private void parseHlsResolutions(okhttp3.Response response) {
        Object owner = this.owner;

        String url = this.url;

        try {
            if (!response.isSuccessful()) {
                return;
            }

            // OkHttp bodies can be read once, and onResponse does not touch the body for case 12,
            // so this is the only read.
            String regexgurad = response.body().string();
            System.out.println("JsonRegex : " + regexgurad);

            ArrayList<StreamVariant> list = new ArrayList<>();

            // regex للمطابقة بين RESOLUTION والروابط
            Pattern pattern = Pattern.compile(
                    "#EXT-X-STREAM-INF:.*?RESOLUTION=(\\d+x\\d+).*?\\n([^\\s]+\\.m3u8\\?[^\\s]+)",
                    Pattern.DOTALL
            );

            // DOTALL lets each lazy .*? cross line breaks, so a tag pairs with the next non-space
            // token containing .m3u8 followed by a query. For example, RESOLUTION=640x360 and then
            // /hls/360/index.m3u8?sig=a on the next line yield 640x360 and that path. A variant
            // URL without a query is not matched.
            Matcher matcher = pattern.matcher(regexgurad);

            while (matcher.find()) {
                String resolution = matcher.group(1); // مثلاً 640x360
                String relativeUrl = matcher.group(2); // /hls/360/index.m3u8?sig=...

                list.add(new StreamVariant(resolution, relativeUrl));
            }

            // استخراج الـ baseUrl من الـ this.url
            String baseUrl = null;
            Pattern basePattern = Pattern.compile("^(https://[^/]+/vod\\d*/[^/]+\\.mp4/)");
            Matcher baseMatcher = basePattern.matcher(url);

            if (baseMatcher.find()) {
                baseUrl = baseMatcher.group(1);
            }

            System.out.println("baseUrl : " + baseUrl);

            // Without a base nothing is added. Otherwise this.url itself is added first as the
            // automatic-quality entry, ahead of one entry per matched variant.
            if (baseUrl == null) {
                System.out.println("❌ لم يتم العثور على الرابط الأساسي!");
                return;
            }
            ((Server_Activity_YO) owner).servers.add(new yomodel.ServerItem(url, "جودة تلقائية",
                    ((Server_Activity_YO) owner).title, ((Server_Activity_YO) owner).image, ((Server_Activity_YO) owner).detailUrl, url));

            // طباعة النتائج
            for (StreamVariant res : list) {
                // تحديد label بناءً على الـ resolution
                String label;
                // The order of the tests settles overlapping sizes. 640x360 contains x360 and is
                // labelled 360p before the 640 test is reached, 640x480 becomes 480p and 1280x720
                // becomes 720p. A size that matches none, such as 3840x2160, gets the generic YO
                // server label.
                if (res.resolution.endsWith("x144")) {
                    label = "جودة  144p";
                } else if (res.resolution.contains("x240")) {
                    label = "جودة  240p";
                } else if (res.resolution.contains("x360")) {
                    label = "جودة  360p";
                } else if (res.resolution.contains("x480") || res.resolution.contains("640")) {
                    label = "جودة  480p";
                } else if (res.resolution.contains("x720") || res.resolution.contains("1280")) {
                    label = "جودة  720p";
                } else if (res.resolution.contains("1080") || res.resolution.contains("1920") || res.resolution.contains("1440x")) {
                    label = "جودة  1080p";
                } else {
                    label = "سيرفر :  YO";
                }

                // إضافة الرابط مع الـ label المناسب
                ((Server_Activity_YO) owner).servers.add(new yomodel.ServerItem(baseUrl + res.path, label,
                        ((Server_Activity_YO) owner).title, ((Server_Activity_YO) owner).image, ((Server_Activity_YO) owner).detailUrl, url));
                ((Server_Activity_YO) owner).runOnUiThread(new f6.ServerUpdateRunnable((Server_Activity_YO) owner, 1));
                // Two runnables are posted to the UI thread for every variant, each after that
                // variant's item has been appended.
                System.out.println("Resolution: " + res.resolution + " -> URL: " + baseUrl + res.path);
                ((Server_Activity_YO) owner).runOnUiThread(new f6.i_2(this, 0));
            }

        } catch (Exception e) {
            // Any exception, including a failed body read, is only printed. Items appended before
            // the failure stay in servers.
            e.printStackTrace();
        }
    }

    /**
     * Routes a transport failure by callbackType. Type 0 calls onError only when a callback is
     * set. Type 1 calls onError on its callback directly, so that callback must be set. Types 8
     * and 9 only print the stack trace. The remaining types post a runnable to their activity's UI
     * thread.
     */
    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        Object owner = this.owner;

        switch (this.callbackType) {
            case 0:
                // Hash list request failed
                if (((ServerHolder) owner).callback != null) {
                    ((HashListListener) ((ServerHolder) owner).callback).onError(e.getMessage());
                }
                return;

            case 1:
                // iframe request failed
                ((VideoLinkListener) ((ServerHolder) owner).callback).onError("❌ فشل في تحميل iframe: " + e.getMessage());
                return;

            // The IOException itself is handed to the runnable, as in case 10 and the default
            // branch; the other activity branches pass only this.
            case 2:
                ((Server_Activity_DS) owner).runOnUiThread(new q3.j_2(this, e, 21));
                return;

            case 3:
                ((Server_Activity_FO) owner).runOnUiThread(new c4.j_2(this, 0));
                return;

            case 4:
                e.printStackTrace();
                ((Episeod_Activity_FS) owner).runOnUiThread(new androidx.activity.d_2(this, 23));
                return;

            case 5:
                e.printStackTrace();
                ((Episeod_Activity_HB) owner).runOnUiThread(new k4.b_2(this, 0));
                return;

            case 6:
                ((Server_Activity_HB) owner).runOnUiThread(new k4.p_2(this, 0));
                return;

            case 7:
                e.printStackTrace();
                ((Episeod_Activity_JO) owner).runOnUiThread(new androidx.activity.d_2(this, 26));
                return;

            case 8:
                e.printStackTrace();
                return;

            case 9:
                e.printStackTrace();
                return;

            case 10:
                ((Server_Activity_SA) owner).runOnUiThread(new l5.b_2(this, e, 26));
                return;

            case 11:
                e.printStackTrace();
                ((Episeod_Activity_SM) owner).runOnUiThread(new t5.c_2(this, 1));
                return;

            case 12:
                e.printStackTrace();
                ((Server_Activity_YO) owner).runOnUiThread(new app.ui.tasks.UiUpdateRunnable(this, 21));
                return;

            default:
                ((Server_Activity_ZO) owner).runOnUiThread(new d6.f_2(this, e, 22));
                return;
        }
    }

    /**
     * Reads the request, body and success flag once, then branches on callbackType. Most branches
     * act only when successful is true and otherwise return silently; cases 5, 7 and 11 post a
     * runnable on failure.
     */
    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        okhttp3.Request request = response.request();
        okhttp3.ResponseBody body = response.body();
        boolean successful = response.isSuccessful();
        int callbackType = this.callbackType;
        String url = this.url;
        Object owner = this.owner;
        // Only unsuccessful bodies are closed here. Successful ones are consumed by body.string(),
        // which closes them, and cases 8 and 9 close theirs explicitly because they never read
        // them.
        if (!successful && body != null) {
            body.close();
        }

        switch (callbackType) {
            case 0:
                // Collect data-hash values
                try {
                    // A null body counts as a failure and reaches onError with a fixed message.
                    if (successful && body != null) {
                        dj.h_2 doc = wc.d_2.z(body.string());

                        // البحث عن قسم الأزرار أولاً
                        fj.d_2 buttonsContainer = doc.J("div.container-fluid");
                        int buttonCount = buttonsContainer.size();

                        // قائمة الروابط
                        ArrayList<HashEntry> list = new ArrayList<>();

                        for (int i = 0; i < buttonCount; i++) {
                            fj.d_2 buttonElements = buttonsContainer.g("div#video_player");
                            String dataHash = buttonElements.e(i).a("data-hash");

                            // Origin (protocol + host) of the page, or the whole url if it can't be parsed
                            String referer;
                            try {
                                URL pageUrl = new URL(url);
                                referer = pageUrl.getProtocol() + "://" + pageUrl.getHost();
                            } catch (Exception e) {
                                referer = url;
                            }
                            // Entries are appended in loop order, so list index i corresponds to
                            // container index i.
                            list.add(new HashEntry(dataHash, referer));
                        }

                        // The listener receives the list even when it is empty, for example when
                        // no container matched.
                        if (((ServerHolder) owner).callback != null) {
                            ((HashListListener) ((ServerHolder) owner).callback).onHashes(list);
                        }

                    } else {
                        if (((ServerHolder) owner).callback != null) {
                            ((HashListListener) ((ServerHolder) owner).callback).onError("فشل في جلب البيانات.");
                        }
                    }
                } catch (Exception e) {
                    if (((ServerHolder) owner).callback != null) {
                        ((HashListListener) ((ServerHolder) owner).callback).onError(e.getMessage());
                    }
                }
                return;

            // Each packed-script match is rebuilt and passed to jw.e. The first http or https file
            // URL found in a non-null result goes to onVideoLink and ends the branch.
            case 1:
                // Extract the video link from the packed script
                if (successful) {
                    String tag = body.string();

                    // Without DOTALL a match must lie on a single line, and the lazy group stops
                    // at the first split after the header, giving one match per script.
                    Pattern pattern = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split");
                    Matcher matcher = pattern.matcher(tag);

                    while (matcher.find()) {
                        String group = matcher.group(1);
                        StringBuilder sb = new StringBuilder();
                        sb.append("eval(function(p,a,c,k,e,d)");
                        sb.append(group);
                        sb.append("split('|'),0,{}))");
                        // The regex consumed both the literal header and the word split, so the
                        // header and a split('|'),0,{})) tail are put back around the captured
                        // middle.
                        String group2 = sb.toString();

                        String decodedItems = jw.e(group2, 4);

                        if (decodedItems != null) {
                            // Matches file:" followed by a URL that runs until whitespace, a comma
                            // or a closing brace. Only the first such URL in each decoded script
                            // is used.
                            Pattern videoPattern = Pattern.compile("file:\\\"(https?:\\/\\/[^\\s,}]+)\\\"");
                            Matcher videoMatcher = videoPattern.matcher(decodedItems);
                            if (videoMatcher.find()) {
                                String videoUrl = videoMatcher.group(1);

                                ((VideoLinkListener) ((ServerHolder) owner).callback).onVideoLink(videoUrl);
                                return;
                            }
                        }
                    }

                    // لم يتم العثور
                    ((VideoLinkListener) ((ServerHolder) owner).callback).onError("❌ لم يتم العثور على رابط الفيديو.");
                    // Reached when no script yields a URL, including when the page has no packed
                    // script at all.
                    return;
                }

                ((VideoLinkListener) ((ServerHolder) owner).callback).onError("❌ استجابة غير ناجحة من السيرفر.");
                return;

            case 2:
                // Parse HLS resolutions for DS
                if (successful) {
                    try {
                        // A failed body.string() is caught by the outer handler, and parsing or
                        // matching failures by the inner one; both only print, so the DS screen
                        // gets no posted result.
                        String doc = body.string();
                        try {
                            dj.k_2 doc2 = wc.d_2.z(doc);
                            System.out.println("doc: " + doc2);
                            String regexgurad = doc2.M();
                            System.out.println("regexgurad: " + regexgurad);
                            Pattern pattern = Pattern.compile(
                                    "#EXT-X-STREAM-INF:.*?RESOLUTION=(\\d+x\\d+).*?\\s(https://[^\"\\s]+\\?sig=[^&\\s]+&expires=\\d+)"
                            );
                            Matcher matcher = pattern.matcher(regexgurad);

                            while (matcher.find()) {
                                String label = matcher.group(1);
                                String videoUrl = matcher.group(2);
                                // A captured URL whose text contains the I-frame tag is skipped.
                                // Each other pair is posted to the UI thread as its own runnable.
                                if (!videoUrl.contains("#EXT-X-I-FRAME-STREAM-INF")) {
                                    System.out.println("Label: " + label + ", Index: " + videoUrl);
                                    ((Server_Activity_DS) owner).runOnUiThread(new k0.a_2(10, this, label, videoUrl));
                                }
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;

            // Each source element with a non-empty src becomes one FO server item. It is labelled
            // with its size value when the element has one, and with a generic FO label otherwise.
            case 3:
                // Process video sources for FO
                if (successful) {
                    try {
                        // Parse HTML
                        dj.h_2 doc = wc.d_2.z(body.string());
                        fj.d_2 elements = doc.J("video source");

                        // Process each source element
                        for (dj.k_2 sourceElement : elements) {
                            String src = sourceElement.c("src");
                            String size;

                            if (sourceElement.l("size")) {
                                size = "جودة " + sourceElement.c("size");
                            } else {
                                size = "سيرفر :  FO";
                            }

                            // Empty src values are skipped without posting anything. Each added
                            // item gets its own UI runnable.
                            if (!src.isEmpty()) {
                                String referer = ((Server_Activity_FO) owner).getReferer(url);
                                Log.d("Referer", referer);
                                Log.d("link_video", src);
                                ((Server_Activity_FO) owner).servers.add(new fomodel.ServerItem(
                                        src,
                                        size,
                                        ((Server_Activity_FO) owner).title,
                                        ((Server_Activity_FO) owner).image,
                                        ((Server_Activity_FO) owner).detailUrl,
                                        referer
                                ));

                                ((Server_Activity_FO) owner).runOnUiThread(new androidx.activity.d_2(this, 22));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ((Server_Activity_FO) owner).runOnUiThread(new c4.j_2(this, 1));
                    }
                }
                break;

            // Builds one FS episode per matched link, carrying the owner's title, image, detail
            // and main URLs plus this.url. The whole list is posted to the UI thread once, even
            // when empty. A failed response posts nothing.
            case 4:
                // Parse episodes for FS
                if (successful) {
                    dj.h_2 doc = wc.d_2.z(body.string());
                    fj.d_2 elements = doc.J("div#epAll a");
                    int size = elements.size();
                    ArrayList<fsmodel.EpisodeItem> params = new ArrayList<>();

                    // Create episode objects
                    for (int i = 0; i < size; i++) {
                        // href supplies the episode link and the trimmed M() value supplies its
                        // title.
                        dj.k_2 element = (dj.k_2) elements.get(i);
                        String href = element.c("href");
                        String title = element.M().trim();

                        fsmodel.EpisodeItem episode = new fsmodel.EpisodeItem(title, href, ((Episeod_Activity_FS) owner).title, ((Episeod_Activity_FS) owner).image,
                                ((Episeod_Activity_FS) owner).detailUrl, ((Episeod_Activity_FS) owner).mainUrl, url);

                        params.add(episode);
                    }

                    ((Episeod_Activity_FS) owner).runOnUiThread(new u3.n_2(this, 16, params));
                }
                break;

            // A failed response posts a runnable here, unlike cases 2 to 4.
            case 5:
                // Process episodes for HB
                if (!successful) {
                    ((Episeod_Activity_HB) owner).runOnUiThread(new k4.b_2(this, 1));
                } else {
                    dj.k_2 doc = wc.d_2.z(body.string());
                    fj.d_2 links = doc.J("section.serie-episodes-watch div.serie-episodes-watch-list ul li a.episodeLink");
                    fj.d_2 items = doc.J("section.serie-episodes-watch div.serie-episodes-watch-list ul li");

                    ArrayList<hbmodel.EpisodeItem> params = new ArrayList<>();

                    // Process each episode
                    for (int i = 0; i < links.size(); i++) {
                        dj.k_2 link = (dj.k_2) links.get(i);
                        dj.k_2 item = (dj.k_2) items.get(i);

                        // The title falls back to an empty string when there is no span, and watch
                        // falls back to empty when data-watch is absent.
                        String title = link.K("span") != null ? link.K("span").M().trim() : "";
                        String href = link.c("href").trim();
                        String watch = item.l("data-watch") ? item.c("data-watch") : "";

                        hbmodel.EpisodeItem episode = new hbmodel.EpisodeItem(
                                title,
                                href,
                                ((Episeod_Activity_HB) owner).title,
                                ((Episeod_Activity_HB) owner).image,
                                ((Episeod_Activity_HB) owner).detailUrl,
                                ((Episeod_Activity_HB) owner).mainUrl,
                                url,
                                watch
                        );

                        params.add(episode);
                    }

                    ((Episeod_Activity_HB) owner).runOnUiThread(new u3.n_2(this, 22, params));
                }
                break;

            // Collects the elements matched against content_stream by traversing the document,
            // then reads dld from the first match only.
            case 6:
                // Parse dld link for video
                if (successful) {
                    try {
                        // Parse HTML
                        dj.h_2 doc = wc.d_2.z(body.string());

                        // Collect the elements matching content_stream
                        wc.d_2.t("content_stream");
                        fj.f_2 selector = new fj.f_2("content_stream", 8, 0);
                        fj.d_2 resultElements = new fj.d_2();

                        // Use traversal directly with the selector
                        bd.b_2.e(new x8.i_2(25, doc, resultElements, selector), doc.node);

                        // Get the first result if any
                        dj.k_2 element = null;
                        if (resultElements.size() > 0) {
                            element = (dj.k_2) resultElements.get(0);
                        }

                        // With no match, element stays null, and the call on it throws; the catch
                        // turns this into the error runnable. An empty dld adds nothing and posts
                        // nothing.
                        String dld = element.c("dld");

                        if (!dld.isEmpty()) {
                            String referer = ((Server_Activity_HB) owner).getReferer(url);
                            Log.d("Referer", referer);
                            Log.d("link_video", dld);

                            ((Server_Activity_HB) owner).servers.add(new hbmodel.ServerItem(
                                    dld,
                                    ((Server_Activity_HB) owner).title,
                                    ((Server_Activity_HB) owner).image,
                                    ((Server_Activity_HB) owner).detailUrl,
                                    referer
                            ));

                            ((Server_Activity_HB) owner).runOnUiThread(new k4.p_2(this, 1));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ((Server_Activity_HB) owner).runOnUiThread(new k4.p_2(this, 2));
                    }
                }
                break;

            // Expects a JSON object whose documents array holds entries with fields, where name
            // and doc_id are each objects read through stringValue. A missing or null documents
            // value still posts an empty list.
            case 7:
                // Process JSON response for JO
                if (successful) {
                    String json_response = body.string();

                    try {
                        // Text that is not a JSON object throws JSONException here, and the catch
                        // below posts a runnable carrying that exception.
                        JSONObject json_object = new JSONObject(json_response);
                        JSONArray json_array = json_object.has("documents") && !json_object.isNull("documents")
                                ? json_object.getJSONArray("documents") : null;

                        ArrayList<jomodel.EpisodeItem> last_array_list = new ArrayList<>();

                        // Iterate through documents
                        if (json_array != null) {
                            for (int i = 0; i < json_array.length(); i++) {
                                // optJSONObject returns null when fields is missing or not an
                                // object, so such documents are skipped. getJSONObject(i) still
                                // throws if an entry itself is not an object.
                                JSONObject json_object_document = json_array.getJSONObject(i).optJSONObject("fields");

                                if (json_object_document != null) {
                                    String name = "غير متوفر";
                                    // has and isNull together cover a missing key and an explicit
                                    // JSON null. A name object without stringValue also gives the
                                    // placeholder through optString.
                                    if (json_object_document.has("name") && !json_object_document.isNull("name")) {
                                        JSONObject json_object_name = json_object_document.getJSONObject("name");
                                        name = json_object_name.optString("stringValue", "غير متوفر");
                                    }

                                    String docId = "";
                                    if (json_object_document.has("doc_id") && !json_object_document.isNull("doc_id")) {
                                        JSONObject json_object_doc_id = json_object_document.getJSONObject("doc_id");
                                        docId = json_object_doc_id.optString("stringValue", "");
                                    }

                                    System.out.println("name2 : " + name);
                                    System.out.println("docId2 : " + docId);
                                    System.out.println("---------------------");

                                    // docId is appended directly to url; for example, .../docs/
                                    // with doc_id abc gives .../docs/abc. A missing doc_id leaves
                                    // episodeUrl equal to url.
                                    String episodeUrl = url + docId;
                                    jomodel.EpisodeItem episode_item = new jomodel.EpisodeItem(name, episodeUrl,
                                            ((Episeod_Activity_JO) owner).title, ((Episeod_Activity_JO) owner).image,
                                            ((Episeod_Activity_JO) owner).mainUrl, ((Episeod_Activity_JO) owner).image);

                                    last_array_list.add(episode_item);
                                }
                            }
                        }

                        ((Episeod_Activity_JO) owner).runOnUiThread(new app.obretec.video.DispatchTask(this, 0, last_array_list));

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((Episeod_Activity_JO) owner).runOnUiThread(new i4.j_2(this, e, 14));
                    }
                } else {
                    ((Episeod_Activity_JO) owner).runOnUiThread(new g4.d_2(this, 23));
                }
                break;

            // The body is closed unread because only the final URL matters. OkHttp's
            // response.request() is the last request in a redirect chain, so its URL is where the
            // redirects ended.
            case 8:
                body.close();
                // Process video URL for JO
                if (successful) {
                    String finalLink = request.url().toString();

                    // The item stores the final link, the requested url, the activity's content
                    // fields, and the holder's extra cast to String.
                    System.out.println("final link : " + finalLink);

                    ((Server_Activity_JO) ((FragmentDataHolder) owner).activity).servers.add(new jomodel.ServerItem(
                            finalLink,
                            url,
                            ((Server_Activity_JO) ((FragmentDataHolder) owner).activity).contentTitle,
                            ((Server_Activity_JO) ((FragmentDataHolder) owner).activity).contentImage,
                            ((Server_Activity_JO) ((FragmentDataHolder) owner).activity).contentDetails,
                            (String) ((FragmentDataHolder) owner).extra
                    ));

                    // The change is announced through a static helper on the activity instead of a
                    // runnable posted from here.
                    Server_Activity_JO.notifyServersChanged((Server_Activity_JO) ((FragmentDataHolder) owner).activity);
                }
                break;

            // Follows the same redirect idea as case 8, but for MP: the final URL plus this.url
            // become one server item.
            case 9:
                body.close();
                // Process video URL for MP
                if (successful) {
                    String finalLink = request.url().toString();

                    System.out.println("final link : " + finalLink);

                    // detailUrl comes from the activity's launching intent, and extractImage
                    // derives the image from it. posterUrl and referer come from activity fields.
                    String detailUrl = ((MP_Response) owner).activity.getIntent().getStringExtra("detailUrl");
                    Server_Activity_MP mpActivity = ((MP_Response) owner).activity;
                    String image = mpActivity.extractImage(detailUrl);

                    mpActivity.servers.add(new mpmodel.ServerItem(
                            finalLink,
                            url,
                            mpActivity.title,
                            mpActivity.posterUrl,
                            image,
                            mpActivity.referer
                    ));

                    // One UI runnable is posted per response, after the item is appended.
                    mpActivity.runOnUiThread(new y4.l_2(mpActivity, 0));
                }
                break;

            // Uses the same playlist matching and exception handling as case 2, but results go to
            // the SA activity.
            case 10:
                // Parse HLS resolutions for SA
                if (successful) {
                    try {
                        String doc = body.string();
                        try {
                            dj.k_2 doc2 = wc.d_2.z(doc);
                            System.out.println("doc: " + doc2);
                            String regexgurad = doc2.M();
                            System.out.println("regexgurad: " + regexgurad);
                            Pattern pattern = Pattern.compile(
                                    "#EXT-X-STREAM-INF:.*?RESOLUTION=(\\d+x\\d+).*?\\s(https://[^\"\\s]+\\?sig=[^&\\s]+&expires=\\d+)"
                            );
                            Matcher matcher = pattern.matcher(regexgurad);

                            while (matcher.find()) {
                                String label = matcher.group(1);
                                String videoUrl = matcher.group(2);
                                if (!videoUrl.contains("#EXT-X-I-FRAME-STREAM-INF")) {
                                    System.out.println("Label: " + label + ", Index: " + videoUrl);
                                    ((Server_Activity_SA) owner).runOnUiThread(new k0.a_2(26, this, label, videoUrl));
                                }
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;

            // Three outcomes each post a different runnable. A found more-episodes button passes
            // its data-term value, an empty selection posts one without it, and a failed response
            // posts a third.
            case 11:
                // Check for more episodes for SM
                if (successful) {
                    fj.d_2 elements = wc.d_2.z(body.string()).J("div.MoreEpisodes--Button");
                    // Only whether the selection is empty decides which runnable is posted;
                    // data_term is read from the selection as a whole.
                    if (!elements.isEmpty()) {
                        String data_term = elements.a("data-term");

                        System.out.println("data_term : " + data_term);

                        ((Episeod_Activity_SM) owner).runOnUiThread(new r5.g_2(this, data_term, 6));
                    } else {
                        ((Episeod_Activity_SM) owner).runOnUiThread(new p5.d_2(this, 11));
                    }
                } else {
                    ((Episeod_Activity_SM) owner).runOnUiThread(new t5.c_2(this, 0));
                }
                return;

            case 12:
                // parseHlsResolutions checks success itself. An unsuccessful body has already been
                // closed above, and that method then returns before reading it.
                parseHlsResolutions(response);
                break;

            // Uses the same playlist matching as cases 2 and 10, posting to the ZO activity. It is
            // reached for any callbackType outside 0 to 12.
            default:
                // Parse HLS resolutions for ZO
                if (successful) {
                    try {
                        String doc = body.string();
                        try {
                            dj.k_2 doc2 = wc.d_2.z(doc);
                            System.out.println("doc: " + doc2);
                            String regexgurad = doc2.M();
                            System.out.println("regexgurad: " + regexgurad);
                            Pattern pattern = Pattern.compile(
                                    "#EXT-X-STREAM-INF:.*?RESOLUTION=(\\d+x\\d+).*?\\s(https://[^\"\\s]+\\?sig=[^&\\s]+&expires=\\d+)"
                            );
                            Matcher matcher = pattern.matcher(regexgurad);

                            while (matcher.find()) {
                                String label = matcher.group(1);
                                String videoUrl = matcher.group(2);
                                if (!videoUrl.contains("#EXT-X-I-FRAME-STREAM-INF")) {
                                    System.out.println("Label: " + label + ", Index: " + videoUrl);
                                    ((Server_Activity_ZO) owner).runOnUiThread(new j6.l_2(0, this, label, videoUrl));
                                }
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
