/*
 * Exercises a source whose screens pass data along as extras. Lists and search take a site URL and
 * a relative search path, while episodes and servers receive a JSON array of source URLs in the
 * JsonSource extra. Screens are reached from tab 2's SoHomeFragment, from tab 22's HomeFragment or
 * from the main screen's name search. Others are opened directly with an explicit Intent built on
 * PKG and SITE. Lists are awaited with Flow.until, and rows are clicked with tap, which binds a
 * fresh view holder instead of laying the list out. One test sets a maintenance marker on the
 * application's cached ApiResponse and calls loadHomeData directly.
 */
package com.app.cimacloud.Server_SO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_SO.Activity.Episeod_Activity_SO;
import com.app.cimacloud.Server_SO.Activity.Info_Activity_SO;
import com.app.cimacloud.Server_SO.Activity.List_Activity_SO;
import com.app.cimacloud.Server_SO.Activity.SearchActivity_SO;
import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.so.SoHomeFragment;
import testing.Flow;

/** SO: home tab, list pages, search, info, episodes against the stand-in's JSON list. */
@RunWith(RobolectricTestRunner.class)
public class ServerSoJobsTest {
    /**
     * Package name used with setClassName to build explicit intents for screens opened directly.
     */
    static final String PKG = "com.app.cimacloud";
    /**
     * Site root the home tab is expected to load; the list and search intents must carry it.
     */
    static final String SITE = "http://127.0.0.1:8765/sites/sv/"; // the config's mainUrl

    @Test
    public void homeTabOpensTheListAndTheSearch() throws Exception {
        SoHomeFragment home = (SoHomeFragment) Flow.tab(2);
        // mainUrl is set only once the home data arrives, and the tabs hand it on, so it is
        // awaited before any tab is clicked.
        assertTrue(Flow.until(() -> SITE.equals(home.mainUrl), 15000));
        home.tabTwo.performClick();
        Intent list = Flow.nextStarted(2000);
        assertEquals(List_Activity_SO.class.getName(), list.getComponent().getClassName());
        // The list receives the site root itself as detailUrl.
        assertEquals(SITE, list.getStringExtra("detailUrl"));
        home.searchButton.performClick();
        Intent search = Flow.nextStarted(2000);
        assertEquals(SearchActivity_SO.class.getName(), search.getComponent().getClassName());
        // Search receives a relative path with an empty q parameter instead of a full URL.
        assertEquals("so-search.json?q=", search.getStringExtra("detailUrl"));
    }

    @Test
    public void aSeriesFromTheHomeListShowsItsEpisodes() throws Exception {
        SoHomeFragment home = (SoHomeFragment) Flow.tab(2);
        assertTrue(Flow.until(() -> home.mainUrl != null, 15000));
        home.tabOne.performClick();
        List_Activity_SO list = Flow.open(Flow.nextStarted(2000));
        // The adapter is created only after data arrives, hence the null check before the count.
        assertTrue(Flow.until(() -> list.adapter != null && list.adapter.getItemCount() == 3, 15000));
        tap(list.recyclerView, 0); // نهر الزمن: two seasons, three episodes in the first
        Info_Activity_SO info = Flow.open(Flow.nextStarted(2000));
        // The episodes button only gets its click listener once the info data is shown, so the
        // test waits for hasOnClickListeners rather than clicking at once.
        assertTrue(Flow.until(() -> info.episodesButton.hasOnClickListeners(), 15000));
        info.episodesButton.performClick();
        Episeod_Activity_SO eps = Flow.open(Flow.nextStarted(2000));
        assertTrue(Flow.until(() -> eps.adapter != null && eps.adapter.getItemCount() == 3, 15000));
        // Three episodes belong to the first of two seasons in the spinner.
        assertEquals(2, eps.seasonSpinner.getAdapter().getCount());
    }

