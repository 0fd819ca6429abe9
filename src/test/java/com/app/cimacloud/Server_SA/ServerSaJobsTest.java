/*
 * Walks another source's flow under Robolectric: tab 20's four home sections, the paged list
 * reached from the all tab, search, the info screen, episodes, servers and the video player. Tests
 * start at Flow.tab(20) or open a screen directly with the extras it would be handed. They then
 * wait on lists filled from network data with Flow.until and follow each launched Intent via
 * Flow.nextStarted and Flow.open. count, tap and scrollDown are shared row helpers. scrollDown
 * reaches the list's scroll listeners through reflection, since no real touch scrolling happens in
 * the test.
 */
package com.app.cimacloud.Server_SA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_SA.Activity.Episeod_Activity_SA;
import com.app.cimacloud.Server_SA.Activity.Info_Activity_SA;
import com.app.cimacloud.Server_SA.Activity.List_Activity_SA;
import com.app.cimacloud.Server_SA.Activity.SearchActivity_SA;
import com.app.cimacloud.Server_SA.Activity.Server_Activity_SA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui2.HomeFragment;
import testing.Flow;

/** SA (animeslayer): home tab 20 -> list, search -> info -> episodes -> servers -> player, against the stand-in's JSON API. */
@RunWith(RobolectricTestRunner.class)
public class ServerSaJobsTest {

