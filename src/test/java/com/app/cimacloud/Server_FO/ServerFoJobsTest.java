package com.app.cimacloud.Server_FO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.time.Duration;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_FO.Activity.Episeod_Activity_FO;
import com.app.cimacloud.Server_FO.Activity.Info_Activity_FO;
import com.app.cimacloud.Server_FO.Activity.List_Activity_FO;
import com.app.cimacloud.Server_FO.Activity.SearchActivity_FO;
import com.app.cimacloud.Server_FO.Activity.Server_Activity_FO;
import com.app.cimacloud.Server_MO.Activity.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import app.detail.async.CallbackDispatcher;
import app.collection.FragmentConstantsE;
import com.app.cimacloud.Server_MO.MyApplication;
import testing.Flow;

@RunWith(RobolectricTestRunner.class)
public class ServerFoJobsTest {

    /**
     * Base URL of the FO site on the local test server; tests append paths such as /category/all/
     * or /show/river-of-time/ to it.
     */
    static final String SITE = "http://127.0.0.1:8765/sites/fo";

    @Test
    public void homeTabShowsCardsAndOpensTheInfo() throws Exception {
        FragmentConstantsE home = host(new FragmentConstantsE());
        // The row counts as loaded once its adapter reports at least one item, and the home
        // fragment gets 15000 ms to reach that point.
        assertTrue(Flow.until(() -> count(home.firstRow) > 0, 15000));
        tap(home.firstRow, 0);
        // The tap must start Info_Activity_FO within 5000 ms, and its detailUrl must lie under
        // /sites/fo/show/, so the first card carries a show link.
        Intent info = Flow.nextStarted(5000);
        assertEquals(Info_Activity_FO.class.getName(), info.getComponent().getClassName());
        assertTrue(info.getStringExtra("detailUrl").contains("/sites/fo/show/"));
    }

    @Test
    public void listShowsAPageAndTheNext() throws Exception {
        Flow.app();
        List_Activity_FO list = Flow.open(new Intent(RuntimeEnvironment.getApplication(), List_Activity_FO.class)
                .putExtra("title", "الكل").putExtra("mainUrl", SITE).putExtra("detailUrl", SITE + "/category/all/"));
        // The first page must give at least 3 rows before scrolling, and the adapter may still be
        // null while the page loads, so it is checked first.
        assertTrue(Flow.until(() -> list.adapter != null && list.adapter.getItemCount() >= 3, 15000));
        scrollToEnd(list.recyclerView);
        // After scrollToEnd the count must become exactly 5, so reaching the end has to bring in
        // the next page's rows.
        assertTrue(Flow.until(() -> list.adapter.getItemCount() == 5, 15000));
    }