    @Test
    public void theSeedramaHomeIsSos() throws Exception {
        app.fragments.HomeFragment home = (app.fragments.HomeFragment) Flow.tab(22);
        // This home's third row holds one card.
        assertTrue(Flow.until(() -> home.thirdAdapter != null && home.thirdAdapter.getItemCount() == 1, 15000));
        tap(home.thirdRecycler, 0); // the cartoon row: الروبوت الصغير, four episodes
        Info_Activity_SO info = Flow.open(Flow.nextStarted(2000));
        assertTrue(Flow.until(() -> info.descriptionText.getText().toString().contains("روبوت صغير"), 15000));
        info.episodesButton.performClick();
        Episeod_Activity_SO eps = Flow.open(Flow.nextStarted(2000));
        assertTrue(Flow.until(() -> eps.adapter != null && eps.adapter.getItemCount() == 4, 15000));
        tap(eps.recyclerView, 0);
        // The episode row's intent carries JsonSource naming the first episode's key; which screen
        // it targets is not checked here.
        assertTrue(Flow.nextStarted(2000).getStringExtra("JsonSource").contains("so-little-robot-1-1"));
        home.tabTwo.performClick(); // أفلام
        // From this home, tabTwo also opens List_Activity_SO, which must show two films.
        List_Activity_SO films = Flow.open(Flow.nextStarted(2000));
        assertTrue(Flow.until(() -> films.adapter != null && films.adapter.getItemCount() == 2, 15000));
        home.searchButton.performClick();
        assertEquals(SearchActivity_SO.class.getName(), Flow.nextStarted(2000).getComponent().getClassName());
    }

    @Test
    public void listShowsAPageAndTheNext() throws Exception {
        Flow.app();
        // Opened directly, with SITE as both detailUrl and mainUrl.
        List_Activity_SO list = Flow.open(new Intent().setClassName(PKG, List_Activity_SO.class.getName())
                .putExtra("title", "الكل").putExtra("detailUrl", SITE).putExtra("mainUrl", SITE));
        assertTrue(Flow.until(() -> list.adapter != null && list.adapter.getItemCount() == 3, 15000));
        // genres of the first parsed item must be read from the list data.
        assertEquals("عربي", list.items.get(0).genres);
        // dispatchOnScrolled is RecyclerView's own non-public hook that informs the layout and
        // every scroll listener; invoking it with dy 100 acts like a downward scroll.
        java.lang.reflect.Method scrolled = RecyclerView.class.getDeclaredMethod("dispatchOnScrolled", int.class, int.class);
        scrolled.setAccessible(true);
        scrolled.invoke(list.recyclerView, 0, 100);
        // The scroll must load a second page, growing the list from 3 to 5.
        assertTrue(Flow.until(() -> list.adapter.getItemCount() == 5, 15000));
    }

    @Test
    public void searchFindsAShow() throws Exception {
        Flow.app();
        SearchActivity_SO search = Flow.open(new Intent().setClassName(PKG, SearchActivity_SO.class.getName())
                .putExtra("mainUrl", SITE).putExtra("detailUrl", "so-search.json?q="));
        androidx.appcompat.widget.Toolbar bar = search.findViewById(R.id.topAppBar);
        // The search item appears only after the toolbar menu is built; until then findItem
        // returns null.
        assertTrue(Flow.until(() -> bar.getMenu().findItem(R.id.app_bar_search) != null, 5000));
        ((SearchView) bar.getMenu().findItem(R.id.app_bar_search).getActionView()).setQuery("سوق", true);
        // Submitting "سوق" must produce exactly one result row.
        assertTrue(Flow.until(() -> search.adapter != null && search.adapter.getItemCount() == 1, 15000));
    }

    @Test
    public void infoShowsTheCardAndOpensTheEpisodes() throws Exception {
        // Tab 0's fragment lives in MainActivity, which owns the name search box.
        com.app.cimacloud.Server_MO.Activity.MainActivity main = (com.app.cimacloud.Server_MO.Activity.MainActivity) Flow.tab(0).getActivity();
        android.widget.EditText name = main.findViewById(R.id.search_name);
        name.setText("نهر");
        // Sending IME_ACTION_SEARCH runs the same editor action the keyboard's search key would.
        name.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Running pending main-looper work commits the fragment transaction that shows the panel,
        // so the fragment list below includes it.
        shadowOf(Looper.getMainLooper()).idle();
        // findFirst().get() throws NoSuchElementException if no FavoritesFragment has been added,
        // failing the test there.
        app.fragments.FavoritesFragment panel = (app.fragments.FavoritesFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.fragments.FavoritesFragment).findFirst().get(); // SO's search panel
        assertTrue(Flow.until(() -> panel.favoritesAdapter != null && panel.favoritesAdapter.getItemCount() == 1, 15000));
        tap(panel.favoritesRecycler, 0);
        Intent card = Flow.nextStarted(2000);
        assertEquals(Info_Activity_SO.class.getName(), card.getComponent().getClassName());
        Info_Activity_SO info = Flow.open(card);
        assertTrue(Flow.until(() -> info.descriptionText.getText().toString().contains("رسائل قديمة"), 15000));
        assertEquals("مسلسل", info.typeText.getText().toString());
        assertEquals("2023", info.yearText.getText().toString());
        // The season count label for this two-season show.
        assertEquals("عدد المواسم : 2", info.countText.getText().toString());
        info.episodesButton.performClick();
        Intent eps = Flow.nextStarted(2000);
        assertEquals(Episeod_Activity_SO.class.getName(), eps.getComponent().getClassName());
        // The first episode's key must be in the JsonSource handed to the episode list.
        assertTrue(eps.getStringExtra("JsonSource").contains("so-river-of-time-1-1"));
    }

