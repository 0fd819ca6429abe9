/*
 * Handles OkHttp results for the listing page. On success, each instance parses up to 24 thumbnail
 * cards from the HTML into one of the fragment's lists and posts a follow-up runnable through
 * runOnUiThread. Network failures are retried on the same client and request. The kind field picks
 * both the target list and the follow-up, so kind 1 leads to ListLoadRunnable, which enqueues kind
 * 2, whose ShowListRunnable enqueues kinds 4 and 3. These callbacks run on OkHttp worker threads,
 * so the lists are filled there and only the posted runnables touch views.
 */
package app.ui;

import animetitled.AnimeTitleItemD;
import app.model.VideoItem;
import app.ui.tasks2.ActivityUpdateRunnable;
import app.ui.tasks2.ResultHandler;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import java.io.IOException;
import java.util.Collections;

public final class VideoPageCallback
        implements
        Callback {

    /**
     * Selects the branch in both onFailure and onResponse; values 0 to 6 have their own cases and
     * any other value takes default.
     */
    public final int kind;
    public final FragmentConstants fragment;
    /**
     * A one-element mutable count of retries already made. It is shared with every call this
     * instance re-enqueues and with any other callback given the same array.
     */
    public final int[] attempts;
    /**
     * Used again for each retry. ShowListRunnable also reuses it, together with the request, to
     * start later fetches.
     */
    public final OkHttpClient client;
    public final Request request;

    /**
     * Only stores references. Passing the same int[] to several callbacks makes them share one
     * retry budget, while ListLoadRunnable and ShowListRunnable each pass a new one.
     */
    public VideoPageCallback(
            FragmentConstants fragment,
            int[] attempts,
            OkHttpClient client,
            Request request,
            int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.attempts = attempts;
        this.client = client;
        this.request = request;
    }

    /**
     * Every kind follows the same rule and differs only in the code given to ResultHandler. While
     * attempts[0] is below 3, the count is raised and the same request is enqueued again with this
     * callback; otherwise the exception goes to a ResultHandler on the UI thread. Starting from 0,
     * failures one to three trigger retries (count 1, 2, 3) and the fourth is reported, so at most
     * four calls are made.
     */
    @Override
    public final void onFailure(
            Call call,
            IOException e) {

        // The failure codes are 17, 18, 20, 22, 23, 25 and 27 for kinds 0 to 6, and 29 for any
        // other kind. The missing 19, 21, 26 and 28 are the parse-error codes that onResponse uses
        // for kinds 1, 2, 5 and 6.
        switch (this.kind) {
            case 0: {
                // The stack trace is printed on every failure, whether or not a retry follows.
                e.printStackTrace();
                if (attempts[0] < 3) {
                    // The count is raised before the new call is queued, so a failure of that call
                    // already sees the higher count.
                    attempts[0]++;
                    // A fresh Call is needed because an OkHttp Call runs only once; newCall builds
                    // one from the same request.
                    client.newCall(request).enqueue(this);
                } else if (fragment.k() != null) {
                    // This branch runs only after the retries are used up. If k() is null by then,
                    // the failure is dropped and only the printed trace remains.
                    fragment.k().runOnUiThread(
                            new ResultHandler(
                                    this,
                                    e,
                                    17));
                }
                return;
            }
            case 1: {
                e.printStackTrace();
                if (attempts[0] < 3) {
                    attempts[0]++;
                    client.newCall(request).enqueue(this);
                } else if (fragment.k() != null) {
                    fragment.k().runOnUiThread(
                            new ResultHandler(
                                    this,
                                    e,
                                    18));
                }
                return;
            }
            // Kind 2 is the fetch started by ListLoadRunnable. Its final network failure is
            // reported with code 20, while an exception while parsing its successful response uses
            // 21.
            case 2: {
                e.printStackTrace();
                if (attempts[0] < 3) {
                    attempts[0]++;
                    client.newCall(request).enqueue(this);
                } else if (fragment.k() != null) {
                    fragment.k().runOnUiThread(
                            new ResultHandler(
                                    this,
                                    e,
                                    20));
                }
                return;
            }

            // Kinds 3 and 4 are the follow-up fetches from ShowListRunnable. Each has its own
            // counter, so one can still be retrying after the other has succeeded.
            case 3: {
                e.printStackTrace();
                if (attempts[0] < 3) {
                    attempts[0]++;
                    client.newCall(request).enqueue(this);
                } else if (fragment.k() != null) {
                    fragment.k().runOnUiThread(
                            new ResultHandler(
                                    this,
                                    e,
                                    22));
                }
                return;
            }
            case 4: {
                e.printStackTrace();
                if (attempts[0] < 3) {
                    attempts[0]++;
                    client.newCall(request).enqueue(this);
                } else if (fragment.k() != null) {
                    fragment.k().runOnUiThread(
                            new ResultHandler(
                                    this,
                                    e,
                                    23));
                }
                return;
            }
            case 5: {
                e.printStackTrace();
                if (attempts[0] < 3) {
                    attempts[0]++;
                    client.newCall(request).enqueue(this);
                } else if (fragment.k() != null) {
                    fragment.k().runOnUiThread(
                            new ResultHandler(
                                    this,
                                    e,
                                    25));
                }
                return;
            }
            case 6: {
                e.printStackTrace();
                if (attempts[0] < 3) {
                    attempts[0]++;
                    client.newCall ( request).enqueue ( this);
                } else if ( fragment.k () != null) {
                    fragment.k ().runOnUiThread (

                            new  ResultHandler (
                                    this,
                                    e,
                                    27));
                }
                return;
            }
            // Kinds outside 0 to 6 retry in the same way and report code 29.
            default: {
                e.printStackTrace ();
                if (attempts[0] <3) {
                    attempts[0]++;
                    client.newCall ( request).enqueue ( this);
                } else if ( fragment.k () != null) {
                    fragment.k ().runOnUiThread (

                            new  ResultHandler (
                                    this,
                                    e,
                                    29));
                }
                return;
            }
        }
    }

    /**
     * Reads the body once and selects the images, links and titles with parallel CSS selectors. It
     * builds one item per image index, up to 24, and cleans every title the same way in all kinds.
     * Kinds 0, 5, 6 and default take titles from span.limiter inside the title anchor, and kinds 1
     * to 4 take them from the anchor itself. Kinds 1, 2, 5 and 6 post a runnable with kind 1 for a
     * non-success status and send parse exceptions to ResultHandler; the other kinds ignore a
     * non-success status and only print the exceptions.
     */
    @Override
    public final void onResponse(
            Call call,
            Response response) {

        // May be null. Each success path below calls string() on it, which reads the whole body
        // and closes it, so it is read at most once per response.
        ResponseBody body =
                response.body();
        boolean success =
                response.isSuccessful();
        // Only a failed response is closed here; on success the body stays open until string()
        // reads it.
        if (!success && body != null) {
            body.close();
        }

        switch (kind) {
            // Kind 0 appends to latestVideos and, on success, posts ActivityUpdateRunnable 14. A
            // non-success status leads to nothing beyond the close above.
            case 0: {
                if (success) {
                    try {
                        // This read sits inside the try, so a null body or a read error becomes an
                        // exception that is only printed, with no UI post.
                        String html =
                                body.string();
                        Document doc =
                                Jsoup.parse ( html);

                        // The three selections are matched by position, so the i-th image, link
                        // and title are taken as one card. All three start from ul.latest-data
                        // li.video-grid, so cards elsewhere on the page are ignored.
                        Elements img =
                                doc.select ( "ul.latest-data li.video-grid div.thumb a img");
                        Elements link =
                                doc.select ( "ul.latest-data li.video-grid div.thumb a");
                        Elements title =
                                doc.select ( "ul.latest-data li.video-grid div.data div.col-2 h2.title a span.limiter");

                        // The image count alone bounds the loop. For example, 30 images give 24
                        // items and 10 images give 10, even if fewer links or titles matched.
                        int count =
                                Math.min (
                                        img.size (),
                                        24);

                        for (int i = 0; i < count; i++) {

                            // The data-src attribute, not src, is read and passed to
                            // FragmentConstants.absoluteUrl; a missing attribute passes an empty
                            // string.
                            String fullImg =
                                    FragmentConstants.absoluteUrl (
                                            img.eq (i).attr (
                                                    "data-src"));

                            // The href is kept as written in the page, unlike the image URL, which
                            // is made absolute. If eq(i) is past the end of this selection, it
                            // yields an empty Elements and the result is an empty string.
                            String fullLink =
                                    link.eq (i).attr (
                                            "href");

                            // Each word from the fixed list, matched case-insensitively between
                            // word boundaries, becomes a space. Runs of whitespace then shrink to
                            // one space and the ends are trimmed, so "X <listed word>  Y " ends as
                            // "X Y".
                            String fullTitle =
                                    title.eq (i).text ()

                                            .replaceAll (
                                                    "(?i)(\\b)(الكرتون|عربي|مسلسلات|كرتون|كامل|مشاهدة|مسلسل|انمي|فيلم|سلسلة|افلام|اون لاين|مترجم)(\\b)",
                                                    " ")

                                            .replaceAll (
                                                    "\\s+",
                                                    " ")

                                            . trim ();

                            // Items are added from this worker thread and only ever appended here,
                            // so the list grows with each successful response of this kind.
                            fragment.latestVideos.add (

                                    new VideoItem (
                                            fullImg,
                                            fullTitle,
                                            fullLink));
                        }

                        // The UI update is posted only if k() is non-null at this point; otherwise
                        // the parsed items stay in the list and nothing is posted.
                        if (fragment.k () != null) {
                            fragment.k ().runOnUiThread (

                                    new ActivityUpdateRunnable (
                                            this,
                                            14));
                        }

                    } catch (
                            Exception e) {

                        e.printStackTrace ();
                    }
                }

                return;
            }
            // Kind 1 fills shuffledTitles with AnimeTitleItemD entries and hands over to
            // ListLoadRunnable: kind 0 on success, kind 1 otherwise. Unlike kind 0, the success
            // check sits inside the try, so parse errors reach ResultHandler with code 19.
            case 1: {
                try {

                    if ( success ) {

                        // اجلب ملف HTML من الرابط

                        String html =
                                body.string ();

                        Document D =
                                Jsoup.parse(
                                        html);

                        Elements img =
                                D.select (
                                        "ul.latest-data li.video-grid div.thumb a img");

                        Elements link =
                                D.select(
                                        "ul.latest-data li.video-grid div.thumb a");

                        // Titles here come from the anchor itself, so its full text, including any
                        // text outside span.limiter, goes through the cleaning.
                        Elements title =
                                D.select (
                                        "ul.latest-data li.video-grid div.data div.col-2 h2.title a");


                        // عدد العناصر التي سيتم استخراجها (بحد أقصى 24)
                        int size =
                                Math.min(
                                        img.size (),
                                        24);

                        // استخراج عناصر الموقع

                        for (int i = 0; i < size; i++) {

                            String imgs =
                                    FragmentConstants.absoluteUrl (
                                            img.eq (i).attr ("data-src") );
                            String links =
                                    link.eq (i).attr ("href");
                            String cleanTitle =
                                    title.eq(i)
                                            .text()
                                            .replaceAll(
                                                   "(?i)(\\b)(الكرتون|عربي|مسلسلات|كرتون|كامل|مشاهدة|مسلسل|انمي|فيلم|سلسلة|افلام|اون لاين|مترجم)(\\b)",
                                                    " ")
                                            .replaceAll (
                                                    "\\s+",
                                                    " ")
                                            .trim ();

                            // AnimeTitleItemD takes title, image and link in that order, unlike
                            // VideoItem, which takes image, title and link. The whole list is
                            // shuffled after every add, so earlier entries are reshuffled too and
                            // the final order is random.
                            fragment.shuffledTitles.add (
                                    new AnimeTitleItemD (
                                            cleanTitle,
                                            imgs,
                                            links));
                            // خلط ترتيب العناصر
                            Collections.shuffle( fragment .shuffledTitles);
                        }
                        // تحديث واجهة المستخدم في الخيط الرئيسي
                       if ( fragment.k() != null)
                            fragment .k ().runOnUiThread(
                                    new ListLoadRunnable(
                                            this,
                                            0));
                    }else {
                        // A non-success status still posts ListLoadRunnable, whose kind 1 hides
                        // the loading view and calls onLoadFailed.
                        if (fragment.k() != null)
                            fragment.k().runOnUiThread(
                                    new ListLoadRunnable(this, 1));
                    }

                }catch (  Exception e) {

                    e.printStackTrace ();

                    // Parse failures, including a null body on a successful status, go to
                    // ResultHandler with code 19 when k() is non-null.
                    if(fragment.k() != null)
                        fragment.k().runOnUiThread(
                                new  ResultHandler(this, e, 19));
                }
                return;
            }
            // Kind 2 appends to recentVideos and posts ShowListRunnable, whose kind 0 then checks
            // recentVideos to decide whether to start kinds 4 and 3.
            case 2: {

                try {

                    if ( success) {

                        String html =
                                body.string();

                        Document doc =
                                Jsoup.parse(html);

                        Elements imgs =
                                doc.select("ul.latest-data li.video-grid div.thumb a img");

                        Elements links =
                                doc.select("ul.latest-data li.video-grid div.thumb a");

                        Elements titles =
                                doc.select("ul.latest-data li.video-grid div.data div.col-2 h2.title a");

                        // استخراج العناصر (حسب CSS الموقع الحالي)
                        int size =
                                Math.min(imgs.size(), 24);
                        // Prints to standard output the number of cards that will be parsed, after
                        // the cap of 24.
                        System.out.println("size : " + size);

                        for ( int i = 0; i < size; i++) {
                            String img =
                                     FragmentConstants.absoluteUrl(imgs.eq(i).attr("data-src"));

                            String link = links.eq(i).attr("href");

                            String title =
                                    titles.eq(i).text()
                                            .replaceAll(
                                                    "(?i)(\\b)(الكرتون|عربي|مسلسلات|كرتون|كامل|مشاهدة|مسلسل|انمي|فيلم|سلسلة|افلام|اون لاين|مترجم)(\\b)",
                                                    " ")
                                            .replaceAll (
                                                    "\\s+",
                                                    " ")
                                            .trim ();

                            // إضافة العنصر للقائمة
                            fragment.recentVideos.add(
                                    new VideoItem(
                                            img,
                                            title,
                                            link));
                        }
                        // تحديث واجهة المستخدم في الخيط الرئيسي
                        if (fragment.k() != null)
                            fragment.k().runOnUiThread(
                                    new ShowListRunnable(this, 0));
                    }else {
                        // A non-success status goes to ShowListRunnable with kind 1, which reports
                        // the load as failed.
                        if (fragment.k() != null)
                            fragment.k().runOnUiThread(
                                    new ShowListRunnable(this, 1));
                    }

                }catch (  Exception e) {

                    e.printStackTrace ();

                    // Code 21 keeps a parse failure of this fetch apart from its final network
                    // failure, which uses code 20.
                    if(fragment.k() != null)
                        fragment.k().runOnUiThread(
                                new  ResultHandler(this, e, 21));
                }
                return;
            }
            // Kind 3 appends to popularVideos and posts ActivityUpdateRunnable 15. Like kind 0, it
            // ignores a non-success status and only prints parse exceptions.
            case 3: {

                if ( success) {

                    try {

                        String html =
                                body.string();
                        Document doc =
                                Jsoup.parse(html);

                        Elements imgs =
                                doc.select("ul.latest-data li.video-grid div.thumb a img");

                        Elements links =
                                doc.select("ul.latest-data li.video-grid div.thumb a");

                        Elements titles =
                                doc.select("ul.latest-data li.video-grid div.data div.col-2 h2.title a");

                        // استخراج العناصر (حسب CSS الموقع الحالي)
                        int size =
                                Math.min( imgs.size(), 24);

                        // Cards go to popularVideos, which the default kind also fills, so both
                        // add to one list.
                        for ( int i = 0; i < size; i++) {

                            String img =
                                     FragmentConstants.absoluteUrl(imgs.eq(i).attr("data-src"));
                            String link =
                                    links.eq(i).attr("href");
                            String title =
                                    titles.eq(i).text()
                                            .replaceAll(
                                                    "(?i)(\\b)(الكرتون|عربي|مسلسلات|كرتون|كامل|مشاهدة|مسلسل|انمي|فيلم|سلسلة|افلام|اون لاين|مترجم)(\\b)",
                                                    " ")
                                            .replaceAll (
                                                    "\\s+",
                                                    " ")
                                            .trim();

                            // إضافة العنصر للقائمة
                            fragment.popularVideos.add(
                                    new VideoItem(
                                            img,
                                            title,
                                            link));
                        }

                        // Posted once, after every card of this response has been added.
                        if (fragment.k() != null)
                            fragment.k().runOnUiThread(
                                    new ActivityUpdateRunnable(this, 15));
                    } catch (
                            Exception e) {

                        e.printStackTrace();

                    }
                }
                return;
            }
            // Kind 4 does the same parse as kind 3 but appends to latestVideos, the list kind 0
            // also fills, and posts ActivityUpdateRunnable 16.
            case 4: {

                if (success) {

                    try {

                        String html =
                                body.string();
                        Document doc =
                                Jsoup.parse(html);

                        Elements imgs =
                                doc.select("ul.latest-data li.video-grid div.thumb a img");

                        Elements links =
                                doc.select("ul.latest-data li.video-grid div.thumb a");

                        Elements titles =
                                doc.select("ul.latest-data li.video-grid div.data div.col-2 h2.title a");

                        // استخراج العناصر (حسب CSS الموقع الحالي)
                        int size =
                                Math.min( imgs.size(), 24);

                        for ( int i = 0; i < size; i++ ) {
                            String img =
                                     FragmentConstants.absoluteUrl(
                                             imgs.eq(i).attr("data-src"));

                            String link = links.eq(i).attr("href");

                            String title =
                                    titles .eq(i)
                                            .text()
                                            .replaceAll(
                                                    "(?i)(\\b)(الكرتون|عربي|مسلسلات|كرتون|كامل|مشاهدة|مسلسل|انمي|فيلم|سلسلة|افلام|اون لاين|مترجم)(\\b)",
                                                    " ")
                                            .replaceAll (
                                                    "\\s+",
                                                    " ")
                                            .trim ();

                            // إضافة العنصر للقائمة
                            fragment.latestVideos.add(
                                    new VideoItem(
                                            img,
                                            title,
                                            link));

                        }

                        // Kind 0 posts 14 after filling the same list; this kind posts 16.
                        if (fragment.k() != null)
                            fragment.k().runOnUiThread(
                                    new ActivityUpdateRunnable(this, 16));
                    } catch (
                            Exception e) {

                        e.printStackTrace();

                    }
                }
                return;
            }
            // Kind 5 repeats kind 1 but takes titles from span.limiter and hands over to
            // TitleListLoadRunnable instead; parse errors go out with code 26.
            case 5: {
                try {

                    if ( success) {

                        String html =
                                body.string();

                        Document D =
                                Jsoup.parse(html);

                        Elements img =
                                D.select("ul.latest-data li.video-grid div.thumb a img");

                        Elements link =
                                D.select("ul.latest-data li.video-grid div.thumb a");

                        Elements title =
                                D.select("ul.latest-data li.video-grid div.data div.col-2 h2.title a span.limiter");


                        // عدد العناصر التي سيتم استخراجها (بحد أقصى 24)
                        int size = Math.min(img.size(), 24);

                        // استخراج عناصر الموقع
                        for (int i = 0;
                             i < size;
                             i++) {
                            String imgs =
                                     FragmentConstants.absoluteUrl(img.eq(i).attr("data-src"));
                            String links =
                                    link.eq(i).attr("href");
                            String cleanTitle =
                                    title.eq(i)
                                            .text()
                                            .replaceAll(
                                                    "(?i)(\\b)(الكرتون|عربي|مسلسلات|كرتون|كامل|مشاهدة|مسلسل|انمي|فيلم|سلسلة|افلام|اون لاين|مترجم)(\\b)",
                                                    " ")
                                            .replaceAll("\\s+", " ")
                                            .trim();

                            // This is the same shuffle-after-each-add as in kind 1, so n new
                            // entries mean n shuffles and a random final order.
                            fragment.shuffledTitles.add(
                                    new AnimeTitleItemD(
                                            cleanTitle,
                                            imgs,
                                            links));
                            // خلط ترتيب العناصر
                            Collections.shuffle(fragment.shuffledTitles);
                        }
                        // تحديث واجهة المستخدم في الخيط الرئيسي
                        if ( fragment.k() != null) {
                            fragment.k().runOnUiThread(
                                    new TitleListLoadRunnable(this, 0));
                        }
                    }else {
                        // A non-success status posts TitleListLoadRunnable with kind 1 rather than
                        // reporting through ResultHandler.
                        if (fragment.k() != null) {
                            fragment.k().runOnUiThread(
                                    new TitleListLoadRunnable(this, 1));
                        }
                    }

                }catch ( Exception e) {

                    e.printStackTrace();

                    if (fragment.k() != null)
                        fragment.k().runOnUiThread(
                                new  ResultHandler(this, e, 26));
                }
                return;
            }
            // Kind 6 repeats kind 2 but takes titles from span.limiter and posts
            // RecentListRunnable, with kind 0 on success and kind 1 otherwise; parse errors go out
            // with code 28.
            case 6: {

                try {

                    if (success) {

                        // اجلب ملف HTML من الرابط
                        String html =
                                body.string();
                        Document doc =
                                Jsoup.parse(html);

                        Elements imgs =
                                doc.select("ul.latest-data li.video-grid div.thumb a img");

                        Elements links =
                                doc.select("ul.latest-data li.video-grid div.thumb a");

                        Elements titles =
                                doc.select("ul.latest-data li.video-grid div.data div.col-2 h2.title a span.limiter");

                        int size =
                                Math.min(imgs.size(), 24);
                        // Prints the capped card count to standard output, as kind 2 does.
                        System.out.println("size : " + size);

                        for (int i = 0;
                             i < size;
                             i++) {

                            String img =
                                     FragmentConstants.absoluteUrl(
                                             imgs.eq(i).attr("data-src"));
                            String link =
                                    links.eq(i).attr("href");
                            String title =
                                    titles.eq(i)
                                            .text()
                                            .replaceAll(
                                                    "(?i)(\\b)(الكرتون|عربي|مسلسلات|كرتون|كامل|مشاهدة|مسلسل|انمي|فيلم|سلسلة|افلام|اون لاين|مترجم)(\\b)",
                                                    " ")
                                            .replaceAll("\\s+", " ")
                                            .trim();

                            // recentVideos is shared with kind 2, so both kinds add to the same
                            // list.
                            fragment.recentVideos.add(
                                    new VideoItem(
                                            img,
                                            title,
                                            link));

                        }
                        // Posted only when k() is non-null; the parsed entries stay in
                        // recentVideos either way.
                        if ( fragment.k() != null)
                            fragment.k().runOnUiThread(
                                    new RecentListRunnable(this, 0));

                    }else {
                        if (fragment.k() != null)
                            fragment.k().runOnUiThread(
                                    new RecentListRunnable(this, 1));
                    }

                }catch (  Exception e) {

                    e.printStackTrace ();
                    if ( fragment.k() != null)
                        fragment.k().runOnUiThread(
                                new  ResultHandler(
                                        this,
                                        e,
                                        28));
                }
                return;
            }
            // Any kind above 6 or below 0 lands here: popularVideos is filled with span.limiter
            // titles and ActivityUpdateRunnable 18 is posted, while a non-success status is
            // ignored.
            default: {

            if ( success) {

                try {

                    String html =
                            body.string();
                    Document doc =
                            Jsoup.parse ( html);

                    Elements imgs =
                            doc.select(
                                    "ul.latest-data li.video-grid div.thumb a img");

                    Elements links =
                            doc.select(
                                    "ul.latest-data li.video-grid div.thumb a");

                    Elements titles =
                            doc.select(
                                    "ul.latest-data li.video-grid div.data div.col-2 h2.title a span.limiter");

                    // استخراج العناصر (حسب CSS الموقع الحالي)
                    int size =
                            Math.min(
                                    imgs.size(),
                                    24);

                    for (int i = 0; i < size;    i++) {

                        String img =
                                FragmentConstants.absoluteUrl(
                                        imgs.eq(i).attr(
                                                "data-src" ) );
                        String link =
                                links.eq(i).attr ("href");
                        String title =
                                titles.eq(i)
                                        .text()
                                        .replaceAll(
                                                "(?i)(\\b)(الكرتون|عربي|مسلسلات|كرتون|كامل|مشاهدة|مسلسل|انمي|فيلم|سلسلة|افلام|اون لاين|مترجم)(\\b)",
                                                " ")
                                        .replaceAll ( "\\s+", " ")
                                        .trim();

                        // إضافة العنصر للقائمة
                        fragment.popularVideos.add(
                                new VideoItem(
                                        img,
                                        title,
                                        link));
                    }

                    // Reached only when parsing finished without an exception; an exception skips
                    // this post and is only printed.
                    if (fragment.k() != null)
                        fragment.k().runOnUiThread(
                                new ActivityUpdateRunnable(this, 18));
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        }
    }
}
