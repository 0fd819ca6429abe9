/*
 * Robolectric tests that open the app's home screens and tap their section titles, tabs, search
 * icons and banner controls. Each tap is checked by the Intent it starts: which activity it names
 * and which extras it carries. Most tests then open that activity and poll until its list fills or
 * its text loads. Every tap waits first, through Flow.until, for rows to fill or for a listener to
 * be attached, because taps on a view that is not wired yet start nothing. The view-tree walkers
 * cards and idleTexts support a sweep that looks for shown texts nobody can click.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;

import com.app.cimacloud.Server_FO.Activity.List_Activity_FO;
import com.app.cimacloud.Server_MP.Activity.List_Activity_MP;
import com.app.cimacloud.Server_MP.Activity.SearchActivity_MP;
import com.app.cimacloud.Server_ZO.Activity.List_Activity_ZO;
import com.app.cimacloud.Server_ZO.Activity.SearchActivity_ZO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.collection.FragmentConstantsE;
import app.mp.MpHomeFragment;
import app.movies.MovieFragment;
import testing.Flow;

/** The home tabs' titles, tabs and search icons open their server's list and search screens, the FH banner's watch button and title its info. */
@RunWith(RobolectricTestRunner.class)
public class HomeOpenersTest {

    /**
     * Returns 0 when the row or its adapter is missing, so Flow.until conditions can poll before
     * either exists; for example, a null from findViewById gives 0 instead of a
     * NullPointerException.
     */
    private static int count(RecyclerView rows) {
        return rows == null || rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount();
    }

