/*
 * Covers a source reached with connection settings that travel as Intent extras: tab 11's
 * ErrorScreen home, the paged list, search, info, episodes and servers. screen builds the explicit
 * Intent that every directly opened screen starts from, carrying mainUrl, ip, port, username and
 * password. The home test checks that tabOne hands the same settings on. searchBox waits for the
 * toolbar menu before returning its SearchView, and tap binds a fresh view holder to click a row.
 * The maintenance test sets svHome on the application's cached ApiResponse and reloads the home
 * data.
 */
package com.app.cimacloud.Server_SV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_SV.Activity.Episeod_Activity_SV;
import com.app.cimacloud.Server_SV.Activity.Info_Activity_SV;
import com.app.cimacloud.Server_SV.Activity.List_Activity_SV;
import com.app.cimacloud.Server_SV.Activity.SearchActivity_SV;
import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.handlers.ErrorScreen;
import testing.Flow;

/** SV: home tab, list, search, info, episodes (all through the config's HTTP proxy) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerSvJobsTest {
    /**
     * Package name for explicit intents built with setClassName.
     */
    static final String PKG = "com.app.cimacloud";
    static final String ORIGIN = "http://127.0.0.1:8765";
    /**
     * The site root, under which show pages live as show/<slug>/.
     */
    static final String SITE = ORIGIN + "/sites/sv/";

    /** The extras the home tab hands on: the site and the proxy. */
    static Intent screen(Class<?> c) {
        // ip and port repeat ORIGIN's address. Callers add title and detailUrl per screen.
        return new Intent().setClassName(PKG, c.getName()).putExtra("mainUrl", SITE).putExtra("ip", "127.0.0.1")
                .putExtra("port", "8765").putExtra("username", "standin").putExtra("password", "standin");
    }

    @Test
    public void homeTabShowsCardsAndOpensTheList() throws Exception {
        ErrorScreen home = (ErrorScreen) Flow.tab(11);
        // The second row must hold two cards before one is tapped.
        assertTrue(Flow.until(() -> home.secondRecycler.getAdapter() != null && home.secondRecycler.getAdapter().getItemCount() == 2, 15000));
        tap(home.secondRecycler, 0);
        Intent info = Flow.nextStarted(2000);
        assertEquals(Info_Activity_SV.class.getName(), info.getComponent().getClassName());
        // A card hands on an absolute show URL under SITE.
        assertEquals(SITE + "show/desert-star/", info.getStringExtra("detailUrl"));
        home.tabOne.performClick();
        Intent list = Flow.nextStarted(2000);
        assertEquals(List_Activity_SV.class.getName(), list.getComponent().getClassName());
        // A tab, unlike a card, hands on a path relative to the site, together with the connection
        // settings.
        assertEquals("category/series/", list.getStringExtra("detailUrl"));
        assertEquals("127.0.0.1", list.getStringExtra("ip"));
        assertEquals("8765", list.getStringExtra("port"));
    }

    @Test
    public void listShowsAPageAndTheNext() throws Exception {
        Flow.app();
        // The list is given the relative path category/all/.
        List_Activity_SV list = Flow.open(screen(List_Activity_SV.class).putExtra("title", "الكل").putExtra("detailUrl", "category/all/"));
        assertTrue(Flow.until(() -> list.adapter != null && list.adapter.getItemCount() == 3, 15000));
        // Calls RecyclerView's non-public dispatchOnScrolled so the layout and all scroll
        // listeners hear a 100-pixel downward scroll.
        java.lang.reflect.Method scrolled = RecyclerView.class.getDeclaredMethod("dispatchOnScrolled", int.class, int.class);
        scrolled.setAccessible(true);
        scrolled.invoke(list.recyclerView, 0, 100); // the user scrolls to the end of the grid
        // The scroll must bring a second page, from 3 rows to 5.
        assertTrue(Flow.until(() -> list.adapter.getItemCount() == 5, 15000));
    }

    @Test
    public void searchFindsAShow() throws Exception {
        Flow.app();
        // Search gets the relative path search/ on top of the screen extras.
        SearchActivity_SV search = Flow.open(screen(SearchActivity_SV.class).putExtra("detailUrl", "search/"));
        SearchView box = searchBox(search);
        // Passing true submits the query as the keyboard's search key would.
        box.setQuery("سوق", true);
        assertTrue(Flow.until(() -> search.adapter != null && search.adapter.getItemCount() == 1, 15000));
    }

    @Test
    public void infoShowsTheStoryAndOpensTheEpisodes() throws Exception {
        Flow.app();
        Info_Activity_SV info = Flow.open(screen(Info_Activity_SV.class).putExtra("title", "نهر الزمن")
                .putExtra("detailUrl", SITE + "show/river-of-time/"));
        // The story text must be filled before the episodes button is used.
        assertTrue(Flow.until(() -> info.storyText.getText().toString().contains("رسائل قديمة"), 15000));
        // actionButton is the info screen's way to the episode list.
        info.actionButton.performClick();
        Intent eps = Flow.nextStarted(2000);
        assertEquals(Episeod_Activity_SV.class.getName(), eps.getComponent().getClassName());
    }

    @Test
    public void episodesListTheSeason() throws Exception {
        Flow.app();
        Episeod_Activity_SV eps = Flow.open(screen(Episeod_Activity_SV.class).putExtra("title", "نهر الزمن")
                .putExtra("detailUrl", SITE + "show/river-of-time/"));
        // The season must show three episodes.
        assertTrue(Flow.until(() -> eps.adapter != null && eps.adapter.getItemCount() == 3, 15000));
        // Row 1, the second episode, must open the servers with a URL ending in /1/2/.
        tap(eps.recyclerView, 1);
        Intent server = Flow.nextStarted(2000);
        assertEquals(Server_Activity_SV.class.getName(), server.getComponent().getClassName());
        // The expected URL is on site.example, not on ORIGIN.
        assertEquals("https://site.example/sites/sv/watch/river-of-time/1/2/", server.getStringExtra("detailUrl"));
    }

    /** The toolbar's search box, once the action bar has put the screen's menu on it. */
    static SearchView searchBox(android.app.Activity screen) throws InterruptedException {
        // Polls up to 5 s for the search item, which findItem reports as null until the menu is on
        // the toolbar, then returns its action view.
        androidx.appcompat.widget.Toolbar bar = screen.findViewById(R.id.topAppBar);
        assertTrue(Flow.until(() -> bar.getMenu().findItem(R.id.app_bar_search) != null, 5000));
        return (SearchView) bar.getMenu().findItem(R.id.app_bar_search).getActionView();
    }

    @Test
    public void serverListShowsTheLinksAndOnePlays() throws Exception {
        Flow.app();
        Server_Activity_SV servers = Flow.open(screen(Server_Activity_SV.class).putExtra("eps", "الحلقة 2").putExtra("name", "نهر الزمن")
                .putExtra("detailUrl", "https://site.example/sites/sv/watch/river-of-time/1/2/"));
        // At least one server row is enough here.
        assertTrue(Flow.until(() -> servers.recyclerView.getAdapter() != null && servers.recyclerView.getAdapter().getItemCount() >= 1, 15000));
        tap(servers.recyclerView, 0);
        Intent play = Flow.nextStarted(2000);
        // A null intent, meaning no screen was started in time, fails here first.
        assertNotNull(play);
        assertTrue(String.valueOf(play), play.getComponent().getClassName().endsWith("VideoPlayerActivity"));
        // The whole extras Bundle's text must contain the episode's media path, whatever the
        // extra's key.
        assertTrue(String.valueOf(play.getExtras()), String.valueOf(play.getExtras()).contains("/media/sv-river-of-time-1-2.mp4"));
    }

    @Test
    public void maintenanceMarkerShowsThePanel() throws Exception {
        ErrorScreen home = (ErrorScreen) Flow.tab(11);
        assertTrue(Flow.until(() -> home.secondRecycler.getAdapter() != null, 15000));
        com.app.cimacloud.Server_MO.MyApplication app = (com.app.cimacloud.Server_MO.MyApplication) home.k().getApplication();
        // If no ApiResponse is cached yet, one is created so svHome can be set.
        if (app.apiResponse == null) {
            app.apiResponse = new app.ads.ApiResponse();
        }
        // This value in svHome is the marker the home data is expected to treat as maintenance.
        app.apiResponse.svHome = "eisk";
        // The checks follow with no wait, so the panel must be set inside loadHomeData.
        home.loadHomeData();
        assertEquals(android.view.View.VISIBLE, home.errorLayout.getVisibility());
        assertEquals(android.view.View.GONE, home.retryButton.getVisibility());
        // The message must contain the maintenance word, and the retry button stays hidden.
        assertTrue(home.errorText.getText().toString().contains("صيانة"));
    }

    /**
     * Clicks a row after the 2 s debounce wait by creating and binding a holder for that position,
     * without laying out the list. The click reaches only a listener the adapter set during create
     * or bind.
     */
    static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }
}
