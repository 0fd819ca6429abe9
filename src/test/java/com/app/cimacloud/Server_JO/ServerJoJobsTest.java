/*
 * Runs the JO server's screens under Robolectric against documents served from the local test
 * server. It covers the home tab with its second tab, the full list, search, info, episodes,
 * server links and the maintenance panel. Here detailUrl carries document paths or bare names such
 * as "shows" and "movie" rather than page URLs. Search takes an index URL with key and id extras
 * and is submitted through the SearchView. The helpers count rows null-tolerantly and tap a
 * freshly bound row after moving the clock forward.
 */
package com.app.cimacloud.Server_JO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.Server_MO.Activity.VideoPlayerActivity;
import com.app.cimacloud.Server_JO.Activity.Episeod_Activity_JO;
import com.app.cimacloud.Server_JO.Activity.Info_Activity_JO;
import com.app.cimacloud.Server_JO.Activity.List_Activity_JO;
import com.app.cimacloud.Server_JO.Activity.SearchActivity_JO;
import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import app.detail.HomeFragment;
import com.app.cimacloud.Server_MO.MyApplication;
import testing.Flow;

@RunWith(RobolectricTestRunner.class)
public class ServerJoJobsTest {

    /** The config's domain (the JO Firestore documents of the stand-in). */
    static final String SITE = "http://127.0.0.1:8765/sites/jo/";
    /**
     * The series document path; the episode's server list appends /seasons/1/episodes/2 to it.
     */
    static final String SHOW = SITE + "firestore/shows/river-of-time";

    @Test
    public void homeTabShowsCardsAndItsTabOpensTheList() throws Exception {
        // The home tab comes from Flow.tab(21), and rowList2 must hold at least 3 cards before its
        // first is tapped.
        HomeFragment home = (HomeFragment) Flow.tab(21);
        assertTrue(Flow.until(() -> count(home.rowList2) >= 3, 15000));
        tap(home.rowList2, 0);
        Intent info = Flow.nextStarted(5000);
        assertEquals(Info_Activity_JO.class.getName(), info.getComponent().getClassName());
        // Clicking the second tab must open the list with detailUrl exactly "movie", a bare name
        // like the "shows" used in listShowsThePage.
        home.secondTab.performClick();
        Intent list = Flow.nextStarted(5000);
        assertEquals(List_Activity_JO.class.getName(), list.getComponent().getClassName());
        assertEquals("movie", list.getStringExtra("detailUrl"));
    }

    @Test
    public void listShowsThePage() throws Exception {
        Flow.app();
        List_Activity_JO list = Flow.open(new Intent(RuntimeEnvironment.getApplication(), List_Activity_JO.class)
                .putExtra("title", "الكل").putExtra("mainUrl", SITE).putExtra("detailUrl", "shows"));
        // All 5 rows must arrive from one load, with no scroll, before the first is tapped.
        assertTrue(Flow.until(() -> count(list.recyclerView) == 5, 15000));
        tap(list.recyclerView, 0);
        Intent info = Flow.nextStarted(5000);
        assertEquals(Info_Activity_JO.class.getName(), info.getComponent().getClassName());
    }

    @Test
    public void searchFindsAShow() throws Exception {
        Flow.app();
        // mainUrl is an index path under SITE, and detailUrl, apiKey and appId complete the search
        // request the activity builds.
        SearchActivity_JO search = Flow.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity_JO.class)
                .putExtra("mainUrl", SITE + "1/indexes/").putExtra("detailUrl", "shows/query")
                .putExtra("apiKey", "standin-search-key").putExtra("appId", "STANDIN"));
        // The query is set with submit true, so the SearchView's own submit path runs; exactly one
        // row must show.
        search.searchView.setQuery("river", true);
        assertTrue(Flow.until(() -> count(search.recyclerView) == 1, 15000));
    }

    @Test
    public void infoShowsTheStoryAndOpensTheEpisodes() throws Exception {
        Flow.app();
        Info_Activity_JO info = Flow.open(new Intent(RuntimeEnvironment.getApplication(), Info_Activity_JO.class)
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", SHOW));
        assertTrue(Flow.until(() -> info.storyView.getText().length() > 0, 15000));
        assertEquals("عدد الحلقات : 5", info.episodesView.getText().toString().trim()); // 3 + 2
        info.actionButton.performClick();
        Intent eps = Flow.nextStarted(5000);
        assertEquals(Episeod_Activity_JO.class.getName(), eps.getComponent().getClassName());
        // The episodes screen must get the series document path unchanged.
        assertEquals(SHOW, eps.getStringExtra("detailUrl"));
    }

    @Test
    public void episodesListTheShowsEpisodes() throws Exception {
        Flow.app();
        Episeod_Activity_JO eps = Flow.open(new Intent(RuntimeEnvironment.getApplication(), Episeod_Activity_JO.class)
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", SHOW).putExtra("mainUrl", SITE));
        assertTrue(Flow.until(() -> count(eps.recyclerView) == 3, 15000));
        // The second episode row must open the server screen.
        tap(eps.recyclerView, 1);
        Intent servers = Flow.nextStarted(5000);
        assertEquals(Server_Activity_JO.class.getName(), servers.getComponent().getClassName());
    }

    @Test
    public void serverListShowsTheLinksAndALinkPlays() throws Exception {
        Flow.app();
        Server_Activity_JO servers = Flow.open(new Intent(RuntimeEnvironment.getApplication(), Server_Activity_JO.class)
                .putExtra("eps", "الحلقة 2").putExtra("name", "نهر الزمن")
                .putExtra("detailUrl", SHOW + "/seasons/1/episodes/2"));
        assertTrue(Flow.until(() -> count(servers.serverRecycler) > 0, 15000));
        tap(servers.serverRecycler, 0);
        // The player start gets 8000 ms here, longer than the 5000 ms used elsewhere.
        Intent play = Flow.nextStarted(8000);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("uri").contains("/media/"));
    }

    @Test
    public void theMaintenanceMarkerShowsThePanel() throws Exception {
        HomeFragment tab = (HomeFragment) Flow.tab(21);
        // The first load must fill rowList2 before the field is changed, so the panel appears only
        // on the reload that follows.
        assertTrue(Flow.until(() -> count(tab.rowList2) > 0, 15000));
        // a reload of the home data, which now carries the server's maintenance marker
        MyApplication app = (MyApplication) tab.k().getApplication();
        app.apiResponse.animeWitcherSite = "https://animewitcher.example/";
        // fetchHomeData is called directly to reload with the changed field; within 5000 ms the
        // panel must show text containing صيانة.
        tab.fetchHomeData();
        assertTrue(Flow.until(() -> tab.noInternetLayout.getVisibility() == View.VISIBLE, 5000));
        assertTrue(tab.noInternetText.getText().toString().contains("صيانة"));
    }

    static int count(RecyclerView row) {
        // Counts 0 for a null row or a row without an adapter.
        return row == null || row.getAdapter() == null ? 0 : row.getAdapter().getItemCount();
    }

    /** Scrolls the list to its last row, as the user does (the list laid out on a phone's screen). */
    static void scrollToEnd(RecyclerView list) {
        // The 1080x1920 measure and layout give the list bounds before the scroll calls.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 10);
    }

    /** Taps row position of the list, as the user does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void tap(RecyclerView list, int position) {
        // The shadow clock moves 2 seconds forward before each tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created for the position's view type and bound there, so the tap needs no
        // visible child.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
    }
}
