/*
 * Turns HTTP replies into screen data through one OkHttp Callback whose int kind, fixed at
 * construction, chooses both the parser in onResponse and the error route in onFailure; kinds 0 to
 * 28 have their own cases and every other value takes the default. Each parser reads the body as
 * JSON, as ld+json script blocks or as HTML. It then appends items or sets fields on context, cast
 * to that kind's screen class, and hands a Runnable to runOnUiThread. On failure, every kind but 4
 * counts retries in the int[] held by retryState and enqueues itself again through client and
 * request until the count reaches three.
 */
package app.ui.tasks;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.o0_2;

import com.app.cimacloud.Server_MO.Activity.Episeod_Activity_MO;
import com.app.cimacloud.Server_MO.Activity.Info_Activity_MO;
import com.app.cimacloud.Server_MO.Activity.List_Activity_MO;
import com.app.cimacloud.Server_MO.Activity.SearchActivity_Mo;
import com.app.cimacloud.Server_MP.Activity.Info_Activity_MP;
import com.app.cimacloud.Server_MP.Activity.List_Activity_MP;
import com.app.cimacloud.Server_MP.Activity.SearchActivity_MP;
import com.app.cimacloud.Server_PM.Activity.Info_Activity_PM;
import com.app.cimacloud.Server_PM.Activity.List_Activity_PM;
import com.app.cimacloud.Server_PM.Activity.SearchActivity_PM;
import com.app.cimacloud.Server_PO.Activity.List_Activity_PO;
import com.app.cimacloud.Server_PO.Activity.SearchActivity_PO;
import com.app.cimacloud.Server_RO.Activity.Episeod_Activity_RO;
import com.app.cimacloud.Server_RO.Activity.Info_Activity_RO;
import com.app.cimacloud.Server_RO.Activity.List_Activity_RO;
import com.app.cimacloud.Server_RO.Activity.SearchActivity_RO;
import com.app.cimacloud.Server_SA.Activity.Info_Activity_SA;
import com.app.cimacloud.Server_SA.Activity.List_Activity_SA;
import com.app.cimacloud.Server_SA.Activity.SearchActivity_SA;
import com.app.cimacloud.Server_SM.Activity.Info_Activity_SM;
import com.app.cimacloud.Server_SM.Activity.List_Activity_SM;
import com.app.cimacloud.Server_SO.Activity.Episeod_Activity_SO;
import com.app.cimacloud.Server_SO.Activity.List_Activity_SO;

import ji.d0_2;
import ji.g0_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.mp.MpListFragment;
import app.pm.PmListFragment;
import pofragment.ResultsFragment;
import rofragment.RoSearchFragment;
import app.ui2.SearchFragment;
import app.animation.AnimationLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one request and all its retries, because onFailure enqueues this same object
 * again. So kind, context and the retry counter array carry over from attempt to attempt, and
 * nothing here resets them.
 */
public final class ScrapeCallback implements Callback {
    /**
     * Chooses the branch in both onFailure and onResponse. Values 0 to 28 have their own cases,
     * and any other value, negative ones included, takes the default branch, which casts context
     * to List_Activity_SO.
     */
    public final int kind;
    /**
     * Held as Object and cast at each use to the screen type that kind expects. Pairing a kind
     * with the wrong screen throws ClassCastException, which the parse methods catch; the catch
     * blocks that post an error repeat the same cast.
     */
    public final Object context;
    /**
     * For every kind except 4 this is an int[] whose element 0 counts retries and is written by
     * onFailure. For kind 4 it is a helpers.ActivityHolder whose activity, cast to Activity,
     * receives the result in both callbacks.
     */
    public final Object retryState;
    /**
     * Read only in onFailure, cast to d0_2, to build the retried call from request; onResponse
     * never touches it.
     */
    public final Object client;
    /**
     * Cast to g0_2 and handed back to client on each retry, so every attempt reuses the same
     * request object.
     */
    public final Object request;

    /**
     * Stores the five values as given, with no checks. A kind that does not match the runtime
     * types of context or retryState only fails once a callback runs.
     */
    public ScrapeCallback(Object context, Object retryState, Object client, Object request, int kind) {
        this.kind = kind;
        this.context = context;
        this.retryState = retryState;
        this.client = client;
        this.request = request;
    }

