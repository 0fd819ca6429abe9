/*
 * Robolectric tests for the MP screens, from the home tabs through list, search, info, episodes
 * and servers to the player. Before each test, start reruns the application's onCreate and waits
 * for config and home data. It keeps the config's anime3rbUrl as the base that every detailUrl is
 * built on. Rows are tapped through tapRow, which lays the list out and moves the clock past the
 * tap guard. The maintenance test feeds a hand-built ApiResponse to the home callback instead of
 * loading one.
 */
package com.app.cimacloud.Server_MP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.Server_MO.Activity.VideoPlayerActivity;
import com.app.cimacloud.Server_MO.MyApplication;
import com.app.cimacloud.Server_MP.Activity.Episeod_Activity_MP;
import com.app.cimacloud.Server_MP.Activity.Info_Activity_MP;
import com.app.cimacloud.Server_MP.Activity.List_Activity_MP;
import com.app.cimacloud.Server_MP.Activity.SearchActivity_MP;
import com.app.cimacloud.Server_MP.Activity.Server_Activity_MP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import app.detail.async.CallbackDispatcher;
import app.mp.MpHomeFragment;
import testing.Flow;

/** MP (anime3rb): the home tab, list, search, info, episodes and server screens down to the player. */
@RunWith(RobolectricTestRunner.class)
public class ServerMpJobsTest {

    private MyApplication app;
    /**
     * The config's anime3rbUrl, read once in start and prefixed to each detailUrl below.
     */
    private String site;

    @Before
    public void start() throws Exception {
        app = (MyApplication) Flow.app();
        app.onCreate(); // the process start's loads, now that the stand-in listens
        // Unlike the MO tests, this does not wait for authResult, only config and home data.
        assertTrue(Flow.until(() -> app.config != null && app.apiResponse != null, 15000));
        site = app.config.anime3rbUrl;
    }