    @Test
    public void searchFindsAShow() throws Exception {
        Flow.app();
        SearchActivity_FO search = Flow.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity_FO.class)
                .putExtra("mainUrl", SITE));
        // The query is submitted through a CallbackDispatcher built with the activity and 9, not
        // typed into a view, and exactly one result must come back for "river".
        new CallbackDispatcher(search, 9).onQueryTextSubmit("river");
        assertTrue(Flow.until(() -> search.adapter.getItemCount() == 1, 15000));
    }

    @Test
    public void infoShowsTheStoryAndOpensTheEpisodes() throws Exception {
        Flow.app();
        Info_Activity_FO info = Flow.open(new Intent(RuntimeEnvironment.getApplication(), Info_Activity_FO.class)
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", SITE + "/show/river-of-time/"));
        // Both conditions must hold in the same poll: the episodes button shown and the loading
        // view gone.
        assertTrue(Flow.until(() -> info.epsButton.getVisibility() == View.VISIBLE
                && info.loadingView.getVisibility() == View.GONE, 15000));
        assertEquals("نهر الزمن", info.nameText.getText().toString());
        // The story gets its own wait, and only its opening words are compared.
        assertTrue(Flow.until(() -> info.storyText.getText().toString().startsWith("عائلة تعيش"), 15000));
        info.epsButton.performClick();
        Intent eps = Flow.nextStarted(5000);
        assertEquals(Episeod_Activity_FO.class.getName(), eps.getComponent().getClassName());
    }

    @Test
    public void episodesListTheShowsEpisodes() throws Exception {
        Flow.app();
        Episeod_Activity_FO eps = Flow.open(new Intent(RuntimeEnvironment.getApplication(), Episeod_Activity_FO.class)
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", SITE + "/show/river-of-time/"));
        assertTrue(Flow.until(() -> eps.adapter.getItemCount() == 3, 15000));
        // Position 1 is the second episode row, so the server screen's URL must end in /1/2/.
        tap(eps.recyclerView, 1);
        Intent servers = Flow.nextStarted(5000);
        assertEquals(Server_Activity_FO.class.getName(), servers.getComponent().getClassName());
        assertTrue(servers.getStringExtra("detailUrl").endsWith("/watch/river-of-time/1/2/"));
    }

    @Test
    public void serverListShowsTheLinksAndALinkPlays() throws Exception {
        Flow.app();
        Server_Activity_FO servers = Flow.open(new Intent(RuntimeEnvironment.getApplication(), Server_Activity_FO.class)
                .putExtra("eps", "الحلقة 2").putExtra("name", "الحلقة 2")
                .putExtra("detailUrl", SITE + "/watch/river-of-time/1/2/"));
        // The adapter is null until the links arrive, so it is tested before its count.
        assertTrue(Flow.until(() -> servers.recyclerView.getAdapter() != null
                && servers.recyclerView.getAdapter().getItemCount() > 0, 15000));
        tap(servers.recyclerView, 0);
        Intent play = Flow.nextStarted(5000);
        assertNotNull(play);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("uri").contains("/media/"));
    }

    @Test
    public void failuresShowTheirPanels() throws Exception {
        // The home data's FO marker puts the maintenance panel up instead of the rows.
        MyApplication app = (MyApplication) Flow.app();
        assertTrue(Flow.until(() -> app.apiResponse != null, 15000)); // the application's own load
        // Order matters here: the override goes in after apiResponse exists and before the
        // fragment is hosted, so the fragment sees the changed foHome on its first load.
        app.apiResponse.foHome = "https://aflaam.example/";
        FragmentConstantsE home = host(new FragmentConstantsE());
        // A condition that is never true turns Flow.until into a plain 500 ms pause for the
        // fragment to react; its result is ignored.
        Flow.until(() -> false, 500);
        assertEquals(View.VISIBLE, home.errorLayout.getVisibility());
        assertEquals("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر", home.errorMessage.getText().toString());
        // While the panel is up, the first row must hold no items.
        assertEquals(0, count(home.firstRow));

        // A list page that cannot be had shows the retry panel.
        List_Activity_FO list = Flow.open(new Intent(app, List_Activity_FO.class)
                .putExtra("title", "الكل").putExtra("detailUrl", SITE + "/category/none/page/9/"));
        // No mainUrl extra is given and page 9 of a missing category is requested; only the error
        // layout becoming visible is checked.
        assertTrue(Flow.until(() -> list.errorLayout.getVisibility() == View.VISIBLE, 15000));
    }

    /** The home tab as MainActivity's tab bar adds it (tab 15). */
    static <F extends Fragment> F host(F tab) throws Exception {
        Flow.app();
        // A bare AppCompatActivity built and set up by Robolectric hosts the fragment. commitNow
        // attaches it synchronously, so the fragment's views exist when host returns.
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    static int count(RecyclerView row) {
        // Yields 0 for a null row or one with no adapter yet, so polls can call it before the data
        // loads.
        return row == null || row.getAdapter() == null ? 0 : row.getAdapter().getItemCount();
    }

    /** Scrolls the list to its last row, as the user does (the list laid out on a phone's screen). */
    static void scrollToEnd(RecyclerView list) {
        // Measuring and laying out at 1080x1920 gives the RecyclerView real bounds; without a
        // layout it has no visible rows to scroll past.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // A further 10-pixel scroll dispatches a real scroll event with dy 10 to the list's scroll
        // listeners.
        list.scrollBy(0, 10);
    }

    /** Taps row position of the list, as the user does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void tap(RecyclerView list, int position) {
        // Robolectric's clock moves 2 seconds ahead before each click, so every tap happens at a
        // later system time than the one before.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder of the row's view type is created and bound at the position instead of
        // looking up an on-screen child. This works on a list that was never laid out, and the
        // click reaches whatever listener binding attaches.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
    }
}