    @Test
    public void episodesListTheFilmAndOpenItsServers() throws Exception {
        Flow.app();
        // A one-entry array of source URLs; episodes for a film are built from it.
        String sources = "[{\"url\":\"https://vidhost.example/e/so-desert-star-1-1\"}]";
        Episeod_Activity_SO eps = Flow.open(new Intent().setClassName(PKG, Episeod_Activity_SO.class.getName())
                .putExtra("title", "نجمة الصحراء").putExtra("detailUrl", "desert-star").putExtra("type", "movie")
                .putExtra("JsonSource", sources));
        // A film shows a single row.
        assertTrue(Flow.until(() -> eps.adapter != null && eps.adapter.getItemCount() == 1, 15000));
        tap(eps.recyclerView, 0);
        Intent server = Flow.nextStarted(2000);
        assertEquals(Server_Activity_SO.class.getName(), server.getComponent().getClassName());
        // The episode screen must pass the JsonSource string on to the servers unchanged.
        assertEquals(sources, server.getStringExtra("JsonSource"));
    }

    @Test
    public void serverListShowsTheLinkAndItPlays() throws Exception {
        Flow.app();
        // Two sources go in, but the list must settle at exactly one row.
        Server_Activity_SO servers = Flow.open(new Intent().setClassName(PKG, Server_Activity_SO.class.getName())
                .putExtra("eps", "الفيلم").putExtra("name", "نجمة الصحراء").putExtra("detailUrl", "desert-star")
                .putExtra("JsonSource", "[{\"url\":\"https://vidhost.example/e/so-desert-star-1-1\"},"
                        + "{\"url\":\"https://nowhere.example/e/so-desert-star-1-1\"}]"));
        assertTrue(Flow.until(() -> servers.recyclerView.getAdapter() != null && servers.recyclerView.getAdapter().getItemCount() == 1, 15000));
        tap(servers.recyclerView, 0);
        Intent play = Flow.nextStarted(2000);
        // The intent itself is the failure message.
        assertTrue(String.valueOf(play), play.getComponent().getClassName().endsWith("VideoPlayerActivity"));
        // Matching against the whole extras Bundle's string finds the media path without depending
        // on its key.
        assertTrue(String.valueOf(play.getExtras()), String.valueOf(play.getExtras()).contains("/media/so-desert-star-1-1.mp4"));
        // Back must finish the server screen.
        servers.onBackPressed();
        assertTrue("back leaves the server screen", servers.isFinishing());
    }

    @Test
    public void maintenanceMarkerShowsThePanel() throws Exception {
        SoHomeFragment home = (SoHomeFragment) Flow.tab(2);
        assertTrue(Flow.until(() -> home.mainUrl != null, 15000));
        com.app.cimacloud.Server_MO.MyApplication app = (com.app.cimacloud.Server_MO.MyApplication) home.k().getApplication();
        // The application may hold no cached ApiResponse yet; creating one lets the marker field
        // be set without a NullPointerException.
        if (app.apiResponse == null) {
            app.apiResponse = new app.ads.ApiResponse();
        }
        // soHome carries the maintenance marker the home tab checks in loadHomeData.
        app.apiResponse.soHome = "maintenance";
        // The assertions follow with no wait, so loadHomeData must set the panel within the call
        // itself.
        home.loadHomeData();
        assertEquals(android.view.View.VISIBLE, home.errorLayout.getVisibility());
        // The maintenance panel shows no retry button.
        assertEquals(android.view.View.GONE, home.retryButton.getVisibility());
        assertTrue(home.errorText.getText().toString().contains("صيانة"));
    }

    /**
     * Clicks a row without laying the list out: after the 2 s debounce wait it creates and binds a
     * holder for that position and clicks its view. This works only where the adapter sets the
     * click listener during create or bind; the holder is never attached to the list.
     */
    static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView.Adapter adapter = list.getAdapter();
        // Passing the row's view type gets a holder matching that row in adapters with several
        // types.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }
}