    /** A tap on a laid-out row, a second after the last (rows ignore taps within a second). */
    private static void tapRow(RecyclerView rows, int position) {
        // Measure and layout create the view holders. The 4000 px height leaves room for the rows
        // a test taps.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        // Advancing two seconds clears the one-second guard, so a second tapRow in the same test
        // still counts.
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void homeTabShowsTheSiteCards() throws Exception {
        // Tab 0 must be the MP home fragment, or the cast fails.
        MpHomeFragment home = (MpHomeFragment) Flow.tab(0);
        assertTrue(Flow.until(() -> home.recyclerView2.getAdapter() != null, 15000));
        assertEquals(3, home.recyclerView2.getAdapter().getItemCount()); // the site's first page
    }

    /** The second MP home (tab 25): its four rows, a card opens MP's info, a tab MP's list. */
    @Test
    public void secondHomeRowsAndTabsOpenMpsScreens() throws Exception {
        // Index 24 is the twenty-fifth tab, since tabs are counted from 0.
        page.PageFragment home = (page.PageFragment) Flow.tab(24);
        RecyclerView[] rows = {home.firstRecycler, home.secondRecycler, home.thirdRecycler, home.fourthRecycler};
        // Waits until all four rows have an adapter with at least one item, not just the first.
        assertTrue(Flow.until(() -> java.util.Arrays.stream(rows).allMatch(r -> r.getAdapter() != null && r.getAdapter().getItemCount() > 0), 15000));
        assertEquals("احدث الأوفا", home.firstHeader.getText().toString());
        // The first card of the second row must open MP's info screen, whose story is checked
        // below.
        tapRow(home.secondRecycler, 0);
        Info_Activity_MP info = Flow.open(Flow.nextStarted(5000));
        assertTrue(Flow.until(() -> info.storyText.getText().length() > 0, 15000));
        // Each tab opens the list for its own path, checked against the fragment's secondPath.
        home.secondTab.performClick();
        List_Activity_MP list = Flow.open(Flow.nextStarted(5000));
        assertEquals(home.secondPath, list.detailUrl);
        assertTrue(Flow.until(() -> list.adapter != null && list.adapter.getItemCount() > 0, 15000));
    }

    @Test
    public void listShowsAPageAndTheNext() throws Exception {
        List_Activity_MP list = Flow.open(new Intent(app, List_Activity_MP.class)
                .putExtra("title", "الكل").putExtra("detailUrl", site + "/category/all/"));
        assertTrue(Flow.until(() -> list.adapter != null, 15000));
        // The end of page 1 is in sight, so the scroll listener asks for page 2 (the last 2 shows).
        assertTrue("page " + list.currentPage + " rows " + list.items.size() + " last " + list.isLastPage,
                Flow.until(() -> list.adapter.getItemCount() == 5 && !list.isLoading, 15000));
        // Page 2 means one more page after the first: 3 rows plus 2 make the 5 awaited above.
        assertEquals(2, list.currentPage);
    }

    @Test
    public void searchFindsAShow() throws Exception {
        SearchActivity_MP search = Flow.open(new Intent(app, SearchActivity_MP.class).putExtra("detailUrl", site + "/?q="));
        // Uses a different dispatcher number than the MO search with the same query.
        new CallbackDispatcher(search, 25).h("نهر"); // the SearchView's submit
        assertTrue(Flow.until(() -> search.adapter != null && search.adapter.getItemCount() == 1, 15000));
        assertEquals("نهر الزمن", search.items.get(0).title);
    }

    @Test
    public void infoShowsTheStoryAndEpisodesOpenTheServersWhichPlay() throws Exception {
        // The show URL is the site plus the show's path, so it follows the config.
        String show = site + "/show/river-of-time/";
        Info_Activity_MP info = Flow.open(new Intent(app, Info_Activity_MP.class)
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", show));
        assertTrue(Flow.until(() -> info.storyText.getText().length() > 0, 15000));
        assertTrue(info.storyText.getText().toString().startsWith("عائلة تعيش"));
        // A hidden error layout confirms the story did not arrive alongside an error.
        assertEquals(View.GONE, info.errorLayout.getVisibility());

        // The method is called directly rather than through a view click.
        info.openEpisodes();
        Episeod_Activity_MP eps = Flow.open(Flow.nextStarted(2000));
        // Five episodes must be listed before row 0 is tapped.
        assertTrue(Flow.until(() -> eps.adapter != null && eps.adapter.getItemCount() == 5, 15000));
        tapRow(eps.recyclerView, 0);
        Intent server = Flow.nextStarted(2000);
        assertEquals(Server_Activity_MP.class.getName(), server.getComponent().getClassName());

        Server_Activity_MP servers = Flow.open(server);
        // At least two servers must be listed, though only the first is tapped.
        assertTrue(Flow.until(() -> servers.servers.size() >= 2, 15000));
        tapRow(servers.recyclerView, 0);
        Intent play = Flow.nextStarted(2000);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The regex accepts any host but fixes the path for episode 1-1. The message prints the
        // actual URI on failure.
        assertTrue(play.getStringExtra("uri"), play.getStringExtra("uri").matches("https://[^/]+/media/mp-river-of-time-1-1\\.mp4"));
    }

    @Test
    public void maintenanceMarkerInTheHomeDataShowsTheMaintenancePanel() throws Exception {
        MpHomeFragment home = (MpHomeFragment) Flow.tab(0);
        // A fresh response whose only set field is anime3rbSite, the site plus /anime3rb2. The
        // test expects this value to switch the tab to its maintenance panel.
        app.ads.ApiResponse marked = new app.ads.ApiResponse();
        marked.anime3rbSite = site + "/anime3rb2";
        // Delivers the response straight to the tab's callback, so no network load is involved.
        new app.anime3rb.Anime3rbHomeCallback(home, 0).onDataLoaded(marked); // the home data as the tab receives it
        assertEquals(View.VISIBLE, home.errorLayout.getVisibility());
        assertEquals("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر", home.errorText.getText().toString());
        // The content is hidden while the panel shows, so the two layouts never appear together.
        assertEquals(View.GONE, home.contentLayout.getVisibility());
    }
}
