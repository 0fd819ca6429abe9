/*
 * Robolectric tests that open single home tabs through Flow.tab and check that their rows fill
 * with cards. Each test also checks what some tab, title or first card opens, by activity class
 * and detailUrl. assertRows polls every row until all match their expected counts, then asserts
 * them one by one so a failure names the row. tapFirstCard binds a card by hand and clicks it
 * after advancing the clock, because rows drop taps that come too close together. One test forces
 * a maintenance URL into the shared api response before the tab is shown.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Flow;

/** The home tabs that show their rows from the stand-in (MultiTaskWorker ids). */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * Returns -1, not 0, when no adapter is set, which tells an unbound row apart from an empty
     * one. The maintenance test relies on this.
     */
    private static int count(RecyclerView row) {
        return row.getAdapter() == null ? -1 : row.getAdapter().getItemCount();
    }

    /** Taps the row's first card a second after any earlier tap (rows ignore quicker ones); the screen it started. */
    @SuppressWarnings("unchecked")
    private static android.content.Intent tapFirstCard(RecyclerView row) throws InterruptedException {
        // Advancing the system clock by 2 s keeps the click outside the rows' one-second window,
        // so several rows can be tapped in one loop.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        // Creates and binds the holder for position 0 directly, so no layout pass is needed.
        RecyclerView.ViewHolder card = row.getAdapter().createViewHolder(row, 0);
        row.getAdapter().bindViewHolder(card, 0);
        card.itemView.performClick();
        return Flow.nextStarted(5000);
    }

    /** Waits for the rows, then checks each shows as many cards as its list has (0: at least one). */
    private static void assertRows(RecyclerView[] rows, int[] cards) throws InterruptedException {
        // The result is ignored; the loop below repeats the check to report which row failed. For
        // example, with cards {0, 5}, row 1 needs at least one card and row 2 exactly five.
        Flow.until(() -> {
            for (int i = 0; i < rows.length; i++) {
                if (cards[i] == 0 ? count(rows[i]) < 1 : count(rows[i]) != cards[i]) {
                    return false;
                }
            }
            return true;
        }, 15000);
        for (int i = 0; i < rows.length; i++) {
            assertTrue("row " + (i + 1) + ": " + count(rows[i]), cards[i] == 0 ? count(rows[i]) > 0 : count(rows[i]) == cards[i]);
            // A row that holds cards but is hidden still fails.
            assertEquals(android.view.View.VISIBLE, rows[i].getVisibility());
        }
    }

    @Test
    public void animeAndDubbedHomeShowsItsRows() throws Exception {
        dispatch.DispatchFragment home = (dispatch.DispatchFragment) Flow.tab(12);
        // the films of the second to fourth paths; the first row is a random pick of the four lists.
        assertRows(new RecyclerView[]{home.secondList, home.thirdList, home.fourthList}, new int[]{0, 0, 0});
        // The first row is only checked after the others have loaded, and only for being
        // non-empty, since its contents are a random pick.
        assertTrue(count(home.firstList) > 0);
        assertEquals("الأنميات", home.animeTab.getText().toString());
        // PO's API names the poster "thumb"
        assertTrue(((app.models.ListItem) home.secondItems.get(0)).image.endsWith(".png"));
        home.animeTab.performClick();
        android.content.Intent list = Flow.nextStarted(5000);
        assertEquals(com.app.cimacloud.Server_PO.Activity.List_Activity_PO.class.getName(), list.getComponent().getClassName());
        // PO's list gets the full URL, baseUrl followed by firstPath.
        assertEquals(home.baseUrl + home.firstPath, list.getStringExtra("detailUrl"));
    }

    @Test
    public void topCinemaHomeShowsItsFiveProxiedRows() throws Exception {
        app.home.HomeFragment home = (app.home.HomeFragment) Flow.tab(7);
        assertRows(new RecyclerView[]{home.firstRecycler, home.secondRecycler, home.thirdRecycler, home.fourthRecycler,
                home.fifthRecycler}, new int[]{0, 0, 0, 0, 0});
        home.secondTab.performClick();
        android.content.Intent list = Flow.nextStarted(5000);
        assertEquals(com.app.cimacloud.Server_PM.Activity.List_Activity_PM.class.getName(), list.getComponent().getClassName());
        // Here the path alone is passed, with no base prepended.
        assertEquals(home.secondPath, list.getStringExtra("detailUrl"));
    }

    @Test
    public void arabicToonsHomeShowsItsRowsAndOpensTheBnScreens() throws Exception {
        detail.DetailFragment home = (detail.DetailFragment) Flow.tab(17);
        // all, series, anime, movies; the first row is a random pick of the five lists
        assertRows(new RecyclerView[]{home.secondList, home.thirdList, home.fourthList}, new int[]{0, 0, 0});
        assertTrue(count(home.firstList) > 0);
        home.cartoonTab.performClick();
        android.content.Intent list = Flow.nextStarted(5000);
        assertEquals(com.app.cimacloud.Server_BN.Activity.List_Activity_BN.class.getName(), list.getComponent().getClassName());
        // The cartoon list's URL ends in "0" after thirdPath.
        assertEquals(home.baseUrl + home.thirdPath + "0", list.getStringExtra("detailUrl"));
        assertEquals(com.app.cimacloud.Server_BN.Activity.Info_Activity_BN.class.getName(), tapFirstCard(home.secondList).getComponent().getClassName());
    }

    @Test
    public void animHqHomeRowsOpenTheirServersInfoScreens() throws Exception {
        app.callback.DetailFragment home = (app.callback.DetailFragment) Flow.tab(9);
        RecyclerView[] rows = {home.recyclerA1, home.recyclerI1, home.recyclerF1, home.recyclerC1, home.recyclerN1, home.recyclerM1,
                home.recyclerO1, home.recyclerG1, home.recyclerB1, home.recyclerL1, home.recyclerZ0, home.recyclerK1, home.recyclerJ1,
                home.recyclerH1, home.recyclerE1};
        // The codes line up index by index with the rows above; BN appears twice, so two rows must
        // open BN's info screen.
        String[] servers = {"YO", "PO", "HB", "FS", "JO", "SA", "BN", "FO", "BN", "FH", "SO", "ZO", "SM", "MP", "BO"};
        assertRows(rows, new int[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5});
        for (int i = 0; i < rows.length; i++) {
            android.content.Intent next = tapFirstCard(rows[i]);
            String server = servers[i];
            // The expected class name is built from the code, following the
            // Server_X.Activity.Info_Activity_X pattern.
            assertEquals("com.app.cimacloud.Server_" + server + ".Activity.Info_Activity_" + server, next.getComponent().getClassName());
            // Each info screen is opened and must hide its progress view; all except FO's must
            // also fill the story.
            android.app.Activity info = Flow.open(next);
            android.view.View loader = info.findViewById(com.app.cimacloud.R.id.prg_info);
            android.widget.TextView story = info.findViewById(com.app.cimacloud.R.id.story);
            // the first show's story (FO's info screen shows none)
            assertTrue(server, Flow.until(() -> loader.getVisibility() == android.view.View.GONE
                    && (server.equals("FO") || story.getText().toString().startsWith("عائلة تعيش")), 15000));
        }
    }

    @Test
    public void animeSlayerHomeShowsTheApiLists() throws Exception {
        app.ui2.HomeFragment home = (app.ui2.HomeFragment) Flow.tab(20);
        assertRows(new RecyclerView[]{home.recyclerView2, home.recyclerView3, home.recyclerView4, home.recyclerView5},
                new int[]{0, 0, 0, 0});
    }

    @Test
    public void animeWitcherHomeShowsTheSearchIndexRows() throws Exception {
        app.detail.HomeFragment home = (app.detail.HomeFragment) Flow.tab(21);
        assertRows(new RecyclerView[]{home.rowList2, home.rowList3, home.rowList4}, new int[]{0, 0, 0});
        home.searchButton.performClick();
        com.app.cimacloud.Server_JO.Activity.SearchActivity_JO search = Flow.open(Flow.nextStarted(5000));
        // Passing true to setQuery submits the query; exactly one result is expected.
        search.searchView.setQuery("river", true);
        assertTrue(Flow.until(() -> count(search.recyclerView) == 1, 15000));
    }

    @Test
    public void seeDramaHomeShowsItsTypeRows() throws Exception {
        app.fragments.HomeFragment home = (app.fragments.HomeFragment) Flow.tab(22);
        // movies, cartoon (anime), series; the first row is a random pick of the five lists.
        assertRows(new RecyclerView[]{home.secondRecycler, home.thirdRecycler, home.fourthRecycler}, new int[]{0, 0, 0});
        assertTrue(count(home.firstRecycler) > 0);
    }

    @Test
    public void seeDramaMaintenanceMarkerShowsThePanelInsteadOfRows() throws Exception {
        com.app.cimacloud.Server_MO.MyApplication app = (com.app.cimacloud.Server_MO.MyApplication) Flow.app();
        com.app.cimacloud.Server_MO.Activity.MainActivity main =
                org.robolectric.Robolectric.buildActivity(com.app.cimacloud.Server_MO.Activity.MainActivity.class).setup().get();
        // The api response must exist before its seeDramaHome is overwritten; the tab reads that
        // value only when it is shown afterwards.
        assertTrue(Flow.until(() -> app.apiResponse != null, 15000));
        app.apiResponse.seeDramaHome = "https://seedrama.example/maintenance";
        main.tabs.showFragment(22);
        // The condition is always false, so this waits the full 300 ms for the fragment to be
        // created and shown.
        Flow.until(() -> false, 300);
        app.fragments.HomeFragment tab = (app.fragments.HomeFragment)
                main.getSupportFragmentManager().getPrimaryNavigationFragment();

        assertEquals(android.view.View.VISIBLE, tab.errorLayout.getVisibility());
        assertEquals("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر", tab.errorText.getText().toString());
        // -1 proves no adapter was ever set on the row, not just that it was left empty.
        assertEquals(-1, count(tab.secondRecycler));
    }

    @Test
    public void soHomeShowsItsListsFirstPage() throws Exception {
        app.so.SoHomeFragment home = (app.so.SoHomeFragment) Flow.tab(2);
        assertRows(new RecyclerView[]{home.recyclerView2}, new int[]{0});
        assertEquals(com.app.cimacloud.Server_SO.Activity.Info_Activity_SO.class.getName(), tapFirstCard(home.recyclerView2).getComponent().getClassName());
    }
}