    /**
     * Kind 3. Reads result.works from a JSON body and appends one MoItem per work to
     * SearchActivity_Mo.results. When r is false nothing is posted to the UI at all.
     */
    private void parseSearchWorks(Response response) {
        Object context = this.context;
        try {
            // On an error status nothing happens here: onResponse has already closed the body, and
            // the progress views, isLoading and isLastPage stay as they were.
            if (response.isSuccessful()) {
                // This is the single read of the body for kind 3. onResponse holds the body but
                // does not consume it for this kind, so reading it here does not clash.
                final String html = response.body().string();
                try {
                    org.json.JSONObject json = new org.json.JSONObject(html);
                    org.json.JSONObject result = json.getJSONObject("result");

                    JSONArray worksArray = result.getJSONArray("works");

                    // Every work needs _id, title and poster. getString throws on a missing key,
                    // which jumps to the JSONException handler after the earlier works of this
                    // page were already appended to results.
                    for (int i = 0; i < worksArray.length(); i++) {
                        JSONObject work = worksArray.getJSONObject(i);
                        String id = work.getString("_id");
                        String title = work.getString("title");
                        String poster = work.getString("poster");

                        // عرض في اللوج
                        System.out.println("id : " + id);
                        System.out.println("title : " + title);
                        System.out.println("poster : " + poster);

                        ((SearchActivity_Mo) context).results.add(new momodel.MoItem(poster, title, id));
                    }

                    SearchActivity_Mo search = (SearchActivity_Mo) context;
                    search.runOnUiThread(() -> {
                        search.progressBar.setVisibility(android.view.View.GONE);
                        search.progressView.setVisibility(android.view.View.GONE);
                        search.isLoading = false;
                        // isLastPage is judged from this page alone: zero works gives true. So a
                        // page of 20 works keeps paging going, and the next empty page stops it.
                        search.isLastPage = worksArray.length() == 0;
                        search.adapter.notifyDataSetChanged();
                        // The empty view follows the whole accumulated results list, so an empty
                        // later page after earlier hits keeps the list shown. The empty view
                        // appears only when no page so far produced a result.
                        search.emptyView.setVisibility(search.results.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
                    });


                } catch (JSONException e) {
                    // Malformed JSON or a missing key posts UiTask 9. Other exceptions reach the
                    // outer handler and post TaskRunnable 11, the same code onFailure kind 3 posts
                    // once its retries are used up.
                    e.printStackTrace();
                    ((SearchActivity_Mo) context).runOnUiThread(
                            new app.detail.UiTask(this, 9)
                    );
                }
            }
        } catch (Exception e) {
            // A ClassCastException or an error from I() ends here and is reported as a final
            // failure.
            e.printStackTrace();
            ((SearchActivity_Mo) context).runOnUiThread(
                    new app.detail.TaskRunnable(this, new IOException(e), 11));
        }
    }

    /**
     * Kind 5 detail page for Info_Activity_MP. It fills airDate, story, releaseDate and state from
     * selectors kept on the activity, builds a bullet-joined genre line, and posts a lambda that
     * shows the genres and calls updateState. An error status or any exception posts nothing, so
     * the screen gets no failure notice from this method.
     */
    private void parseInfoMp(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                final String html = response.body().string();
                final dj.k_2 doc = wc.d_2.z(html);

                // Fields are written to the activity in the order airDate, story, releaseDate,
                // state. An exception partway leaves the earlier ones updated, and the lambda at
                // the end is never posted.
                String release = null;
                String state = null;
                String catText = "";

                dj.k_2 dateElem = doc.K(((Info_Activity_MP) context).dateSelector);
                if (dateElem != null) {
                    dj.k_2 nextSibling = null;
                    // When there is no parent, or no entry follows dateElem, airDate keeps its
                    // previous value.
                    dj.p_2 parent = dateElem.b;
                    if (parent != null) {
                        List<dj.k_2> children = ((dj.k_2) parent).B();
                        // index is whatever dj.k_2.G returns for dateElem and children. The entry
                        // at index + 1 is read only when children holds more than index + 1
                        // entries, so index 2 needs at least four children, and the fourth is
                        // taken.
                        int index = dj.k_2.G(dateElem, children);
                        if (children.size() > index + 1) {
                            nextSibling = children.get(index + 1);
                        }
                    }
                    if (nextSibling != null) {
                        ((Info_Activity_MP) context).airDate = nextSibling.M().trim();
                    }
                }

                fj.d_2 storyElem = doc.J(((Info_Activity_MP) context).storySelector);
                String overview = storyElem.h().trim();
                ((Info_Activity_MP) context).story = overview;

                // Scans rows until the first whose first td contains a fixed release label. Rows
                // with fewer than two td cells are skipped, and if no row matches, releaseDate
                // keeps its previous value.
                fj.d_2 divs = doc.J(((Info_Activity_MP) context).rowSelector);
                for (dj.k_2 div : divs) {
                    fj.d_2 cols = div.J("td");
                    if (cols.size() >= 2) {
                        String key = cols.get(0).M().trim().trim();
                        if (key.contains("إصدار")) {
                            String value = cols.get(1).M().trim();
                            // Each of the four replaceFirst calls removes only the first
                            // occurrence of its fixed word, so a value holding the same word twice
                            // keeps the second. No trim follows, so removing a leading word leaves
                            // the space after it.
                            value = value.replaceFirst("ربيع", "")
                                    .replaceFirst("خريف", "")
                                    .replaceFirst("صيف", "")
                                    .replaceFirst("شتاء", "");
                            release = value;
                            ((Info_Activity_MP) context).releaseDate = release;
                            System.out.println("releaseDate : " + ((Info_Activity_MP) context).releaseDate);
                            break;
                        }
                    }
                }

                fj.d_2 genreElems = doc.J(((Info_Activity_MP) context).genreSelector);
                // The LinkedHashSet drops repeated genre texts but keeps first-seen order, and
                // blank texts are skipped. For example, the texts Action, Drama, Action and an
                // empty one give "Action • Drama".
                Set<String> genreSet = new LinkedHashSet<>();
                for (dj.k_2 el : genreElems) {
                    String text = el.M().trim();
                    if (!text.isEmpty()) {
                        genreSet.add(text);
                    }
                }
                // The separator goes only between entries, so a single genre gives just that genre
                // and no genres give an empty catText.
                StringBuilder sb = new StringBuilder();
                Iterator<String> it = genreSet.iterator();
                if (it.hasNext()) {
                    sb.append(it.next());
                    while (it.hasNext()) {
                        sb.append(" • ").append(it.next());
                    }
                }
                catText = sb.toString();
                System.out.println("cat : " + catText);

                fj.d_2 stateElem = doc.J(((Info_Activity_MP) context).stateSelector);
                // state is stored exactly as stateElem.h() returns it, without the trim applied to
                // airDate and releaseDate.
                state = stateElem.h();
                ((Info_Activity_MP) context).state = state;
                System.out.println("state : " + ((Info_Activity_MP) context).state);

                // catText goes to the view directly through genreText, while the other parsed
                // values stay in fields on mp. The copy into a final local lets the lambda capture
                // it, and setText has to run on the UI thread.
                String finalCat = catText;
                Info_Activity_MP mp = (Info_Activity_MP) context;
                mp.runOnUiThread(() -> { mp.genreText.setText(finalCat); Info_Activity_MP.updateState(mp); });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 7 search results for SearchActivity_MP. The value returned for the ld+json script
     * selector is turned into text with toString, and a regex cuts out each block's JSON. Every
     * itemListElement entry becomes an MpItem appended to searchList, and CallbackTask 18 is
     * posted after the loop.
     */
    private void parseLdJsonSearchMp(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                String html = wc.d_2.z(response.body().string())
                        .J("script[type=application/ld+json]").toString();

                // The pattern needs the exact attribute text type="application/ld+json" in double
                // quotes right after the tag name, and DOTALL lets the lazy group span line
                // breaks. A tag written any other way gives no match, so nothing is added and
                // itemList stays null.
                Pattern pattern = Pattern.compile(
                        "<script\\s+type=\"application/ld\\+json\">(.*?)</script>",
                        Pattern.DOTALL
                );
                Matcher matcher = pattern.matcher(html);

                // Holds the last successfully parsed item list
                JSONArray itemList = null;
                // Blocks are parsed one at a time. A JSONException in one block is logged and the
                // loop goes on, but items that block added before failing stay in searchList. A
                // block without itemListElement leaves itemList pointing at the previous block's
                // array.
                while (matcher.find()) {
                    String json = matcher.group(1);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        itemList = jsonObject.getJSONArray("itemListElement");
                        for (int i = 0; i < itemList.length(); i++) {
                            JSONObject itemObject = itemList.getJSONObject(i);
                            JSONObject item = itemObject.getJSONObject("item");
                            // Removes a fixed site suffix from each name. The pattern holds no
                            // regex metacharacters, so replaceAll matches it literally, and trim
                            // then drops the space left before it.
                            String title = item.getString("name").replaceAll("- Anime3rb أنمي عرب", "").trim();
                            String url = item.getString("url");
                            String image = item.getString("image");
                            ((SearchActivity_MP) context).searchList.add(new mpmodel.MpItem(image, title, url));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ((SearchActivity_MP) context).runOnUiThread(
                        new mpui.CallbackTask(this, 18, itemList)
                );
            }
        } catch (Exception e) {
            // Code 17 is the one onFailure kind 7 posts after its last retry. So a parse crash and
            // a network failure reach the screen through the same task, both as an IOException.
            e.printStackTrace();
            ((SearchActivity_MP) context).runOnUiThread(new mpui.CallbackTask(this, 17, new IOException(e)));
        }
    }

    /**
     * Kind 8 copy of the ld+json extraction for MpListFragment: items go to itemList and
     * CallbackTask 28 receives the last array. Unlike the search version, an error status or an
     * exception posts nothing.
     */
    private void parseLdJsonListFragment(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                String html = wc.d_2.z(response.body().string())
                        .J("script[type=application/ld+json]").toString();

                Pattern pattern = Pattern.compile(
                        "<script\\s+type=\"application/ld\\+json\">(.*?)</script>",
                        Pattern.DOTALL
                );
                Matcher matcher = pattern.matcher(html);

                // Holds the last successfully parsed item list
                org.json.JSONArray itemList = null;
                while (matcher.find()) {
                    String json = matcher.group(1);
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                        itemList = jsonObject.getJSONArray("itemListElement");
                        for (int i = 0; i < itemList.length(); i++) {
                            org.json.JSONObject itemObject = itemList.getJSONObject(i);
                            org.json.JSONObject item = itemObject.getJSONObject("item");
                            String title = item.getString("name").replaceAll("- Anime3rb أنمي عرب", "").trim();
                            String url = item.getString("url");
                            String image = item.getString("image");
                            ((MpListFragment) context).itemList.add(new mpmodel.MpItem(image, title, url));
                        }
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                }
                // k() is called once for the check and again to post. When it returns null, the
                // items stay in itemList and no task is posted.
                if (((MpListFragment) context).k() != null) {
                    ((MpListFragment) context).k().runOnUiThread(
                            new mpui.CallbackTask(this, 28, itemList));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Kind 9 detail page for Info_Activity_PM. It counts season boxes, copies the story, six
     * taxonomy entries and six values read beneath their a elements into the activity, then posts
     * showDetails with the raw html and the title. An error status or any exception posts nothing.
     */
    private void parseInfoPm(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {

                final String html = response.body().string();
                final dj.k_2 doc = wc.d_2.z(html);

                fj.d_2 $export_info = doc.J("div.infoB");
                // [class=...] compares the whole class attribute as one exact string, so a box
                // whose classes are reordered or extended is not counted. The same holds for the
                // other [class=...] selectors in this class.
                fj.d_2 $Season = doc.J(
                        "section.tabContents section.allseasonss ul[class=Blocks--List Centered PreWidth] div[class=Small--Box Season]");
                fj.d_2 $title = doc.J("div.MasterSingleMeta h1.post-title a");
                // The count is stored as text, so three boxes give "3" and a page without seasons
                // gives "0".
                int season_count = $Season.size();
                System.out.println("size season : " + season_count);
                ((Info_Activity_PM) context).seasonCount = String.valueOf(season_count);

                ((Info_Activity_PM) context).story = $export_info.g("div.story").g("p").h();
                // title comes only from the post-title link and is passed to showDetails rather
                // than stored on the activity.
                String title = $title.h();
                ((Info_Activity_PM) context).firstTaxText = $export_info.g("div.MediaQueryRight").g("ul.RightTaxContent").g("li").e(
                        0).h();

                ((Info_Activity_PM) context).secondTaxText = $export_info.g("div.MediaQueryRight").g("ul.RightTaxContent").g("li").e(
                        1).h();
                ((Info_Activity_PM) context).thirdTaxText = $export_info.g("div.MediaQueryRight").g("ul.RightTaxContent").g("li").e(
                        2).h();
                ((Info_Activity_PM) context).fourthTaxText = $export_info.g("div.MediaQueryRight").g("ul.RightTaxContent").g("li").e(
                        3).h();
                ((Info_Activity_PM) context).fifthTaxText = $export_info.g("div.MediaQueryRight").g("ul.RightTaxContent").g("li").e(
                        4).h();
                ((Info_Activity_PM) context).sixthTaxText = $export_info.g("div.MediaQueryRight").g("ul.RightTaxContent").g("li").e(
                        5).h();


                // The twelve assignments above differ only in the number passed to e, 0 through 5,
                // and in whether g("a") comes before h(). Only the first four texts are logged
                // here.
                Log.d("Date1", ((Info_Activity_PM) context).firstTaxText);
                Log.d("Date2", ((Info_Activity_PM) context).secondTaxText);
                Log.d("Date3", ((Info_Activity_PM) context).thirdTaxText);
                Log.d("Date4", ((Info_Activity_PM) context).fourthTaxText);

                ((Info_Activity_PM) context).firstTaxLink = $export_info.g("div.MediaQueryRight").g("ul.RightTaxContent").g("li").e(
                        0).g("a").h();

                ((Info_Activity_PM) context).secondTaxLink = $export_info.g("div.MediaQueryRight").g("ul.RightTaxContent").g("li").e(
                        1).g("a").h();
                ((Info_Activity_PM) context).thirdTaxLink = $export_info.g("div.MediaQueryRight").g("ul.RightTaxContent").g("li").e(
                        2).g("a").h();
                ((Info_Activity_PM) context).fourthTaxLink = $export_info.g("div.MediaQueryRight").g("ul.RightTaxContent").g("li").e(
                        3).g("a").h();
                ((Info_Activity_PM) context).fifthTaxLink = $export_info.g("div.MediaQueryRight").g("ul.RightTaxContent").g("li").e(
                        4).g("a").h();
                ((Info_Activity_PM) context).sixthTaxLink = $export_info.g("div.MediaQueryRight").g("ul.RightTaxContent").g("li").e(
                        5).g("a").h();


                // html is captured whole, so showDetails also gets the raw page beside title. If
                // anything above threw, this post never happens and the activity keeps the fields
                // set so far.
                String finalTitle = title;
                Info_Activity_PM pm = (Info_Activity_PM) context;
                pm.runOnUiThread(() -> pm.showDetails(html, finalTitle));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 10 list page for List_Activity_PM. Three selections share one prefix: anchors for
     * links, poster img elements and h3 titles. Entry i of each forms item i, appended to newItems
     * before UiLoadTask 15 is posted. An error status or an exception posts nothing, while
     * onFailure kind 10 ends with ErrorUiTask 1.
     */
    private void parseHomeListPm(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                final dj.k_2 doc = wc.d_2.z(response.body().string());
                fj.d_2 data = doc.J("ul[class=Posts--List SixInRow] div.Small--Box a");
                fj.d_2 channelPoster = doc.J("ul[class=Posts--List SixInRow] div.Small--Box a div.Poster img");
                fj.d_2 channelTitle = doc.J("ul[class=Posts--List SixInRow] div.Small--Box a h3.title");

                // The loop bound comes from data alone, while channelPoster and channelTitle are
                // read at the same index, so the three selections are paired one to one by
                // position.
                int size = data.size();

                Log.d("doc_pm_home", " " + doc);
                Log.d("data_pm_home", " " + data);
                Log.d("size_pm_home", " " + size);
                for (int i = 0; i < size; i++) {
                    String poster = channelPoster.e(i).a("data-src");
                    Log.d("poster", poster);
                    // The poster comes from the data-src attribute and passes through
                    // List_Activity_PM.fixPosterUrl before it becomes the item image.
                    String image = List_Activity_PM.fixPosterUrl(poster);

                    String detailUrl = data.e(i).a("href");
                    Log.d("DetailUrl", detailUrl);

                    // The word listed first is also listed fifth, so up to two of its occurrences
                    // are removed, while every other listed word loses only its first occurrence.
                    // No trim follows, so spaces around removed words stay in the title.
                    String videoTitle = channelTitle.e(i).h().replaceFirst("الكرتون", "")
                            .replaceFirst("عربي", "")
                            .replaceFirst("مسلسلات", "")
                            .replaceFirst("كرتون", "")
                            .replaceFirst("الكرتون", "")
                            .replaceFirst("كامل", "")
                            .replaceFirst("مشاهدة", "")
                            .replaceFirst("مسلسل", "")
                            .replaceFirst("انمي", "")
                            .replaceFirst("فيلم", "")
                            .replaceFirst("سلسلة", "")
                            .replaceFirst("افلام", "")
                            .replaceFirst("اون لاين", "")
                            .replaceFirst("مترجم", "");

                    Log.d("title", videoTitle);

                    ((List_Activity_PM) context).newItems.add(new pmmodel.PmItem(image, videoTitle, detailUrl));

                }
                ((List_Activity_PM) context).runOnUiThread(
                        new app.callback.UiLoadTask(this, 15));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 11 search page for SearchActivity_PM, built the same way as parseHomeListPm but with
     * SearchActivity_PM.fixPosterUrl. It appends to results and posts UiLoadTask 16. An exception
     * posts ErrorUiTask 2, the code onFailure kind 11 uses after its last retry; an error status
     * posts nothing.
     */
    private void parseSearchPm(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                final dj.k_2 doc = wc.d_2.z(response.body().string());
                fj.d_2 data = doc.J("ul[class=Posts--List SixInRow] div.Small--Box a");
                fj.d_2 channelPoster = doc.J("ul[class=Posts--List SixInRow] div.Small--Box a div.Poster img");
                fj.d_2 channelTitle = doc.J("ul[class=Posts--List SixInRow] div.Small--Box a h3.title");

                int size = data.size();

                Log.d("doc_pm", " " + doc);
                Log.d("data_pm", " " + data);
                Log.d("size_pm", " " + size);
                for (int i = 0; i < size; i++) {
                    String poster = channelPoster.e(i).a("data-src");
                    Log.d("poster", poster);
                    String image = SearchActivity_PM.fixPosterUrl(poster);

                    String detailUrl = data.e(i).a("href");
                    Log.d("DetailUrl", detailUrl);
                    String videoTitle = channelTitle.e(i).h()
                            .replaceFirst("الكرتون", "")
                            .replaceFirst("عربي", "")
                            .replaceFirst("مسلسلات", "")
                            .replaceFirst("كرتون", "")
                            .replaceFirst("الكرتون", "")
                            .replaceFirst("كامل", "")
                            .replaceFirst("مشاهدة", "")
                            .replaceFirst("مسلسل", "")
                            .replaceFirst("انمي", "")
                            .replaceFirst("فيلم", "")
                            .replaceFirst("سلسلة", "")
                            .replaceFirst("افلام", "")
                            .replaceFirst("اون لاين", "")
                            .replaceFirst("مترجم", "");

                    Log.d("title", videoTitle);
                    ((SearchActivity_PM) context).results.add(new pmmodel.PmItem(image, videoTitle, detailUrl));

                }
                // Update UI on the main thread
                ((SearchActivity_PM) context).runOnUiThread(
                        new app.callback.UiLoadTask(this, 16));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ((SearchActivity_PM) context).runOnUiThread(new app.tasks.ErrorUiTask(this, new IOException(e), 2));
        }
    }

    /**
     * Kind 12 page for PmListFragment, parsed like parseHomeListPm. It also updates the fragment's
     * paging flags on this thread before any UI post, and posts UiLoadTask 26 only while k()
     * returns non-null.
     */
    private void parseListFragmentItems(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                final dj.k_2 doc = wc.d_2.z(response.body().string());
                fj.d_2 data = doc.J("ul[class=Posts--List SixInRow] div.Small--Box a");
                fj.d_2 channelPoster = doc.J("ul[class=Posts--List SixInRow] div.Small--Box a div.Poster img");
                fj.d_2 channelTitle = doc.J("ul[class=Posts--List SixInRow] div.Small--Box a h3.title");

                int size = data.size();

                Log.d("doc_pm", " " + doc);
                Log.d("data_pm", " " + data);
                Log.d("size_pm", " " + size);
                for (int i = 0; i < size; i++) {
                    String poster = channelPoster.e(i).a("data-src");
                    Log.d("poster", poster);
                    String image = PmListFragment.fixPosterUrl(poster);

                    String detailUrl = data.e(i).a("href");
                    Log.d("DetailUrl", detailUrl);

                    String videoTitle = channelTitle.e(i).h()
                            .replaceFirst("الكرتون", "")
                            .replaceFirst("عربي", "")
                            .replaceFirst("مسلسلات", "")
                            .replaceFirst("كرتون", "")
                            .replaceFirst("الكرتون", "")
                            .replaceFirst("كامل", "")
                            .replaceFirst("مشاهدة", "")
                            .replaceFirst("مسلسل", "")
                            .replaceFirst("انمي", "")
                            .replaceFirst("فيلم", "")
                            .replaceFirst("سلسلة", "")
                            .replaceFirst("افلام", "")
                            .replaceFirst("اون لاين", "")
                            .replaceFirst("مترجم", "");

                    Log.d("title", videoTitle);
                    ((PmListFragment) context).itemList.add(new pmmodel.PmItem(image, videoTitle, detailUrl));

                }
                // The PM list tab's paging: this page is in; an empty page is the last one.
                ((PmListFragment) context).isLoading = false;
                ((PmListFragment) context).isLastPage |= size == 0;
                // Update UI on the main thread
                if (((PmListFragment) context).k() != null)
                    ((PmListFragment) context).k().runOnUiThread(
                            new app.callback.UiLoadTask(this, 26));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 13 page for List_Activity_PO from a JSON array. An empty array posts ListUpdateRunnable
     * 0, a filled one appends PoItems and posts ListUpdateRunnable 1, and an error status posts
     * UiActionRunnable 1. Exceptions are only logged.
     */
    private void parseListPo(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                String json = response.body().string();

                // Only the literal text [] after trimming counts as empty. "[ ]" with a space
                // inside goes to the parse branch, adds nothing and still posts ListUpdateRunnable
                // 1.
                if (json.trim().equals("[]")) {

                    ((List_Activity_PO) context).runOnUiThread(
                            new app.callbacks.ListUpdateRunnable(this, 0));

                } else {
                    // A body that is not a JSON array throws here and is only logged, so neither
                    // runnable is posted.
                    org.json.JSONArray array = new org.json.JSONArray(json);

                    for (int i = 0; i < array.length(); i++) {
                        org.json.JSONObject obj = array.getJSONObject(i);

                        // optString with an empty default turns missing keys into empty strings
                        // rather than throwing, so a sparse entry still yields an item. PoItem
                        // then takes thumb first, followed by title, id and type.
                        String id = obj.optString("id", "");
                        String title = obj.optString("title", "");
                        String thumb = obj.optString("thumb", "");
                        String type = obj.optString("type", "");

                        ((List_Activity_PO) context).pageItems.add(new pomodel.PoItem(thumb, title, id, type));
                    }

                    ((List_Activity_PO) context).runOnUiThread(
                            new app.callbacks.ListUpdateRunnable(this, 1));
                }

            } else {
                ((List_Activity_PO) context).runOnUiThread(
                        new app.callbacks.UiActionRunnable(this, 1));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 14 search page for SearchActivity_PO, with more outcomes than parseListPo. Non-JSON
     * text, an empty array, a parsed array, an error status and an exception each post their own
     * runnable.
     */
    private void parseSearchPo(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                String json = response.body().string();
                // The trimmed text is used for every check below, so leading whitespace before [
                // or { does not make a body count as non-JSON.
                String safeJson = (json == null) ? "" : json.trim();

                // Text that starts with neither [ nor {, such as an HTML page or an empty body, is
                // passed as is to ActivityTask 2, and the method returns before any parsing.
                if (!safeJson.startsWith("[") && !safeJson.startsWith("{")) {
                    ((SearchActivity_PO) context).runOnUiThread(
                            new app.callbacks.ActivityTask(this, 2, safeJson));
                    return;
                }

                // A body starting with { passes the first check but is not an array, so the
                // JSONArray constructor below throws and takes the failure path described there.
                if (safeJson.equals("[]")) {
                    ((SearchActivity_PO) context).runOnUiThread(
                            new app.callbacks.SearchUpdateRunnable(this, 0));

                } else {
                    // When parsing fails, MessageRunnable 3 is posted and StateRunnable 2 is still
                    // posted after it. Items added before the failure stay in pageItems.
                    try {
                        org.json.JSONArray array = new org.json.JSONArray(safeJson);

                        for (int i = 0; i < array.length(); i++) {
                            org.json.JSONObject obj = array.getJSONObject(i);

                            String id = obj.optString("id", "");
                            String title = obj.optString("title", "");
                            String thumb = obj.optString("thumb", "");
                            String type = obj.optString("type", "");

                            ((SearchActivity_PO) context).pageItems.add(new pomodel.PoItem(thumb, title, id, type));
                        }
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                        ((SearchActivity_PO) context).runOnUiThread(
                                new app.callbacks.ActivityTask(this, 3, e));
                    }

                    ((SearchActivity_PO) context).runOnUiThread(
                            new app.callbacks.UiActionRunnable(this, 2));
                }

            } else {
                ((SearchActivity_PO) context).runOnUiThread(
                        new app.callbacks.SearchUpdateRunnable(this, 1));
            }

        } catch (Exception e) {
            // Reached by exceptions outside the inner try, such as a failed body read. Code 19
            // matches what onFailure kind 14 posts after its last retry.
            e.printStackTrace();
            ((SearchActivity_PO) context).runOnUiThread(new app.tasks.ErrorUiTask(this, new IOException(e), 19));
        }
    }

    /**
     * Kind 15 results for ResultsFragment. An empty array, a filled array, an error status and an
     * exception map to ResultsUiTask codes 0, 1, 2 and 3, and each is posted only while k()
     * returns non-null.
     */
    private void parseResultsFragment(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                String json = response.body().string();

                // التحقق مما إذا كان الرد فارغاً
                if (json.trim().equals("[]")) {
                    // تحديث الواجهة في حال عدم وجود نتائج
                    if (((ResultsFragment) context).k() != null) {
                        ((ResultsFragment) context).k().runOnUiThread(
                                new pofragment.ResultsUiTask(this, 0));
                    }
                } else {
                    // A body that is not a JSON array throws here and takes the catch path with
                    // code 3. Items appended before a failing entry stay in itemList.
                    org.json.JSONArray array = new org.json.JSONArray(json);
                    for (int i = 0; i < array.length(); i++) {
                        org.json.JSONObject obj = array.getJSONObject(i);

                        String id = obj.optString("id", "");
                        String title = obj.optString("title", "");
                        String thumb = obj.optString("thumb", "");
                        String type = obj.optString("type", "");


                        // إضافة كائن فيديو جديد إلى قائمة النتائج
                        ((ResultsFragment) context).itemList.add(new pomodel.PoItem(thumb, title, id, type));
                    }

                    if (((ResultsFragment) context).k() != null) {
                        ((ResultsFragment) context).k().runOnUiThread(
                                new pofragment.ResultsUiTask(this, 1));
                    }
                }
            } else { // حالة فشل الاستجابة

                if (((ResultsFragment) context).k() != null) {
                    ((ResultsFragment) context).k().runOnUiThread(
                            new pofragment.ResultsUiTask(this, 2));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (((ResultsFragment) context).k() != null) {
                ((ResultsFragment) context).k().runOnUiThread(
                        new pofragment.ResultsUiTask(this, 3));
            }
        }
    }

    /**
     * Kind 16 season list for Episeod_Activity_RO. A non-empty JSON array of seasons becomes a
     * title list and a raw object list, handed to UiBatchTask with code 2 together with the saved
     * selection index and the prefs. An empty array posts UiActionRunnable 11, and an error status
     * posts nothing.
     */
    private void parseEpisodesRo(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                String html = response.body().string();
                System.out.println("htmlEps : " + html);

                try {
                    JSONArray seasonsArray = new JSONArray(html);
                    if (seasonsArray.length() > 0) {
                        java.util.ArrayList<momodel.SeasonCategory> seasonTitles = new java.util.ArrayList<>();
                        java.util.ArrayList<Object> seasonItems = new java.util.ArrayList<>();
                        // Mode 0 is Context.MODE_PRIVATE. The value stored under the series id is
                        // compared with each season id to pick the entry selected first.
                        SharedPreferences prefs = ((Episeod_Activity_RO) context).getSharedPreferences("SpinnerPrefs", 0);
                        String savedSeasonId = prefs.getString(((Episeod_Activity_RO) context).seriesId, null);
                        int idxToSelect = 0;
                        for (int i = 0; i < seasonsArray.length(); i++) {
                            JSONObject seasonObj = seasonsArray.getJSONObject(i);
                            // A season without a title gets a fixed placeholder, a sparkle
                            // character is stripped, and a whole-word regex then rewrites one
                            // fixed word in the title.
                            String seasonTitle = seasonObj.optString("title", "موسم غير معروف").replace("✨", "");
                            seasonTitle = seasonTitle.replaceAll("\\bموسم\\b", "الموسم");
                            String seasonId = seasonObj.optString("id", "");
                            seasonTitles.add(new momodel.SeasonCategory(seasonTitle));
                            seasonItems.add(seasonObj);
                            // The last season whose id equals the saved value wins; with no saved
                            // value or no match, index 0 is selected. For example, season ids a,
                            // b, c with b saved give index 1.
                            if (savedSeasonId != null && savedSeasonId.equals(seasonId)) {
                                idxToSelect = i;
                            }
                        }
                        ((Episeod_Activity_RO) context).runOnUiThread(
                                new uitasks.UiBatchTask(this, seasonTitles, idxToSelect, seasonItems, prefs, 2));
                    } else {
                        ((Episeod_Activity_RO) context).runOnUiThread(
                                new app.callbacks.UiActionRunnable(this, 11));
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON array is reported through ErrorUiTask 29, as
                    // other exceptions are.
                    e.printStackTrace();
                    ((Episeod_Activity_RO) context).runOnUiThread(
                            new app.tasks.ErrorUiTask(this, e, 29));
                }
            }
        } catch (Exception e) {
            // Code 29 is shared with the JSON handler above, while onFailure kind 16 ends with
            // code 28. So a bad body and a network failure reach the screen under different codes.
            e.printStackTrace();
            ((Episeod_Activity_RO) context).runOnUiThread(
                    new app.tasks.ErrorUiTask(this, e, 29));
        }
    }

    /**
     * Kind 17 for Info_Activity_RO needs only the number of seasons: the body must be a JSON
     * array, and its length goes to CountUiTask with code 14. An error status or a non-array body
     * posts nothing.
     */
    private void countSeasonsRo(Response response) {
        try {
            if (response.isSuccessful()) {
                String html = response.body().string();
                JSONArray seasonsArray = new JSONArray(html);
                int totalSeasons = seasonsArray.length();
                System.out.println("عدد المواسم: " + totalSeasons);
                ((Info_Activity_RO) context).runOnUiThread(
                        new counters.CountUiTask(totalSeasons, 14, this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 18 list for List_Activity_RO. Each array entry becomes a RoItem whose genre line is
     * cleaned against the activity's excludedGenres, then UiActionRunnable 13 is posted. An error
     * status or an exception posts nothing, while onFailure kind 18 ends with ServerLoadRunnable
     * 2.
     */
    private void parseListRo(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                String html = response.body().string();
                JSONArray array = new JSONArray(html);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    String id = obj.optString("id", "");
                    String title = obj.optString("title", "");
                    String image = obj.optString("image", "");
                    String type = obj.optString("type", "");
                    String description = obj.optString("description", "");
                    String year = obj.optString("year", "");
                    String duration = obj.optString("duration", "");
                    String genresStr = obj.optString("classification", "").trim();
                    String finalGenres;
                    if (!genresStr.isEmpty()) {
                        // Commas, with any spaces around them, become bullets, so "Action ,
                        // Kids,Drama" turns into "Action • Kids • Drama". An empty classification
                        // gets a fixed default genre instead, which still goes through the removal
                        // below.
                        finalGenres = genresStr.replaceAll("\\s*,\\s*", " • ");
                    } else {
                        finalGenres = "ترفيهي";
                    }
                    // excludedGenres is inserted unescaped as the body of a group between word
                    // boundaries, so a value like Kids|News removes either whole word. The three
                    // steps after it repair the bullets that the removal leaves behind.
                    finalGenres = finalGenres.replaceAll("\\b(" + ((List_Activity_RO) context).excludedGenres + ")\\b", "");
                    // Worked through with Kids excluded: "Action • Kids • Drama" becomes "Action •
                    // • Drama". This step gives "Action • • Drama", the edge step leaves it alone,
                    // and the doubled-bullet step gives "Action • Drama". "Kids • Drama" ends as
                    // "Drama" through the leading-bullet step.
                    finalGenres = finalGenres.replaceAll("\\s+•\\s+", " • ").trim();
                    finalGenres = finalGenres.replaceAll("(^•\\s*|\\s*•$)", "");
                    finalGenres = finalGenres.replaceAll("•\\s*•", "•").trim();
                    ((List_Activity_RO) context).pageItems.add(new romodel.RoItem(image, title, id, finalGenres, year, duration, type, description));
                }
                ((List_Activity_RO) context).runOnUiThread(
                        new app.callbacks.UiActionRunnable(this, 13));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 19 search for SearchActivity_RO. It reads the posters array from a JSON object, builds
     * RoItems with the same genre cleanup as parseListRo, and works out whether the reply is
     * empty. It then posts o0_2 with that flag, the raw json and code 1.
     */
    private void parseSearchRo(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                String json = response.body().string();
                JSONObject response_json = new JSONObject(json);
                // posters must be present; without it getJSONArray throws and the catch posts
                // ServerLoadRunnable 3.
                JSONArray dataArray = response_json.getJSONArray("posters");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.getJSONObject(i);
                    String id = obj.optString("id", "");
                    String title = obj.optString("title", "");
                    String image = obj.optString("image", "");
                    String type = obj.optString("type", "");
                    String description = obj.optString("description", "");
                    String year = obj.optString("year", "");
                    String duration = obj.optString("duration", "");
                    String genresStr = obj.optString("classification", "").trim();
                    String finalGenres;
                    if (!genresStr.isEmpty()) {
                        finalGenres = genresStr.replaceAll("\\s*,\\s*", " • ");
                    } else {
                        finalGenres = "ترفيهي";
                    }
                    finalGenres = finalGenres.replaceAll("\\b(" + ((SearchActivity_RO) context).excludedGenres + ")\\b", "");
                    finalGenres = finalGenres.replaceAll("\\s+•\\s+", " • ").trim();
                    finalGenres = finalGenres.replaceAll("(^•\\s*|\\s*•$)", "");
                    finalGenres = finalGenres.replaceAll("•\\s*•", "•").trim();
                    System.out.println("id : " + id);
                    ((SearchActivity_RO) context).searchList.add(new romodel.RoItem(image, title, id, finalGenres, year, duration, type, description));
                }
                boolean isDataEmpty = false;
                // The reply counts as empty only when both channels and posters exist and are
                // empty. {"posters":[]} gives false, while {"posters":[],"channels":[]} gives
                // true, and a non-empty channels array keeps it false even with no posters.
                if (response_json.has("channels") && response_json.getJSONArray("channels").length() == 0 && response_json.has("posters") && response_json.getJSONArray("posters").length() == 0) {
                    isDataEmpty = true;
                }
                boolean finalIsDataEmpty = isDataEmpty;
                ((SearchActivity_RO) context).runOnUiThread(new o0_2(this, finalIsDataEmpty, json, 1));
            }
        } catch (Exception e) {
            // Code 3 is also what onFailure kind 19 posts after its last retry.
            e.printStackTrace();
            ((SearchActivity_RO) context).runOnUiThread(new app.handlers3.ServerLoadRunnable(this, new IOException(e), 3));
        }
    }

    /**
     * Kind 20 copy of parseSearchRo for RoSearchFragment. Items go to itemList using the
     * fragment's excludedGenres, and o0_2 is posted with code 2 while k() returns non-null.
     * Exceptions are only logged.
     */
    private void parseSearchFragmentItems(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                String json = response.body().string();
                JSONObject response_json = new JSONObject(json);
                JSONArray dataArray = response_json.getJSONArray("posters");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.getJSONObject(i);
                    String id = obj.optString("id", "");
                    String title = obj.optString("title", "");
                    String image = obj.optString("image", "");
                    String type = obj.optString("type", "");
                    String description = obj.optString("description", "");
                    String year = obj.optString("year", "");
                    String duration = obj.optString("duration", "");
                    String genresStr = obj.optString("classification", "").trim();
                    String finalGenres;
                    if (!genresStr.isEmpty()) {
                        finalGenres = genresStr.replaceAll("\\s*,\\s*", " • ");
                    } else {
                        finalGenres = "ترفيهي";
                    }
                    finalGenres = finalGenres.replaceAll("\\b(" + ((RoSearchFragment) context).excludedGenres + ")\\b", "");
                    finalGenres = finalGenres.replaceAll("\\s+•\\s+", " • ").trim();
                    finalGenres = finalGenres.replaceAll("(^•\\s*|\\s*•$)", "");
                    finalGenres = finalGenres.replaceAll("•\\s*•", "•").trim();
                    ((RoSearchFragment) context).itemList.add(new romodel.RoItem(image, title, id, finalGenres, year, duration, type, description));
                }
                boolean isDataEmpty = false;
                if (response_json.has("channels") && response_json.getJSONArray("channels").length() == 0 && response_json.has("posters") && response_json.getJSONArray("posters").length() == 0) {
                    isDataEmpty = true;
                }
                boolean finalIsDataEmpty = isDataEmpty;
                if (((RoSearchFragment) context).k() != null) {
                    ((RoSearchFragment) context).k().runOnUiThread(new o0_2(this, finalIsDataEmpty, json, 2));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 21 detail for Info_Activity_SA, read from the response object of a JSON reply. Status,
     * genres, description and release year are stored, with defaults for missing keys. An episode
     * count, the raw html and anime_type go to androidx.appcompat.widget.w0_2 with code 2.
     */
    private void parseInfoSa(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                String html = response.body().string();
                JSONObject json = new JSONObject(html);
                JSONObject infoObject = json.getJSONObject("response");
                // anime_type stays local and reaches the UI only as an argument of the posted
                // task.
                String animeType = infoObject.optString("anime_type", "");
                ((Info_Activity_SA) context).animeStatus = infoObject.optString("anime_status", "N/A");
                ((Info_Activity_SA) context).animeGenres = infoObject.optString("anime_genres", "ترفيهي").replace(",", " • ");
                ((Info_Activity_SA) context).animeDescription = infoObject.optString("anime_description", "غير متوفر");
                ((Info_Activity_SA) context).animeReleaseYear = infoObject.optString("anime_release_year", "N/A");
                // episodes may be an object, whose count is used, or an array, whose length is
                // used; any other type or a missing key leaves 0. For example, {"count":12} gives
                // 12 and a five-element array gives 5.
                Object episodesObject = infoObject.opt("episodes");
                int episodeCount = 0;
                if (episodesObject instanceof JSONObject) {
                    episodeCount = ((JSONObject) episodesObject).optInt("count", 0);
                } else if (episodesObject instanceof JSONArray) {
                    episodeCount = ((JSONArray) episodesObject).length();
                }
                System.out.println("episodeCount: " + episodeCount);
                System.out.println("animeType : " + ((Info_Activity_SA) context).animeStatus);
                System.out.println("animeGenres : " + ((Info_Activity_SA) context).animeGenres);
                System.out.println("animeDescription : " + ((Info_Activity_SA) context).animeDescription);
                System.out.println("animeReleaseDate : " + ((Info_Activity_SA) context).animeReleaseYear);
                int finalEpisodeCount = episodeCount;
                ((Info_Activity_SA) context).runOnUiThread(
                        new androidx.appcompat.widget.w0_2(finalEpisodeCount, 2, this, html, animeType));
            } else {
                ((Info_Activity_SA) context).runOnUiThread(
                        new app.callbacks.UiActionRunnable(this, 28));
            }
        } catch (Exception e) {
            // Exceptions post ServerLoadRunnable 20 and an error status posts UiActionRunnable 28,
            // while onFailure kind 21 ends with code 19.
            e.printStackTrace();
            ((Info_Activity_SA) context).runOnUiThread(
                    new app.handlers3.ServerLoadRunnable(this, e, 20));
        }
    }

    /**
     * Kind 22 list for List_Activity_SA. The reply's response value may be an array of entries or
     * an object holding them under data; anything else, a missing key included, gives an empty
     * list.
     */
    private void parseListSa(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                String html = response.body().string();
                JSONObject json = new JSONObject(html);

                JSONArray dataArray;
                if (json.has("response")) {
                    Object responseObj = json.get("response");
                    if (responseObj instanceof JSONArray) {
                        dataArray = (JSONArray) responseObj;
                    } else if (responseObj instanceof JSONObject) {
                        JSONObject responseObject = (JSONObject) responseObj;
                        // Inside an object, data is required; without it getJSONArray throws and
                        // the catch posts ServerLoadRunnable 23.
                        dataArray = responseObject.getJSONArray("data");
                    } else {
                        dataArray = new JSONArray();
                    }
                } else {
                    dataArray = new JSONArray();
                }

                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.getJSONObject(i);
                    String id = obj.optString("anime_id", "");
                    String title = obj.optString("anime_name", "");
                    String image = obj.optString("anime_cover_image_url", "");
                    String status = obj.optString("anime_status", "");

                    // Entries whose status contains Not Yet Aired are skipped, but CountUiTask
                    // still gets the full array length. For example, 20 entries with 3 skipped add
                    // 17 items and report 20.
                    if (status.contains("Not Yet Aired")) continue;
                    ((List_Activity_SA) context).itemList.add(new samodel.SaItem(image, title, id));
                }
                ((List_Activity_SA) context).runOnUiThread(
                        new counters.CountUiTask(dataArray.length(), 15, this));
            } else {
                ((List_Activity_SA) context).runOnUiThread(
                        new app.server.callbacks.DispatchTask(this, 0));
            }
        } catch (Exception e) {
            // This path uses code 23, while onFailure kind 22 ends with code 22 and an error
            // status posts DispatchTask 0.
            e.printStackTrace();
            ((List_Activity_SA) context).runOnUiThread(
                    new app.handlers3.ServerLoadRunnable(this, e, 23));
        }
    }

    /**
     * Kind 23 search for SearchActivity_SA, parsed like parseListSa into searchList. It posts
     * CountUiTask 16, DispatchTask 1 on an error status, and ServerLoadRunnable 24 on exceptions,
     * the same code onFailure kind 23 ends with.
     */
    private void parseSearchSa(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                String html = response.body().string();
                JSONObject json = new JSONObject(html);

                JSONArray dataArray;
                if (json.has("response")) {
                    Object responseObj = json.get("response");
                    if (responseObj instanceof JSONArray) {
                        dataArray = (JSONArray) responseObj;
                    } else if (responseObj instanceof JSONObject) {
                        JSONObject responseObject = (JSONObject) responseObj;
                        dataArray = responseObject.getJSONArray("data");
                    } else {
                        dataArray = new JSONArray();
                    }
                } else {
                    dataArray = new JSONArray();
                }

                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.getJSONObject(i);
                    String id = obj.optString("anime_id", "");
                    String title = obj.optString("anime_name", "");
                    String image = obj.optString("anime_cover_image_url", "");
                    String status = obj.optString("anime_status", "");

                    // Skipped entries still count toward the length passed to CountUiTask.
                    if (status.contains("Not Yet Aired")) continue;
                    ((SearchActivity_SA) context).searchList.add(new samodel.SaItem(image, title, id));
                }
                ((SearchActivity_SA) context).runOnUiThread(
                        new counters.CountUiTask(dataArray.length(), 16, this));
            } else {
                ((SearchActivity_SA) context).runOnUiThread(
                        new app.server.callbacks.DispatchTask(this, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ((SearchActivity_SA) context).runOnUiThread(new app.handlers3.ServerLoadRunnable(this, new IOException(e), 24));
        }
    }

    /**
     * Kind 24 copy of parseListSa for SearchFragment. Items go to pageItems and CountUiTask 17 is
     * posted while k() returns non-null; an error status or an exception posts nothing.
     */
    private void parseListFragmentR5(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                String html = response.body().string();
                JSONObject json = new JSONObject(html);

                JSONArray dataArray;
                if (json.has("response")) {
                    Object responseObj = json.get("response");
                    if (responseObj instanceof JSONArray) {
                        dataArray = (JSONArray) responseObj;
                    } else if (responseObj instanceof JSONObject) {
                        JSONObject responseObject = (JSONObject) responseObj;
                        dataArray = responseObject.getJSONArray("data");
                    } else {
                        dataArray = new JSONArray();
                    }
                } else {
                    dataArray = new JSONArray();
                }

                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject obj = dataArray.getJSONObject(i);
                    String id = obj.optString("anime_id", "");
                    String title = obj.optString("anime_name", "");
                    String image = obj.optString("anime_cover_image_url", "");
                    String status = obj.optString("anime_status", "");

                    if (status.contains("Not Yet Aired")) continue;
                    ((SearchFragment) context).pageItems.add(new samodel.SaItem(image, title, id));
                }
                if (((SearchFragment) context).k() != null) {
                    ((SearchFragment) context).k().runOnUiThread(
                            new counters.CountUiTask(dataArray.length(), 17, this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kind 25 detail for Info_Activity_SM from HTML. Season anchors give the count, a story block
     * with a fallback gives story, a title link gives releaseDate, and the list entry labelled
     * with a fixed genre word gives the genre line. All of it goes to UiBatchTask with code 3
     * along with the raw html.
     */
    private void parseInfoSm(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                String html = response.body().string();
                dj.k_2 doc = wc.d_2.z(html);
                fj.d_2 seasons = doc.J("div.Seasons--Episodes div.List--Seasons--Episodes a");

                // seasonCount is sent both as text and as an int, so 4 anchors give "4" and 4.
                int seasonCount = seasons.size();
                System.out.println("season_count : " + seasonCount);

                fj.d_2 storyElement = doc.J("div.StoryMovieContent");
                ((Info_Activity_SM) context).story = storyElement.h();

                // The fallback block is read only when the first story block yields an empty
                // string.
                if (((Info_Activity_SM) context).story.isEmpty()) {
                    fj.d_2 pcostoryElement = doc.J("div.PostItemContent");
                    ((Info_Activity_SM) context).story = pcostoryElement.h();
                }

                dj.k_2 dateElement = doc.K("div.Title--Content--Single-begin h1 a.unline");
                // releaseDate becomes null, not an empty string, when the link is absent.
                String date = (dateElement != null) ? dateElement.M().trim() : null;
                ((Info_Activity_SM) context).releaseDate = date;

                System.out.println("releaseDate : " + ((Info_Activity_SM) context).releaseDate);

                String genre = "";

                fj.d_2 liElements = doc.J("ul.Terms--Content--Single-begin li");
                for (dj.k_2 li : liElements) {
                    dj.k_2 span = li.K("span");
                    // The span value must equal the label exactly, with no trim, and only the
                    // first matching entry is used because of the break below.
                    if (span != null && span.M().equals("النوع")) {
                        fj.d_2 aTags = li.J("p a");

                        List<String> genreList = new ArrayList<>();
                        for (dj.k_2 a : aTags) {
                            // Unlike the set used in parseInfoMp, this list keeps duplicates and
                            // empty names, so A, a blank and B join as "A •  • B".
                            genreList.add(a.M().trim());
                        }

                        StringBuilder builder = new StringBuilder();
                        Iterator<String> it = genreList.iterator();
                        if (it.hasNext()) {
                            builder.append(it.next());
                            while (it.hasNext()) {
                                builder.append(" • ").append(it.next());
                            }
                        }

                        genre = builder.toString();
                        break;
                    }
                }
                // String.replace is literal and case-sensitive, so n/A is removed wherever it
                // appears but N/A is not, and a bullet next to it stays.
                genre = genre.replace("n/A", "");

                System.out.println("Genres: " + genre);

                String finalSeasonCount = String.valueOf(seasonCount);
                String finalGenre = genre;
                ((Info_Activity_SM) context).runOnUiThread(
                        new uitasks.UiBatchTask(this, html, finalSeasonCount, finalGenre, seasonCount, 3));
            } else {
                ((Info_Activity_SM) context).runOnUiThread(
                        new app.server.callbacks.DispatchTask(this, 14));
            }
        } catch (Exception e) {
            // Exceptions post ResultDispatcher 11 and an error status posts DispatchTask 14, while
            // onFailure kind 25 ends with ResultDispatcher 9.
            e.printStackTrace();
            ((Info_Activity_SM) context).runOnUiThread(
                    new app.ui2.ResultDispatcher(this, e, 11));
        }
    }

    /**
     * Kind 26 list for List_Activity_SM. Each grid item needs an anchor, a background span and a
     * title tag, and yields an SmItem with link, poster and cleaned title. ResultDispatcher 13
     * then receives the raw list selection.
     */
    private void parseListSm(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                String html = response.body().string();
                dj.k_2 doc = wc.d_2.z(html);

                fj.d_2 list = doc.J("div.Grid--WecimaPosts div.GridItem");

                for (dj.k_2 element : list) {
                    dj.p_2 anchor = element.K("div.Thumb--GridItem a");
                    dj.p_2 background = element.K("div.Thumb--GridItem a span.BG--GridItem");
                    dj.k_2 titleTag = element.K("div.Thumb--GridItem a strong.hasyear");

                    // An item missing any of the three parts is skipped silently rather than
                    // treated as an error.
                    if (anchor == null || background == null || titleTag == null) {
                        continue;
                    }

                    String link = anchor.c("href");
                    String style = background.c("data-lazy-style");

                    // The lazy group stops at the first closing parenthesis, so a style of
                    // background-image:url(/a/b-300x450.jpg); gives /a/b-300x450.jpg. The pattern
                    // is compiled again for each item.
                    String pattern = "url\\((.*?)\\)";
                    Pattern regex = Pattern.compile(pattern);
                    Matcher matcher = regex.matcher(style);

                    // poster stays null when the style has no url(...), and the item is still
                    // added with a null poster.
                    String poster = null;

                    if (matcher.find()) {
                        String rawPath = matcher.group(1);
                        String contentPart = ((List_Activity_SM) context).cleanImagePath(rawPath);
                        // The cleaned path is appended directly to baseUrl, so any slash between
                        // them has to come from one of the two.
                        String fullUrl = ((List_Activity_SM) context).baseUrl + contentPart;
                        try {
                            // Strips a WxH size suffix just before a dot, with an optional extra
                            // -N, so b-300x450.jpg and b-300x450-1.jpg both give b.jpg. replaceAll
                            // removes every such segment in the URL, not just the last.
                            String modifiedUrl = fullUrl.replaceAll("-(\\d+)x(\\d+)(?:-\\d+)?\\.", ".");
                            poster = modifiedUrl;
                            System.out.println("Modified URL: " + modifiedUrl);
                        } catch (Exception e) {
                            System.err.println("An error occurred: " + e.getMessage());
                        }
                    }

                    // isDubbed is read from the em.modablaj text before f() is called on the em
                    // and span.year selections, and the title is read only after those calls.
                    boolean isDubbed = titleTag.J("em.modablaj").h().contains("مدبلجة");
                    titleTag.J("em").f();
                    titleTag.J("span.year").f();

                    // The text is trimmed before the words are removed, so removing a leading word
                    // leaves its trailing space at the start of the title.
                    String title = titleTag.M().trim()
                            .replaceFirst("مشاهدة", "")
                            .replaceFirst("مشاهده", "")
                            .replaceFirst("فيلم", "")
                            .replaceFirst("مسلسل", "");

                    if (isDubbed) {
                        // Dubbed entries get a fixed suffix after the word removal, so the suffix
                        // itself is never stripped.
                        title += " - مدبلج";
                    }

                    ((List_Activity_SM) context).itemList.add(new smmodel.SmItem(poster, title, link));

                    // Drop single-episode entries from the list
                    Iterator<smmodel.SmItem> iterator = ((List_Activity_SM) context).itemList.iterator();
                    // The scan covers the whole itemList after each add, items from earlier pages
                    // included. So after any page that adds an item, no title left in the list
                    // contains the fixed word.
                    while (iterator.hasNext()) {
                        smmodel.SmItem video = iterator.next();
                        if (video.title.contains("حلقة")) {
                            iterator.remove();
                        }
                    }
                }
                ((List_Activity_SM) context).runOnUiThread(
                        new app.ui2.ResultDispatcher(this, list, 13));
            } else {
                ((List_Activity_SM) context).runOnUiThread(
                        new app.server.callbacks.DispatchTask(this, 15));
            }
        } catch (Exception e) {
            // Exceptions post ResultDispatcher 14 and an error status posts DispatchTask 15, while
            // onFailure kind 26 ends with ResultDispatcher 12.
            e.printStackTrace();
            ((List_Activity_SM) context).runOnUiThread(
                    new app.ui2.ResultDispatcher(this, e, 14));
        }
    }

    /**
     * Kind 27 next page for AnimationLoader. Grid items are parsed like parseListSm but skipped
     * when their link is already known or their title holds one of three fixed words. loadedPages
     * advances only when something new was added.
     */
    private void parseMoreItemsFragment(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                String html = response.body().string();
                dj.k_2 doc = wc.d_2.z(html);
                fj.d_2 list = doc.J("div.Grid--WecimaPosts div.GridItem");

                // existing starts with every link already in itemList and grows as items are
                // added, so a link seen on an earlier page, or twice on this page, is added only
                // once.
                Set<String> existing = new HashSet<>();
                for (smmodel.SmItem v : ((AnimationLoader) context).itemList) {
                    existing.add(v.link);
                }

                boolean added = false;
                for (dj.k_2 element : list) {
                    dj.p_2 anchor = element.K("div.Thumb--GridItem a");
                    dj.p_2 background = element.K("div.Thumb--GridItem a span.BG--GridItem");
                    dj.k_2 titleTag = element.K("div.Thumb--GridItem a strong.hasyear");
                    if (anchor == null || background == null || titleTag == null) {
                        continue;
                    }
                    String link = anchor.c("href");
                    if (existing.contains(link)) {
                        continue;
                    }

                    String style = background.c("data-lazy-style");
                    String pattern = "url\\((.*?)\\)";
                    Pattern regex = Pattern.compile(pattern);
                    Matcher matcher = regex.matcher(style);
                    String poster = null;

                    // Unlike parseListSm, the size suffix is kept in the poster URL, and the path
                    // is used without a try block.
                    if (matcher.find()) {
                        String contentPart = matcher.group(1);
                        contentPart = ((AnimationLoader) context).cleanImagePath(contentPart);
                        poster = ((AnimationLoader) context).baseUrl + contentPart;
                    }

                    boolean isDubbed = titleTag.J("em.modablaj").h().contains("مدبلجة");
                    titleTag.J("em").f();
                    titleTag.J("span.year").f();

                    String title = titleTag.M().trim()
                            .replaceFirst("(?i)مشاهدة", "")
                            .replaceFirst("(?i)مشاهده", "")
                            .replaceFirst("(?i)فيلم", "")
                            .replaceFirst("(?i)مسلسل", "");

                    if (isDubbed) {
                        title += " - مدبلج";
                    }

                    String lower = title.toLowerCase();
                    // These titles are rejected before being added, so, unlike in parseListSm,
                    // they never enter itemList and earlier items are not rescanned.
                    if (lower.contains("حلقة") || lower.contains("اعلان") || lower.contains("إعلان")) {
                        continue;
                    }

                    ((AnimationLoader) context).itemList.add(new smmodel.SmItem(poster, title, link));
                    existing.add(link);
                    added = true;
                }

                // A page whose entries were all duplicates, rejected or incomplete leaves
                // loadedPages unchanged, yet LoaderUiTask 0 is still posted below.
                if (added) {
                    ((AnimationLoader) context).loadedPages.incrementAndGet();
                }
                if (((AnimationLoader) context).k() != null) {
                    ((AnimationLoader) context).k().runOnUiThread(
                            new smfragment.LoaderUiTask(this, 0)
                    );
                }
            } else {
                // An error status posts LoaderUiTask 1 and exceptions post ResultDispatcher 27,
                // while onFailure kind 27 ends with ResultDispatcher 26. Each is dropped while k()
                // returns null.
                if (((AnimationLoader) context).k() != null) {
                    ((AnimationLoader) context).k().runOnUiThread(
                            new smfragment.LoaderUiTask(this, 1)
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (((AnimationLoader) context).k() != null) {
                ((AnimationLoader) context).k().runOnUiThread(
                        new app.ui2.ResultDispatcher(this, e, 27)
                );
            }
        }
    }

    /**
     * Kind 28 season list for Episeod_Activity_SO, parsed like parseEpisodesRo but with no word
     * rewrite in titles. It posts UiBatchTask with code 4 for seasons, DispatchTask 27 for an
     * empty array and ResultDispatcher 29 for a bad body or another exception; an error status
     * posts nothing.
     */
    private void parseEpisodesSo(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                String html = response.body().string();
                System.out.println("htmlEps : " + html);
                try {
                    JSONArray seasonsArray = new JSONArray(html);
                    if (seasonsArray.length() > 0) {
                        java.util.ArrayList<momodel.SeasonCategory> seasonTitles = new java.util.ArrayList<>();
                        java.util.ArrayList<Object> seasonItems = new java.util.ArrayList<>();
                        SharedPreferences prefs = ((Episeod_Activity_SO) context).getSharedPreferences("SpinnerPrefs", 0);
                        String savedSeasonId = prefs.getString(((Episeod_Activity_SO) context).seriesId, null);
                        int idxToSelect = 0;
                        for (int i = 0; i < seasonsArray.length(); i++) {
                            JSONObject seasonObj = seasonsArray.getJSONObject(i);
                            String seasonTitle = seasonObj.optString("title", "موسم غير معروف").replace("✨", "");
                            String seasonId = seasonObj.optString("id", "");
                            seasonTitles.add(new momodel.SeasonCategory(seasonTitle));
                            seasonItems.add(seasonObj);
                            // Same selection rule as the RO list: the last season whose id equals
                            // the saved value wins, otherwise index 0.
                            if (savedSeasonId != null && savedSeasonId.equals(seasonId)) {
                                idxToSelect = i;
                            }
                        }
                        ((Episeod_Activity_SO) context).runOnUiThread(
                                new uitasks.UiBatchTask(this, seasonTitles, idxToSelect, seasonItems, prefs, 4));
                    } else {
                        ((Episeod_Activity_SO) context).runOnUiThread(
                                new app.server.callbacks.DispatchTask(this, 27));
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON array is reported like other exceptions.
                    e.printStackTrace();
                    ((Episeod_Activity_SO) context).runOnUiThread(
                            new app.ui2.ResultDispatcher(this, e, 29));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ((Episeod_Activity_SO) context).runOnUiThread(
                    new app.ui2.ResultDispatcher(this, e, 29));
        }
    }

    /**
     * Default kind, for List_Activity_SO. Each array entry becomes a SoItem with its allowed
     * genres joined by bullets and its sources kept as JSON text, then DispatchTask 29 is posted.
     * Errors are only logged; onFailure ends with SoErrorTask 1.
     */
    private void parseListSo(Response response) {
        Object context = this.context;
        try {
            if (response.isSuccessful()) {
                String json = response.body().string();
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    String id = obj.optString("id", "");
                    String title = obj.optString("title", "");
                    String image = obj.optString("image", "");
                    String type = obj.optString("type", "");
                    String description = obj.optString("description", "");
                    String year = obj.optString("year", "");
                    String duration = obj.optString("duration", "");
                    // allowedGenres is split on a literal pipe for every entry, and contains then
                    // needs an exact match. A|B gives [A, B], so a title with extra spaces is
                    // dropped.
                    List<String> allowedGenres = Arrays.asList(((List_Activity_SO) context).allowedGenres.split("\\|"));
                    JSONArray genresArray = obj.optJSONArray("genres");
                    StringBuilder genresBuilder = new StringBuilder();
                    if (genresArray != null) {
                        for (int j = 0; j < genresArray.length(); j++) {
                            JSONObject genreObj = genresArray.optJSONObject(j);
                            if (genreObj != null) {
                                // A genre object without a title falls back to a fixed default,
                                // which is kept only if it is itself in the allowed list. Entries
                                // that are not objects are skipped.
                                String genreTitle = genreObj.optString("title", "دراما");
                                if (allowedGenres.contains(genreTitle)) {
                                    // Literal renames are applied in sequence, and several source
                                    // strings map to the same short label. Genres outside the
                                    // allowed list never reach this step.
                                    String cleanedGenre = genreTitle.replace("أفلام ومسلسلات زمان", "زمان").replace("BluRay \u2623\u2728", "بلوراي").replace("أفلام عربية", "عربي").replace("أفلام أنمي", "انمي").replace("مسلسلات عربية", "عربي").replace("مسلسلات أنمي", "انمي");
                                    // The separator goes in only before the second and later kept
                                    // genres, so allowed A|B with genres A, X, B gives "A • B".
                                    if (genresBuilder.length() > 0) {
                                        genresBuilder.append(" • ");
                                    }
                                    genresBuilder.append(cleanedGenre);
                                }
                            }
                        }
                    }
                    System.out.println("id : " + id);
                    System.out.println("title : " + title);
                    System.out.println("image : " + image);
                    System.out.println("type : " + type);
                    System.out.println("description : " + description);
                    System.out.println("year : " + year);
                    System.out.println("duration : " + duration);
                    System.out.println("genresText : " + genresBuilder);
                    JSONArray sourcesArray = obj.optJSONArray("sources");
                    // sources is stored as its JSON text, or [] when it is missing or not an
                    // array, and travels in the SoItem as episodesJson.
                    String episodesJson = sourcesArray != null ? sourcesArray.toString() : "[]";
                    // The excluded-title test is a plain substring check made after all fields are
                    // built, so a matching entry is dropped only after it has been logged above.
                    if (title.contains(((List_Activity_SO) context).excludedTitle)) {
                        continue;
                    }
                    ((List_Activity_SO) context).itemList.add(new somodel.SoItem(image, title, id, genresBuilder.toString(), year, duration, type, description, episodesJson));
                }
                ((List_Activity_SO) context).runOnUiThread(
                        new app.server.callbacks.DispatchTask(this, 29));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called for transport errors. Every kind except 4 logs, then retries while retryState[0] is
     * below 3, and otherwise posts that kind's error task. With the counter starting at 0,
     * failures one to three bump it to 1, 2 and 3 and enqueue again, and the fourth posts the
     * error; a counter already at 3 posts on the first failure.
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        // The fields are copied to locals once; each case then casts context, client, request and
        // retryState as it needs.
        int kind = this.kind;
        Object request = this.request;
        Object client = this.client;
        Object context = this.context;
        Object retryState = this.retryState;
        switch (kind) {
            case 0: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    // The counter is bumped before the new call is enqueued, so the next failure
                    // sees the updated value. The int[] is the same object passed to the
                    // constructor, so any code holding it sees the count too.
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((Episeod_Activity_MO) context).runOnUiThread(
                            new app.detail.TaskRunnable(this, e, 5));
                }
                return;
            }

            // Code 8 here matches the JSON error path of onResponse case 1, so a network failure
            // and a bad reply post the same task.
            case 1: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((Info_Activity_MO) context).runOnUiThread(
                            new app.detail.TaskRunnable(this, e, 8));
                }

                return;
            }

            case 2: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((List_Activity_MO) context).runOnUiThread(new app.detail.TaskRunnable(this, e, 10));
                }
                return;
            }

            // After three retries this posts TaskRunnable 11, the code parseSearchWorks also posts
            // for unexpected exceptions.
            case 3: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];


                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((SearchActivity_Mo) context).runOnUiThread(new app.detail.TaskRunnable(this, e, 11));

                }
                return;
            }

            // Kind 4 neither logs nor retries. The IOException goes straight to HolderTask code 0
            // on the holder's activity, and retryState is not an int[] here.
            case 4:
                ((Activity) ((helpers.ActivityHolder) retryState).activity).runOnUiThread(
                        new helperui.HolderTask(this, e, 0));
                return;

            // The final error reaches Info_Activity_MP through CallbackTask 14, although
            // parseInfoMp posts nothing on its own failures.
            case 5: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((Info_Activity_MP) context).runOnUiThread(
                            new mpui.CallbackTask(this, 14, e));
                }
                return;
            }

            case 6: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((List_Activity_MP) context).runOnUiThread(
                            new mpui.CallbackTask(this, 15, e));
                }
                return;
            }

            case 7: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((SearchActivity_MP) context).runOnUiThread(
                            new mpui.CallbackTask(this, 17, e));
                }
                return;
            }

            case 8: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    // For fragment contexts, the final error is dropped while k() returns null
                    // even though the counter has reached 3. Any further failure of this callback
                    // lands here again.
                    if (((MpListFragment) context).k() != null) {
                        ((MpListFragment) context).k().runOnUiThread(
                                new mpui.CallbackTask(this, 27, e));
                    }
                }
                return;
            }

            // In this class, Info_Activity_PM gets ErrorUiTask 0 only from here, since parseInfoPm
            // posts nothing on failure.
            case 9: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((Info_Activity_PM) context).runOnUiThread(
                            new app.tasks.ErrorUiTask(this, e, 0));
                }
                return;
            }

            case 10: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((List_Activity_PM) context).runOnUiThread(
                            new app.tasks.ErrorUiTask(this, e, 1));
                }
                return;
            }

            case 11: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((SearchActivity_PM) context).runOnUiThread(
                            new app.tasks.ErrorUiTask(this, e, 2));
                }
                return;
            }

            case 12: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    if (((PmListFragment) context).k() != null) {
                        ((PmListFragment) context).k().runOnUiThread(
                                new app.tasks.ErrorUiTask(this, e, 13));
                    }
                }
                return;
            }

            // ErrorUiTask 18 covers only network failures for List_Activity_PO; an error status
            // posts UiActionRunnable 1 from parseListPo instead.
            case 13: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((List_Activity_PO) context).runOnUiThread(
                            new app.tasks.ErrorUiTask(this, e, 18));
                }
                return;
            }

            case 14: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((SearchActivity_PO) context).runOnUiThread(
                            new app.tasks.ErrorUiTask(this, e, 19));
                }
                return;
            }

            case 15: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    if (((ResultsFragment) context).k() != null) {
                        ((ResultsFragment) context).k().runOnUiThread(
                                new app.tasks.ErrorUiTask(this, e, 27));
                    }
                }
                return;
            }

            case 16: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((Episeod_Activity_RO) context).runOnUiThread(new app.tasks.ErrorUiTask(this, e, 28));
                }
                return;
            }

            case 17: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((Info_Activity_RO) context).runOnUiThread(
                            new app.handlers3.ServerLoadRunnable(this, e, 1));
                }
                return;
            }

            case 18: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((List_Activity_RO) context).runOnUiThread(new app.handlers3.ServerLoadRunnable(this, e, 2));
                }
                return;
            }

            case 19: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((SearchActivity_RO) context).runOnUiThread(
                            new app.handlers3.ServerLoadRunnable(this, e, 3));
                }
                return;
            }

            case 20: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    if (((RoSearchFragment) context).k() != null) {
                        ((RoSearchFragment) context).k().runOnUiThread(
                                new app.handlers3.ServerLoadRunnable(this, e, 18));
                    }
                }
                return;
            }

            case 21: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((Info_Activity_SA) context).runOnUiThread(
                            new app.handlers3.ServerLoadRunnable(this, e, 19));
                }
                return;
            }

            case 22: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((List_Activity_SA) context).runOnUiThread(
                            new app.handlers3.ServerLoadRunnable(this, e, 22));
                }
                return;
            }

            case 23: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((SearchActivity_SA) context).runOnUiThread(
                            new app.handlers3.ServerLoadRunnable(this, e, 24));
                }
                return;
            }

            case 24: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    if (((SearchFragment) context).k() != null) {
                        ((SearchFragment) context).k().runOnUiThread(
                                new app.ui2.ResultDispatcher(this, e, 5));
                    }
                }
                return;
            }

            case 25: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((Info_Activity_SM) context).runOnUiThread(
                            new app.ui2.ResultDispatcher(this, e, 9));
                }
                return;
            }

            case 26: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((List_Activity_SM) context).runOnUiThread(
                            new app.ui2.ResultDispatcher(this, e, 12));
                }
                return;
            }

            case 27: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    if (((AnimationLoader) context).k() != null) {
                        ((AnimationLoader) context).k().runOnUiThread(
                                new app.ui2.ResultDispatcher(this, e, 26));
                    }
                }
                return;
            }

            case 28: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((Episeod_Activity_SO) context).runOnUiThread(
                            new app.ui2.ResultDispatcher(this, e, 28));
                }
                return;
            }

            // Any kind outside 0 to 28 lands here and casts context to List_Activity_SO, matching
            // the default branch of onResponse.
            default: {
                e.printStackTrace();
                int[] retryCount = (int[]) retryState;
                int retries = retryCount[0];

                if (retries < 3) {
                    retryCount[0] = retries + 1;
                    ((d0_2) client).a((g0_2) request).enqueue(this);
                } else {
                    ((List_Activity_SO) context).runOnUiThread(
                            new soui.SoErrorTask(this, e, 1));
                }
                return;
            }
        }
    }

    /**
     * Runs once per reply. Cases 0, 1, 2, 4 and 6 parse inline from the body taken above the
     * switch; the rest pass the whole response to a parse method that checks the status again and
     * reads response.body() itself. Only case 4 can throw out of here, since its read is not
     * inside a try.
     */
    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // r and the body are read before the switch. An unsuccessful body is closed for every
        // kind but 4; apart from that, only cases 0, 1, 2, 6 and 4 use these locals.
        boolean successful = response.isSuccessful();
        ResponseBody body = response.body();
        int kind = this.kind;
        Object context = this.context;
        if (!successful && kind != 4) {
            body.close();
        }
        switch (kind) {
            // Kind 0 episodes for Episeod_Activity_MO. When isMovie is exactly "true", one
            // EpisodeItem for the whole film is added and DelegateCallback 0 is posted. Otherwise
            // seasons feed UiBatchTask with code 1, or DelegateCallback 1 when they are absent.
            // androidx.activity.d_2 with 29 is posted after either branch.
            case 0:
                if (successful) {
                    try {
                        String receivedData = body.string();
                        System.out.println("htmlEps : " + receivedData);
                        try {
                            org.json.JSONObject json = new org.json.JSONObject(receivedData);
                            org.json.JSONObject result = json.getJSONObject("result");

                            // استخراج العناصر من JSON
                            if (((Episeod_Activity_MO) context).isMovie != null && !((Episeod_Activity_MO) context).isMovie.isEmpty() && "true".equals(((Episeod_Activity_MO) context).isMovie)) {

                                // str and down are both required for a film. A missing key throws
                                // before the item is added, and TaskRunnable 6 is posted instead
                                // of d_2.
                                String strMovie = result.getString("str");
                                String downMovie = result.getString("down");

                                System.out.println("strMovie : " + strMovie);
                                System.out.println("downMovie : " + downMovie);
                                ((Episeod_Activity_MO) context).episodeList.add(new momodel.EpisodeItem("الفيلم",
                                        ((Episeod_Activity_MO) context).seriesId,
                                        ((Episeod_Activity_MO) context).posterUrl,
                                        ((Episeod_Activity_MO) context).seriesTitle,
                                        ((Episeod_Activity_MO) context).seriesId,
                                        strMovie,
                                        ((Episeod_Activity_MO) context).seriesTitle,
                                        ((Episeod_Activity_MO) context).backdropUrl,
                                        ((Episeod_Activity_MO) context).releaseYear,
                                        ((Episeod_Activity_MO) context).genres,
                                        ((Episeod_Activity_MO) context).overview,
                                        ((Episeod_Activity_MO) context).seasonCount,
                                        ((Episeod_Activity_MO) context).rating,
                                        ((Episeod_Activity_MO) context).language,
                                        downMovie,
                                        ((Episeod_Activity_MO) context).sourceName));
                                ((Episeod_Activity_MO) context).runOnUiThread(
                                        new DelegateCallback(this, 0));
                            } else {
                                // has together with isNull treats a missing key and a JSON null
                                // alike; both lead to DelegateCallback 1.
                                if (result.has("seasons") && !result.isNull("seasons")) {
                                    JSONArray seasonsArray = result.getJSONArray("seasons");
                                    java.util.ArrayList<momodel.SeasonCategory> seasonTitles = new java.util.ArrayList<>();
                                    java.util.ArrayList<Object> seasonItems = new java.util.ArrayList<>();
                                    SharedPreferences prefs = ((Episeod_Activity_MO) context).getSharedPreferences("SpinnerPrefs", 0);
                                    String savedSeasonId = prefs.getString(((Episeod_Activity_MO) context).seriesId, null);
                                    int idxToSelect = 0;
                                    for (int i = 0; i < seasonsArray.length(); i++) {
                                        // Each entry wraps a season object holding _id and number.
                                        // The label is a fixed word followed by number, so number
                                        // 2 ends in 2, while the whole outer entry, not the inner
                                        // season, goes into seasonItems.
                                        JSONObject seasonObj = seasonsArray.getJSONObject(i).getJSONObject("season");
                                        String seasonId = seasonObj.getString("_id");
                                        int seasonNumber = seasonObj.getInt("number");
                                        String seasonTitle = "الموسم " + seasonNumber;
                                        seasonTitles.add(new momodel.SeasonCategory(seasonTitle));
                                        seasonItems.add(seasonsArray.getJSONObject(i));
                                        // The last entry whose _id equals the saved value wins,
                                        // and with no match the first season is selected.
                                        if (savedSeasonId != null && savedSeasonId.equals(seasonId)) {
                                            idxToSelect = i;
                                        }
                                    }
                                    ((Episeod_Activity_MO) context).runOnUiThread(
                                            new uitasks.UiBatchTask(this, seasonTitles, idxToSelect, seasonItems, prefs, 1));
                                } else {
                                    ((Episeod_Activity_MO) context).runOnUiThread(
                                            new DelegateCallback(this, 1));
                                }
                            }
                            ((Episeod_Activity_MO) context).runOnUiThread(
                                    new androidx.activity.d_2(this, 29));

                        } catch (JSONException e) {
                            // A JSON error posts TaskRunnable 6, the same as any other exception
                            // below, whereas onFailure kind 0 ends with TaskRunnable 5.
                            e.printStackTrace();
                            ((Episeod_Activity_MO) context).runOnUiThread(
                                    new app.detail.TaskRunnable(this, e, 6));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ((Episeod_Activity_MO) context).runOnUiThread(
                                new app.detail.TaskRunnable(this, e, 6));
                    }
                }
                return;

            // Kind 1 detail for Info_Activity_MO. release_year, overview_ar, season_count,
            // is_movie and genres_ar are copied to the activity in that order before UiTask 6 is
            // posted; an error status posts nothing.
            case 1:
                if (successful) {
                    try {
                        String receivedData = body.string();
                        try {
                            org.json.JSONObject json = new org.json.JSONObject(receivedData);
                            org.json.JSONObject result = json.getJSONObject("result");

                            // Each getString throws if its key is missing, and then TaskRunnable 8 is
                            // posted. The fields set before the failing key keep their new values.
                            String yearMovie = result.getString("release_year");
                            ((Info_Activity_MO) context).releaseYear = yearMovie;
                            String overview = result.getString("overview_ar");
                            ((Info_Activity_MO) context).storyText = overview;
                            String eps = result.getString("season_count");
                            ((Info_Activity_MO) context).seasonCount = eps;
                            ((Info_Activity_MO) context).movieFlag = result.getString("is_movie");

                            // استخراج أنواع الأفلام
                            org.json.JSONArray genresArray = result.getJSONArray("genres_ar");
                            StringBuilder genresBuilder = new StringBuilder();
                            // Joins genres with bullets only between entries, so [A, B, C] gives
                            // "A • B • C" and an empty array gives an empty string.
                            for (int i = 0; i < genresArray.length(); i++) {
                                genresBuilder.append(genresArray.getString(i));
                                if (i < genresArray.length() - 1) {
                                    genresBuilder.append(" • ");
                                }
                            }
                            ((Info_Activity_MO) context).genreText = genresBuilder.toString();

                            System.out.println("release_year : " + yearMovie);
                            System.out.println("overview_ar : " + overview);
                            System.out.println("genres_ar : " + genresBuilder.toString());
                            ((Info_Activity_MO) context).runOnUiThread(
                                    new app.detail.UiTask(this, 6));
                        } catch (JSONException e) {
                            // The JSONException is wrapped as an IOException with code 8, matching
                            // both the outer handler and onFailure kind 1.
                            e.printStackTrace();
                            ((Info_Activity_MO) context).runOnUiThread(
                                    new app.detail.TaskRunnable(this, new IOException(e), 8));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ((Info_Activity_MO) context).runOnUiThread(
                                new app.detail.TaskRunnable(this, new IOException(e), 8));
                    }
                }
                return;

            // Kind 2 list for List_Activity_MO, using the same works format as parseSearchWorks.
            // It appends to itemList and posts UiTask 8. Parse errors and error statuses post
            // nothing, while onFailure kind 2 ends with TaskRunnable 10.
            case 2:
                if (successful) {

                    try {
                        String receivedData = body.string();

                        try {
                            org.json.JSONObject json = new org.json.JSONObject(receivedData);
                            org.json.JSONObject result = json.getJSONObject("result");

                            JSONArray worksArray = result.getJSONArray("works");

                            // A work missing _id, title or poster stops the loop with the earlier
                            // works already in itemList, and UiTask 8 is then not posted.
                            for (int i = 0; i < worksArray.length(); i++) {
                                JSONObject work = worksArray.getJSONObject(i);
                                String id = work.getString("_id");
                                String title = work.getString("title");
                                String poster = work.getString("poster");

                                // عرض في اللوج
                                System.out.println("id : " + id);
                                System.out.println("title : " + title);
                                System.out.println("poster : " + poster);

                                ((List_Activity_MO) context).itemList.add(new momodel.MoItem(poster, title, id));
                            }
                            ((List_Activity_MO) context).runOnUiThread(
                                    new app.detail.UiTask(this, 8));


                        } catch (org.json.JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                return;

            // From here on most kinds delegate. The body has not been read, so the delegate's own
            // read is the only one. A body closed above for an error status is never read, because
            // each delegate checks the status first.
            case 3:
                parseSearchWorks(response);
                return;

            // Reads the body even on an error status, so an error page's trimmed text reaches
            // HolderTask 1 just like a normal reply. An IOException from this read leaves
            // onResponse uncaught.
            case 4: {
                String receivedData = body.string().trim();
                ((Activity) ((helpers.ActivityHolder) retryState).activity).runOnUiThread(
                        new helperui.HolderTask(this, receivedData, 1));
                return;
            }

            case 5:
                parseInfoMp(response);
                return;

            // Kind 6 list for List_Activity_MP, an inline copy of the ld+json extraction in
            // parseLdJsonSearchMp. Items go to itemList, and CallbackTask 16 gets the last array,
            // which may be null; failures are only logged.
            case 6:
                if (successful) {
                    try {
                        String html = wc.d_2.z(body.string())
                                .J("script[type=application/ld+json]").toString();

                        Pattern pattern = Pattern.compile(
                                "<script\\s+type=\"application/ld\\+json\">(.*?)</script>",
                                Pattern.DOTALL
                        );
                        Matcher matcher = pattern.matcher(html);

                        // Holds the last successfully parsed item list
                        JSONArray itemList = null;
                        while (matcher.find()) {
                            String json = matcher.group(1);
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                itemList = jsonObject.getJSONArray("itemListElement");
                                for (int i = 0; i < itemList.length(); i++) {
                                    JSONObject itemObject = itemList.getJSONObject(i);
                                    JSONObject item = itemObject.getJSONObject("item");
                                    String title = item.getString("name").replaceAll("- Anime3rb أنمي عرب", "").trim();
                                    String url = item.getString("url");
                                    String image = item.getString("image");
                                    ((List_Activity_MP) context).itemList.add(new mpmodel.MpItem(image, title, url));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        ((List_Activity_MP) context).runOnUiThread(
                                new mpui.CallbackTask(this, 16, itemList));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;

            case 7:
                parseLdJsonSearchMp(response);
                return;

            case 8:
                parseLdJsonListFragment(response);
                return;

            case 9:
                parseInfoPm(response);
                return;

            case 10:
                parseHomeListPm(response);
                return;

            case 11:
                parseSearchPm(response);
                return;

            case 12:
                parseListFragmentItems(response);
                return;

            case 13:
                parseListPo(response);
                return;

            case 14:
                parseSearchPo(response);
                return;

            case 15:
                parseResultsFragment(response);
                return;

            case 16:
                parseEpisodesRo(response);
                return;

            case 17:
                countSeasonsRo(response);
                return;

            case 18:
                parseListRo(response);
                return;

            case 19:
                parseSearchRo(response);
                return;

            case 20:
                parseSearchFragmentItems(response);
                return;

            case 21:
                parseInfoSa(response);
                return;

            case 22:
                parseListSa(response);
                return;

            case 23:
                parseSearchSa(response);
                return;

            case 24:
                parseListFragmentR5(response);
                return;

            case 25:
                parseInfoSm(response);
                return;

            case 26:
                parseListSm(response);
                return;

            case 27:
                parseMoreItemsFragment(response);
                return;

            case 28:
                parseEpisodesSo(response);
                return;

            // Every kind outside 0 to 28 reaches parseListSo, so context must be a
            // List_Activity_SO.
            default:
                parseListSo(response);
                return;
        }
    }
}
