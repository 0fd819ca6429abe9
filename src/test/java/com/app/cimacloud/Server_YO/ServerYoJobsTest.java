/*
 * Robolectric tests that drive each YO screen in turn and check what it shows and which intent it
 * starts next. Each test either takes the home fragment from Flow.tab or calls Flow.app and builds
 * an activity from an intent carrying title and detailUrl extras. It then waits on Flow.until for
 * an adapter or view to fill, taps a row through tap and reads the started intent from
 * Flow.nextStarted. Addresses here are relative paths such as titles/… and videos/…, and the tests
 * check that each screen hands the right one on. The last test writes the yoHome marker into the
 * shared application object and reloads the home data.
 */
package com.app.cimacloud.Server_YO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_YO.Activity.Episeod_Activity_YO;
import com.app.cimacloud.Server_YO.Activity.Info_Activity_YO;
import com.app.cimacloud.Server_YO.Activity.List_Activity_YO;
import com.app.cimacloud.Server_YO.Activity.SearchActivity_YO;
import com.app.cimacloud.Server_YO.Activity.Server_Activity_YO;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.series.SeriesFragment;
import testing.Flow;

/** Weyak (YO): home tab, list, search, info, episodes, servers and play against the stand-in's JSON API. */
@RunWith(RobolectricTestRunner.class)
public class ServerYoJobsTest {
    /**
     * Package name given to setClassName, so each intent targets an activity inside the app
     * itself.
     */
    static final String PKG = "com.app.cimacloud";

    @Test
    public void homeTabShowsCards() throws Exception {
        // Flow.tab(8) yields the home fragment, and the cast to SeriesFragment exposes its lists
        // and buttons.
        SeriesFragment home = (SeriesFragment) Flow.tab(8);
        // Both lists must hold exactly two cards. The null checks come first so the condition can
        // run before the adapters are set, and assertTrue fails if Flow.until returns false within
        // its 15000 limit.
        assertTrue(Flow.until(() -> home.recyclerView3.getAdapter() != null && home.recyclerView3.getAdapter().getItemCount() == 2
                && home.recyclerView4.getAdapter() != null && home.recyclerView4.getAdapter().getItemCount() == 2, 15000));
        // The first card of recyclerView3 must open the info screen, with that card's relative
        // address as detailUrl.
        tap(home.recyclerView3, 0);
        Intent info = Flow.nextStarted(2000);
        assertEquals(Info_Activity_YO.class.getName(), info.getComponent().getClassName());
        assertEquals("titles/river-of-time", info.getStringExtra("detailUrl"));
        // tabTwo opens the list screen, which is told which list to show only by the type
        // parameter in its detailUrl.
        home.tabTwo.performClick();
        Intent list = Flow.nextStarted(2000);
        assertEquals(List_Activity_YO.class.getName(), list.getComponent().getClassName());
        assertEquals("list.json?type=movie", list.getStringExtra("detailUrl"));
        // The search button hands over the query address with q left empty.
        home.searchButton.performClick();
        assertEquals("search.json?q=", Flow.nextStarted(2000).getStringExtra("detailUrl"));
    }

    @Test
    public void listShowsThePage() throws Exception {
        // Every test that does not start from a tab calls Flow.app before opening an activity
        // directly.
        Flow.app();
        List_Activity_YO list = Flow.open(new Intent().setClassName(PKG, List_Activity_YO.class.getName())
                .putExtra("title", "أفلام").putExtra("detailUrl", "list.json?type=movie"));
        // The movie page holds two items, and the first links to titles/last-train.
        assertTrue(Flow.until(() -> list.adapter != null && list.adapter.getItemCount() == 2, 15000));
        tap(list.recyclerView, 0);
        assertEquals("titles/last-train", Flow.nextStarted(2000).getStringExtra("detailUrl"));
    }

    @Test
    public void searchFindsAShow() throws Exception {
        Flow.app();
        SearchActivity_YO search = Flow.open(new Intent().setClassName(PKG, SearchActivity_YO.class.getName())
                .putExtra("detailUrl", "search.json?q="));
        SearchView box = searchBox(search);
        // Passing true submits the query instead of only changing the text, and exactly one result
        // must come back.
        box.setQuery("سوق", true);
        assertTrue(Flow.until(() -> search.adapter != null && search.adapter.getItemCount() == 1, 15000));
    }