    /** Taps view and returns the screen it started, checked to be screen. */
    private static Intent tap(View view, Class<?> screen) throws Exception {
        // performClick runs the listener at once. The intent from Flow.nextStarted(5000) is then
        // compared by component class name, so a tap that opens a different screen fails here.
        view.performClick();
        Intent next = Flow.nextStarted(5000);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * commitNow runs the transaction synchronously, so the fragment's view and fields exist when
     * host returns. Fragments are tested this way when they are not reached through Flow.tab.
     */
    private static <F extends androidx.fragment.app.Fragment> F host(F home) throws Exception {
        Flow.app();
        org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    @Test
    public void mpHomeTabsOpenTheListAndTheIconTheSearch() throws Exception {
        // Flow.tab ids map to fixed fragment classes, so the cast fails at once if the id points
        // elsewhere.
        MpHomeFragment home = (MpHomeFragment) Flow.tab(0);
        // The second row filling shows the home has finished loading before its tabs are tapped.
        assertTrue(Flow.until(() -> count(home.recyclerView2) > 0, 15000));
        Intent list = tap(home.tabTwo, List_Activity_MP.class);
        // The list screen is given the tab's own label as its title.
        assertEquals(home.tabTwo.getText().toString(), list.getStringExtra("title"));
        List_Activity_MP screen = Flow.open(list);
        assertTrue(Flow.until(() -> screen.adapter != null && screen.adapter.getItemCount() > 0, 15000));
        // The search icon passes a fixed relative path rather than a full URL.
        assertEquals("/?q=", tap(home.searchButton, SearchActivity_MP.class).getStringExtra("detailUrl"));
    }

    @Test
    public void zoHomeTabsOpenTheListAndTheIconTheSearch() throws Exception {
        MovieFragment home = (MovieFragment) Flow.tab(18);
        assertTrue(Flow.until(() -> count(home.recyclerView2) > 0, 15000));
        Intent list = tap(home.tabTwo, List_Activity_ZO.class);
        // ZO hands its list the home's domain under "mainUrl", where MP passed a title.
        assertEquals(home.domain, list.getStringExtra("mainUrl"));
        List_Activity_ZO screen = Flow.open(list);
        // The exact count of 2 makes the test fail if the list shows extra or duplicated entries.
        assertTrue(Flow.until(() -> screen.adapter != null && screen.adapter.getItemCount() == 2, 15000)); // the movies
        Intent search = tap(home.searchButton, SearchActivity_ZO.class);
        assertEquals("search/", search.getStringExtra("detailUrl"));
    }

    @Test
    public void foRowTitleOpensItsDomainsList() throws Exception {
        FragmentConstantsE home = host(new FragmentConstantsE());
        assertTrue(Flow.until(() -> count(home.firstRow) > 0, 15000));
        Intent list = tap(home.firstSection, List_Activity_FO.class);
        // The section title passes the home's domain itself as the list's URL.
        assertEquals(home.domain, list.getStringExtra("detailUrl"));
        List_Activity_FO screen = Flow.open(list);
        assertTrue(Flow.until(() -> count(screen.recyclerView) > 0, 15000));
    }

    @Test
    public void fsAndHbHomeTabsOpenTheListAndTheIconTheSearch() throws Exception {
        app.handlers2.FragmentConstantsI fs = host(new app.handlers2.FragmentConstantsI());
        // Both conditions are needed: the tap must reach a wired tab, and the search extra below
        // is compared to baseUrl, which must already be set.
        assertTrue(Flow.until(() -> fs.baseUrl != null && fs.tabOne.hasOnClickListeners(), 15000));
        com.app.cimacloud.Server_FS.Activity.List_Activity_FS fsList = Flow.open(
                tap(fs.tabOne, com.app.cimacloud.Server_FS.Activity.List_Activity_FS.class));
        assertTrue(Flow.until(() -> count(fsList.recyclerView) > 0, 15000));
        assertEquals(fs.baseUrl, tap(fs.searchButton, com.app.cimacloud.Server_FS.Activity.SearchActivity_FS.class)
                .getStringExtra("mainUrl"));

        app.fragments.FragmentConstantsM hb = host(new app.fragments.FragmentConstantsM());
        assertTrue(Flow.until(() -> hb.baseUrl != null && hb.tabOne.hasOnClickListeners(), 15000));
        com.app.cimacloud.Server_HB.Activity.List_Activity_HB hbList = Flow.open(
                tap(hb.tabOne, com.app.cimacloud.Server_HB.Activity.List_Activity_HB.class));
        assertTrue(Flow.until(() -> count(hbList.recyclerView) > 0, 15000));
        com.app.cimacloud.Server_HB.Activity.SearchActivity_HB search = Flow.open(
                tap(hb.searchButton, com.app.cimacloud.Server_HB.Activity.SearchActivity_HB.class));
        // Submits the query through CallbackDispatcher rather than typing into the SearchView; the
        // result list must then hold exactly one match.
        new app.detail.async.CallbackDispatcher(search, 13).onQueryTextSubmit("river");
        assertTrue(Flow.until(() -> count(search.resultsView) == 1, 15000));
    }

    @Test
    public void svHomeTabsOpenTheListAndTheSearch() throws Exception {
        app.handlers.ErrorScreen sv = (app.handlers.ErrorScreen) Flow.tab(11);
        assertTrue(Flow.until(() -> sv.tabOne.hasOnClickListeners(), 15000));
        Intent list = tap(sv.tabOne, com.app.cimacloud.Server_SV.Activity.List_Activity_SV.class);
        // SV's list is given the home's proxy address under "ip", not a URL.
        assertEquals(sv.proxyIp, list.getStringExtra("ip"));
        com.app.cimacloud.Server_SV.Activity.List_Activity_SV screen = Flow.open(list);
        assertTrue(Flow.until(() -> count(screen.recyclerView) > 0, 15000));
        assertEquals(sv.searchUrl, tap(sv.searchButton, com.app.cimacloud.Server_SV.Activity.SearchActivity_SV.class)
                .getStringExtra("detailUrl"));
    }

    @Test
    public void moHomeShowsItsWorksAndItsTabsOpenTheListAndTheIconTheSearch() throws Exception {
        // MO's lists ask with the sign-in's token: the start again, now that the stand-in answers
        com.app.cimacloud.Server_MO.MyApplication app = (com.app.cimacloud.Server_MO.MyApplication) Flow.app();
        // onCreate is run again on the application, and the test waits for authResult before
        // opening tab 4.
        app.onCreate();
        assertTrue(Flow.until(() -> app.authResult != null, 15000));
        app.detail.ContentFragment mo = (app.detail.ContentFragment) Flow.tab(4);
        assertTrue(Flow.until(() -> count(mo.firstRow) > 0 && count(mo.secondRow) > 0 && count(mo.thirdRow) > 0
                && count(mo.fourthRow) > 0, 15000)); // all four, so none binds in the next test
        com.app.cimacloud.Server_MO.Activity.List_Activity_MO list = Flow.open(tap(mo.getView().findViewById(
                com.app.cimacloud.R.id.movie_txt), com.app.cimacloud.Server_MO.Activity.List_Activity_MO.class));
        assertTrue(Flow.until(() -> list.adapter != null && list.adapter.getItemCount() > 0, 15000));
        com.app.cimacloud.Server_MO.Activity.SearchActivity_Mo search = Flow.open(tap(mo.getView().findViewById(
                com.app.cimacloud.R.id.search_home), com.app.cimacloud.Server_MO.Activity.SearchActivity_Mo.class));
        new app.detail.async.CallbackDispatcher(search, 19).h("نهر"); // the SearchView's submit
        assertTrue(Flow.until(() -> search.adapter != null && search.adapter.getItemCount() == 1, 15000));
    }

    @Test
    public void fhLatestTitleOpensTheLatestList() throws Exception {
        app.ui.FragmentConstants fh = host(new app.ui.FragmentConstants());
        // The latest row must hold items before its title is tapped.
        assertTrue(Flow.until(() -> count(fh.itemList) > 0, 15000));
        com.app.cimacloud.Server_FH.Activity.List_Activity_FH list = Flow.open(
                tap(fh.titleLatest, com.app.cimacloud.Server_FH.Activity.List_Activity_FH.class));
        // FH's list exposes its items directly rather than through an adapter count.
        assertTrue(Flow.until(() -> list.items.size() > 0, 15000));
    }

    /**
     * Home tab id's movies tab opens list, which lists the stand-in's two movies, and its search
     * icon search, where typing "سوق" finds the one night market.
     */
    private static void listsAndSearches(int id, Class<?> list, Class<?> search) throws Exception {
        // Shared by the CM, DS, RO, FH, FO and PO tests. The same layout ids are looked up on
        // every home, so each of these homes must use movie_txt and search_home.
        View home = Flow.tab(id).getView();
        View movies = home.findViewById(R.id.movie_txt);
        assertTrue(Flow.until(movies::hasOnClickListeners, 15000));
        Activity listed = Flow.open(tap(movies, list));
        // Exactly 2 rows are expected, found by the list layout's shared recyclerView_list id.
        assertTrue(Flow.until(() -> count(listed.findViewById(R.id.recyclerView_list)) == 2, 15000));
        searches(home, search);
    }

    private static void searches(View home, Class<?> search) throws Exception {
        // Opens the search screen from the icon; the toolbar's SearchView is then found through
        // the menu item's action view.
        Activity screen = Flow.open(tap(home.findViewById(R.id.search_home), search));
        // Runs the pending main-looper tasks so the toolbar menu and its action view are in place
        // before findItem is called.
        shadowOf(Looper.getMainLooper()).idle();
        ((SearchView) ((Toolbar) screen.findViewById(R.id.topAppBar)).getMenu().findItem(R.id.app_bar_search)
                .getActionView()).setQuery("سوق", true);
        assertTrue(Flow.until(() -> count(screen.findViewById(R.id.recyclerview_search)) == 1, 15000));
    }

    @Test
    public void cmHomeTabsOpenTheListAndTheIconTheSearch() throws Exception {
        listsAndSearches(5, com.app.cimacloud.Server_CM.Activity.List_Activity_CM.class,
                com.app.cimacloud.Server_CM.Activity.SearchActivity_CM.class);
    }

    @Test
    public void dsHomeTabsOpenTheListAndTheIconTheSearch() throws Exception {
        listsAndSearches(6, com.app.cimacloud.Server_DS.Activity.List_Activity_DS.class,
                com.app.cimacloud.Server_DS.Activity.SearchActivity_DS.class);
    }

    @Test
    public void roHomeTabsOpenTheListAndTheIconTheSearch() throws Exception {
        listsAndSearches(14, com.app.cimacloud.Server_RO.Activity.List_Activity_RO.class,
                com.app.cimacloud.Server_RO.Activity.SearchActivity_RO.class);
    }

    @Test
    public void fhHomeTabsOpenTheListAndTheIconTheSearch() throws Exception {
        listsAndSearches(19, com.app.cimacloud.Server_FH.Activity.List_Activity_FH.class,
                com.app.cimacloud.Server_FH.Activity.SearchActivity_FH.class);
    }

    @Test
    public void foHomeTabsOpenTheListAndTheIconTheSearch() throws Exception {
        listsAndSearches(15, List_Activity_FO.class, com.app.cimacloud.Server_FO.Activity.SearchActivity_FO.class);
    }

    @Test
    public void poHomesTabsOpenTheListAndTheIconsTheSearch() throws Exception {
        listsAndSearches(3, com.app.cimacloud.Server_PO.Activity.List_Activity_PO.class,
                com.app.cimacloud.Server_PO.Activity.SearchActivity_PO.class);
        // PO's second home, tab 12, must open the same SearchActivity_PO from its own icon.
        View dubbed = Flow.tab(12).getView();
        assertTrue(Flow.until(() -> dubbed.findViewById(R.id.search_home).hasOnClickListeners(), 15000));
        searches(dubbed, com.app.cimacloud.Server_PO.Activity.SearchActivity_PO.class);
    }

    @Test
    public void fhLatestCardsBannerWatchOpensTheInfo() throws Exception {
        app.ui.FragmentConstants fh = (app.ui.FragmentConstants) Flow.tab(19);
        // the home's load puts the latest cards in the banner (VideoPageCallback kind 4, ActivityUpdateRunnable 16: page
        // type 9) and the popular ones in the list (kind 3, 15)
        assertTrue(Flow.until(() -> fh.bannerView.getAdapter() != null && !fh.popularVideos.isEmpty()
                && ((app.home.banner.BannerPagerAdapter) fh.bannerView.getAdapter()).pageType == 9, 15000));
        // The banner's first page must show the first latest title.
        assertEquals("نهر الزمن", ((android.widget.TextView) fh.bannerView.findViewById(R.id.name_anime_viewpager)).getText().toString());
        Intent info = tap(fh.bannerView.findViewById(R.id.btn_watch), com.app.cimacloud.Server_FH.Activity.Info_Activity_FH.class);
        // The watch button hands the info screen the first latest video's URL.
        assertEquals(fh.latestVideos.get(0).url, info.getStringExtra("detailUrl"));
        com.app.cimacloud.Server_FH.Activity.Info_Activity_FH screen = Flow.open(info);
        // The info screen's story is filled asynchronously, so the test polls for the expected
        // text.
        assertTrue(Flow.until(() -> screen.storyText.getText().toString().contains("رسائل قديمة"), 15000));
    }

    /** Each filter tab lists what its label says: the list it opens asks for that type. */
    @Test
    public void filterTabsListWhatTheirLabelsSay() throws Exception {
        // assertTabLists checks only that the opened list's detailUrl contains the type word, not
        // which activity opened.
        app.animation.AnimationActivity sm = (app.animation.AnimationActivity) Flow.tab(16);
        assertTabLists(sm.tabTwo, "movie");
        assertTabLists(sm.tabThree, "series");
        assertTabLists(((app.dispatch.ListFragment) Flow.tab(1)).tabTwo, "movie");
        assertTabLists(((app.home.HomeFragment) Flow.tab(7)).secondTab, "movie");
        detail.DetailFragment bn = (detail.DetailFragment) Flow.tab(17);
        assertTabLists(bn.secondTab, "movie");
        assertTabLists(bn.cartoonTab, "anime");
        assertTabLists(((app.handlers2.FragmentConstantsI) Flow.tab(10)).tabThree, "anime");
        dispatch.DispatchFragment po = (dispatch.DispatchFragment) Flow.tab(12);
        assertTabLists(po.middleTab, "movie");
        assertTabLists(po.animeMoviesTitle, "movie");
        // FO's home sections: the titles open the lists their rows are loaded from
        FragmentConstantsE fo = (FragmentConstantsE) Flow.tab(15);
        // FO's section listeners are only tapped after thirdDomain is set, since the section lists
        // are built from the home's domains.
        assertTrue(Flow.until(() -> fo.thirdDomain != null, 15000));
        assertTabLists((android.widget.TextView) fo.secondSection, "movie");
        assertTabLists((android.widget.TextView) fo.thirdSection, "series");
    }

    /**
     * Each call waits for the listener, taps, and reads detailUrl from the next started intent.
     * The failure message pairs the label with the URL it opened.
     */
    private static void assertTabLists(android.widget.TextView tab, String type) throws Exception {
        assertTrue(Flow.until(tab::hasOnClickListeners, 15000));
        tab.performClick();
        String list = Flow.nextStarted(5000).getStringExtra("detailUrl");
        assertTrue(tab.getText() + " opens " + list, list.contains(type));
    }

    /** The rows' titles open their rows' lists: PO's dubbed home, BN, HB's dubbed row, SA's OVA and ONA rows. */
    @Test
    public void rowTitlesOpenTheirRowsLists() throws Exception {
        dispatch.DispatchFragment po = (dispatch.DispatchFragment) Flow.tab(12);
        // Each path is passed as a Supplier, so titleLists reads the field only after the title is
        // wired and the home has set it.
        titleLists(po.animeTitle, () -> po.firstPath);
        titleLists(po.dubbedTitle, () -> po.secondPath);
        titleLists(po.animeMoviesTitle, () -> po.thirdPath);
        titleLists(po.dubbedMoviesTitle, () -> po.fourthPath);
        detail.DetailFragment bn = (detail.DetailFragment) Flow.tab(17);
        titleLists(bn.arabicTitle, () -> bn.firstPath);
        app.fragments.FragmentConstantsM hb = (app.fragments.FragmentConstantsM) Flow.tab(13);
        titleLists(hb.headerText, () -> hb.suffixThree);
        app.ui2.HomeFragment sa = (app.ui2.HomeFragment) Flow.tab(20);
        titleLists(sa.tabText4, () -> sa.ovaPath);
        titleLists(sa.tabText5, () -> sa.onaPath);
    }

    /** Taps title once it is wired: the list it starts asks for the row's path and shows its cards. */
    private static void titleLists(android.widget.TextView title, java.util.function.Supplier<String> path) throws Exception {
        assertTrue(Flow.until(title::hasOnClickListeners, 15000));
        title.performClick();
        Intent list = Flow.nextStarted(5000);
        // The URL itself is the failure message, so a mismatch shows what was actually requested.
        assertTrue(list.getStringExtra("detailUrl"), list.getStringExtra("detailUrl").contains(path.get()));
        Activity screen = Flow.open(list);
        // The title text names the failing row if its list stays empty.
        assertTrue(title.getText().toString(), Flow.until(() -> count(screen.findViewById(R.id.recyclerView_list)) > 0, 15000));
    }

    @Test
    public void fhBannerTitleOpensTheInfo() throws Exception {
        app.ui.FragmentConstants fh = (app.ui.FragmentConstants) Flow.tab(19);
        // Waits for at least one banner page to be attached, because getChildAt(0) below needs a
        // child.
        assertTrue(Flow.until(() -> fh.bannerView.getAdapter() != null && fh.bannerView.getChildCount() > 0, 15000));
        android.widget.TextView title = fh.bannerView.getChildAt(0).findViewById(R.id.name_anime_viewpager);
        Intent info = tap(title, com.app.cimacloud.Server_FH.Activity.Info_Activity_FH.class);
        // The info screen's title must match the text shown on the banner.
        assertEquals(title.getText().toString(), info.getStringExtra("title"));
    }

    /** On the homes, each text shown outside the cards and banners opens something (SA's first commit shows two untitled rows' empty titles). */
    @Test
    public void homesShowNoTextThatDoesNothing() throws Exception {
        // The failure message prints id + 1, a one-based tab number.
        for (int id : new int[]{3, 5, 6, 10, 12, 13, 14, 16, 17, 19, 20}) {
            View home = Flow.tab(id).getView();
            // Waits until any row under the home has cards, which shows the home has loaded.
            assertTrue(Flow.until(() -> cards(home), 15000));
            // The condition is always false, so this simply waits the full second; the result is
            // ignored.
            Flow.until(() -> false, 1000); // the other rows
            for (android.widget.TextView idle : idleTexts(home, new java.util.ArrayList<>())) {
                // The only tolerated idle text is an empty one on tab 20; any other shown,
                // unclickable text fails with its tab and wording.
                assertTrue("tab " + (id + 1) + ": '" + idle.getText() + "'", id == 20 && idle.length() == 0);
            }
        }
    }

    /**
     * Searches depth-first and returns true at the first RecyclerView holding items. It does not
     * descend into a RecyclerView, so a nested list cannot count.
     */
    private static boolean cards(View v) {
        if (v instanceof RecyclerView) {
            return count((RecyclerView) v) > 0;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (cards(((android.view.ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** The shown texts under v, outside rows and banners, that have no click listener. */
    private static java.util.List<android.widget.TextView> idleTexts(View v, java.util.List<android.widget.TextView> found) {
        // isShown requires the view and all its ancestors to be visible, so texts in hidden
        // sections are not reported.
        if (v instanceof android.widget.TextView && v.isShown() && !v.hasOnClickListeners()) {
            found.add((android.widget.TextView) v);
        }
        // The walk stops at RecyclerView and ViewPager, so card and banner texts are left out.
        for (int i = 0; v instanceof android.view.ViewGroup && !(v instanceof RecyclerView || v instanceof androidx.viewpager.widget.ViewPager)
                && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            idleTexts(((android.view.ViewGroup) v).getChildAt(i), found);
        }
        return found;
    }
}