    /**
     * With no adapter attached yet the list counts as empty, so the polled conditions below can
     * run from the first moment.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps a row (after the rows' 1 s click debounce, which counts from boot on the test clock). */
    private static void tap(RecyclerView list, int position) {
        // The 2 s advance of the main looper's clock puts the click beyond the rows' 1 s debounce.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Measuring and laying out make RecyclerView create the row views; without them
        // findViewHolderForAdapterPosition returns null and itemView throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Scrolls the list down as a finger would: its scroll listeners hear onScrolled(0, dy). */
    @SuppressWarnings("unchecked")
    private static void scrollDown(RecyclerView list) throws Exception {
        // mScrollListeners is RecyclerView's private list of listeners registered with
        // addOnScrollListener; reading it lets the test call them without a real scroll.
        java.lang.reflect.Field f = RecyclerView.class.getDeclaredField("mScrollListeners");
        f.setAccessible(true);
        // Iterating a copy keeps a listener that removes itself inside onScrolled from breaking
        // the loop with a ConcurrentModificationException.
        for (RecyclerView.OnScrollListener l : new java.util.ArrayList<>((java.util.List<RecyclerView.OnScrollListener>) f.get(list))) {
            // A positive dy of 40 reports a downward scroll of 40 pixels with no horizontal
            // movement.
            l.onScrolled(list, 0, 40);
        }
    }

    @Test
    public void homeTabShowsTheApiSections() throws Exception {
        HomeFragment home = (HomeFragment) Flow.tab(20);
        // recyclerView2 need only be non-empty, while sections 3 to 5 must reach exactly 2, 2 and
        // 5 rows.
        assertTrue(Flow.until(() -> count(home.recyclerView2) > 0 && count(home.recyclerView3) == 2
                && count(home.recyclerView4) == 2 && count(home.recyclerView5) == 5, 15000));
    }

    @Test
    public void listScreenShowsAPageAndAsksForTheNext() throws Exception {
        HomeFragment home = (HomeFragment) Flow.tab(20);
        // Home data must be loaded before the all tab is tapped.
        Flow.until(() -> count(home.recyclerView3) == 2, 15000);
        home.allTab.performClick();
        Intent next = Flow.nextStarted(5000);
        assertEquals(List_Activity_SA.class.getName(), next.getComponent().getClassName());

        List_Activity_SA list = Flow.open(next);
        // Waiting for isLoading to clear as well as for two rows makes sure the first page request
        // has ended before the scroll asks for more.
        assertTrue(Flow.until(() -> count(list.recyclerView) == 2 && !list.isLoading, 15000));
        scrollDown(list.recyclerView);
        // After the scroll the list must mark itself as on its last page and still hold 2 rows, so
        // the next request adds nothing.
        assertTrue(Flow.until(() -> list.isLastPage, 15000));
        assertEquals(2, count(list.recyclerView));
    }

    @Test
    public void searchFindsAShow() throws Exception {
        HomeFragment home = (HomeFragment) Flow.tab(20);
        Flow.until(() -> count(home.recyclerView3) == 2, 15000);
        home.searchIcon.performClick();
        Intent next = Flow.nextStarted(5000);
        assertEquals(SearchActivity_SA.class.getName(), next.getComponent().getClassName());

        SearchActivity_SA search = Flow.open(next);
        // searchView may still be null right after the screen opens, so it is polled for up to 2 s
        // before use.
        Flow.until(() -> search.searchView != null, 2000);
        // Passing true submits the query, taking the same path as pressing search on the keyboard.
        search.searchView.setQuery("سوق", true);
        assertTrue(Flow.until(() -> search.searchList.size() == 1, 15000));
        // RowFields.title reads the title out of the raw result row kept in searchList.
        assertEquals("سوق الليل", app.util.RowFields.title(search.searchList.get(0)));
    }

    @Test
    public void maintenanceMarkerInTheHomeDataShowsThePanel() throws Exception {
        app.ads.ApiResponse home = new app.ads.ApiResponse();
        // Only this one field is set on an otherwise empty ApiResponse. The tab is expected to
        // show the maintenance message in noInternetText and leave recyclerView2 empty.
        home.label = "animeslayer";
        // The home data as MainActivity caches it (applyResponse), then the tab is shown.
        Flow.app();
        com.app.cimacloud.Server_MO.Activity.MainActivity main =
                org.robolectric.Robolectric.buildActivity(com.app.cimacloud.Server_MO.Activity.MainActivity.class).setup().get();
        main.applyResponse(home);
        main.tabs.showFragment(20);
        HomeFragment tab = (HomeFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment();
        // Because the condition is always false, this waits the full 1500 ms before the panel is
        // checked.
        Flow.until(() -> false, 1500);
        assertEquals(android.view.View.VISIBLE, tab.errorLayout.getVisibility());
        assertEquals("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر", tab.noInternetText.getText().toString());
        assertEquals(0, count(tab.recyclerView2));
    }

    @Test
    public void cardOpensInfoWithTheStoryThenEpisodes() throws Exception {
        HomeFragment home = (HomeFragment) Flow.tab(20);
        Flow.until(() -> count(home.recyclerView4) == 2, 15000);
        tap(home.recyclerView4, 0);
        Intent next = Flow.nextStarted(5000);
        assertEquals(Info_Activity_SA.class.getName(), next.getComponent().getClassName());
        // The card's detailUrl is the show's bare slug.
        assertEquals("river-of-time", next.getStringExtra("detailUrl"));

        Info_Activity_SA info = Flow.open(next);
        assertTrue(Flow.until(() -> info.storyText.getText().toString().contains("رسائل قديمة"), 15000));

        info.findViewById(R.id.eps_btn).performClick();
        Intent eps = Flow.nextStarted(5000);
        assertEquals(Episeod_Activity_SA.class.getName(), eps.getComponent().getClassName());
        Episeod_Activity_SA episodes = Flow.open(eps);
        // Five episodes must appear for the first season.
        assertTrue(Flow.until(() -> count(episodes.recyclerView) == 5, 15000));

        tap(episodes.recyclerView, 0);
        Intent servers = Flow.nextStarted(5000);
        assertEquals(Server_Activity_SA.class.getName(), servers.getComponent().getClassName());
        // Row 0 becomes an absolute player URL whose n query parameter names the show slug with
        // season 1 and episode 1.
        assertTrue(servers.getStringExtra("detailUrl").endsWith("/sites/sa/api/player?n=sa-river-of-time-1-1"));
    }

    @Test
    public void serverListShowsThePlayerLinksAndPlays() throws Exception {
        Flow.app();
        // Stripping "/config.json" leaves the server root, to which the API path is appended.
        String base = org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.config_url).replace("/config.json", "");
        Server_Activity_SA servers = Flow.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Server_Activity_SA.class)
                .putExtra("eps", "الحلقة 1").putExtra("name", "الحلقة 1")
                .putExtra("detailUrl", base + "/sites/sa/api/player?n=sa-river-of-time-1-1"));
        boolean shown = Flow.until(() -> count(servers.recyclerView) > 0, 15000);
        assertTrue(shown);

        tap(servers.recyclerView, 0);
        Intent play = Flow.nextStarted(5000);
        assertEquals("com.app.cimacloud.Server_MO.Activity.VideoPlayerActivity", play.getComponent().getClassName());
        // The pattern accepts any lowercase alphanumeric host under .example, so the check holds
        // whichever server host the first row names.
        assertTrue(play.getStringExtra("uri").matches("https://[a-z0-9]+\\.example/media/sa-river-of-time-1-1\\.mp4"));
    }
}