    @Test
    public void infoShowsTheStoryAndOpensTheEpisodes() throws Exception {
        Flow.app();
        Info_Activity_YO info = Flow.open(new Intent().setClassName(PKG, Info_Activity_YO.class.getName())
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", "titles/river-of-time"));
        // Success is judged by the story text, which only fills in once the detail page has
        // loaded.
        assertTrue(Flow.until(() -> info.storyText.getText().toString().contains("رسائل قديمة"), 15000));
        // The episodes button forwards the same detailUrl, so one title address serves both the
        // info and the episode screen.
        info.epsButton.performClick();
        Intent eps = Flow.nextStarted(2000);
        assertEquals(Episeod_Activity_YO.class.getName(), eps.getComponent().getClassName());
        assertEquals("titles/river-of-time", eps.getStringExtra("detailUrl"));
    }

    @Test
    public void infoThatFailsToLoadShowsRetry() throws Exception {
        Flow.app();
        // titles/no-such-title cannot be loaded, which drives the failure path.
        Info_Activity_YO info = Flow.open(new Intent().setClassName(PKG, Info_Activity_YO.class.getName())
                .putExtra("title", "?").putExtra("detailUrl", "titles/no-such-title"));
        assertTrue(Flow.until(() -> info.errorLayout.getVisibility() == android.view.View.VISIBLE, 15000));
        // Once the error panel shows, the progress bar must also be hidden.
        assertEquals(android.view.View.GONE, info.progressBar.getVisibility());
    }

    @Test
    public void episodesListTheSeason() throws Exception {
        Flow.app();
        Episeod_Activity_YO eps = Flow.open(new Intent().setClassName(PKG, Episeod_Activity_YO.class.getName())
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", "titles/river-of-time"));
        // The season list must have three episodes.
        assertTrue(Flow.until(() -> eps.adapter != null && eps.adapter.getItemCount() == 3, 15000));
        // Position 1 is the second row, and its address ends in -1-2, unlike the title address
        // passed in.
        tap(eps.recyclerView, 1);
        Intent server = Flow.nextStarted(2000);
        assertEquals(Server_Activity_YO.class.getName(), server.getComponent().getClassName());
        assertEquals("videos/yo-river-of-time-1-2", server.getStringExtra("detailUrl"));
    }

    @Test
    public void serverListShowsTheLinkAndItPlays() throws Exception {
        Flow.app();
        // eps and name carry the episode and show labels, and detailUrl is the episode address the
        // episode screen produced above.
        Server_Activity_YO servers = Flow.open(new Intent().setClassName(PKG, Server_Activity_YO.class.getName())
                .putExtra("eps", "الحلقة 2").putExtra("name", "نهر الزمن").putExtra("detailUrl", "videos/yo-river-of-time-1-2"));
        // This episode has exactly one server row.
        assertTrue(Flow.until(() -> servers.recyclerView.getAdapter() != null && servers.recyclerView.getAdapter().getItemCount() == 1, 15000));
        tap(servers.recyclerView, 0);
        Intent play = Flow.nextStarted(2000);
        assertNotNull(play);
        // The intent and extras strings serve as assertion messages, so a failure prints what was
        // actually started.
        assertTrue(play.toString(), play.getComponent().getClassName().endsWith("VideoPlayerActivity"));
        // The extras are checked as one string, so the media path may sit under any key.
        assertTrue(String.valueOf(play.getExtras()), String.valueOf(play.getExtras()).contains("/media/yo-river-of-time-1-2.mp4"));
    }

    /** The toolbar's search box, once the action bar has put the screen's menu on it. */
    static SearchView searchBox(android.app.Activity screen) throws InterruptedException {
        androidx.appcompat.widget.Toolbar bar = screen.findViewById(R.id.topAppBar);
        // Polling up to 5000 keeps the cast on the next line from reading a null menu item.
        assertTrue(Flow.until(() -> bar.getMenu().findItem(R.id.app_bar_search) != null, 5000));
        return (SearchView) bar.getMenu().findItem(R.id.app_bar_search).getActionView();
    }

    @Test
    public void maintenanceMarkerShowsThePanel() throws Exception {
        // The first load must have set an adapter before the marker is changed and loading runs
        // again.
        SeriesFragment home = (SeriesFragment) Flow.tab(8);
        assertTrue(Flow.until(() -> home.recyclerView3.getAdapter() != null, 15000));
        com.app.cimacloud.Server_MO.MyApplication app = (com.app.cimacloud.Server_MO.MyApplication) home.k().getApplication();
        // apiResponse may still be null, so a fresh ApiResponse is put in first to make the field
        // write possible.
        if (app.apiResponse == null) {
            app.apiResponse = new app.ads.ApiResponse();
        }
        // This yoHome value is the maintenance marker for the YO home.
        app.apiResponse.yoHome = "weyak";
        // The panel is checked right after loadHomeData with no wait, so the call must show it at
        // once: error panel visible, retry hidden, maintenance word in the text.
        home.loadHomeData();
        assertEquals(android.view.View.VISIBLE, home.errorLayout.getVisibility());
        assertEquals(android.view.View.GONE, home.retryButton.getVisibility());
        assertTrue(home.errorText.getText().toString().contains("صيانة"));
    }

    static void tap(RecyclerView list, int position) {
        // Runs two seconds of main-looper time first, so that posted work has finished before the
        // adapter is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created and bound directly instead of using a laid-out child, so the tap
        // works even if the list was never laid out. The click reaches whatever listener binding
        // put on itemView.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }
}
