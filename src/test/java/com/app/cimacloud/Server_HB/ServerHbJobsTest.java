package com.app.cimacloud.Server_HB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_HB.Activity.Episeod_Activity_HB;
import com.app.cimacloud.Server_HB.Activity.Info_Activity_HB;
import com.app.cimacloud.Server_HB.Activity.List_Activity_HB;
import com.app.cimacloud.Server_HB.Activity.SearchActivity_HB;
import com.app.cimacloud.Server_HB.Activity.Server_Activity_HB;
import com.app.cimacloud.Server_MO.Activity.VideoPlayerActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowSystemClock;

import app.detail.async.CallbackDispatcher;
import app.fragments.FragmentConstantsM;
import com.app.cimacloud.Server_MO.MyApplication;
import testing.Flow;

@RunWith(RobolectricTestRunner.class)
public class ServerHbJobsTest {

    /**
     * HB site root on the local server; series and watch paths are appended to it.
     */
    static final String SITE = "http://127.0.0.1:8765/sites/hb";

    @Test
    public void homeTabShowsCardsAndOpensTheInfo() throws Exception {
        FragmentConstantsM home = host(new FragmentConstantsM());
        // recyclerView2 and recyclerView3 must both have items before the first card of
        // recyclerView2 is tapped.
        assertTrue(Flow.until(() -> count(home.recyclerView2) > 0 && count(home.recyclerView3) > 0, 15000));
        tap(home.recyclerView2, 0);
        Intent info = Flow.nextStarted(5000);
        assertEquals(Info_Activity_HB.class.getName(), info.getComponent().getClassName());
        // Only the site prefix is required of the card's link.
        assertTrue(info.getStringExtra("detailUrl").startsWith(SITE + "/"));
    }

    @Test
    public void listShowsAPageAndTheNext() throws Exception {
        Flow.app();
        // detailUrl is a host-less path ending in /page/, and no mainUrl is passed.
        List_Activity_HB list = Flow.open(new Intent(RuntimeEnvironment.getApplication(), List_Activity_HB.class)
                .putExtra("title", "الكل").putExtra("detailUrl", "/sites/hb/category/all/page/"));
        // Rows are counted on the view itself, giving at least 3 at first and exactly 5 after
        // scrolling to the end.
        assertTrue(Flow.until(() -> count(list.recyclerView) >= 3, 15000));
        scrollToEnd(list.recyclerView);
        assertTrue(Flow.until(() -> count(list.recyclerView) == 5, 15000));
    }

    @Test
    public void searchFindsAShow() throws Exception {
        Flow.app();
        // detailUrl is the host-less search path ending in ?s=.
        SearchActivity_HB search = Flow.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity_HB.class)
                .putExtra("detailUrl", "/sites/hb/?s="));
        // The dispatcher gets 13 here, and one result must show in resultsView.
        new CallbackDispatcher(search, 13).onQueryTextSubmit("river");
        assertTrue(Flow.until(() -> count(search.resultsView) == 1, 15000));
    }

    @Test
    public void infoShowsTheStoryAndOpensTheEpisodes() throws Exception {
        Info_Activity_HB info = info();
        // This passes when the episodes button is hidden, or when it is shown with a click
        // listener attached.
        assertTrue("eps_btn shows and does nothing", info.epsButton.getVisibility() != View.VISIBLE || info.epsButton.hasOnClickListeners());
        // A RoboMenuItem with R.id.menu_list is fed to the activity's menu handler, then 300 ms
        // pass so the sheet fragment can attach.
        info.onMenuItemClick(new RoboMenuItem(R.id.menu_list));
        Flow.until(() -> false, 300);
        // The first fragment in the activity's manager is taken as the sheet, and its view must
        // contain sheet_episodes.
        View sheet = info.getSupportFragmentManager().getFragments().get(0).getView();
        sheet.findViewById(R.id.sheet_episodes).performClick();
        Intent eps = Flow.nextStarted(5000);
        assertEquals(Episeod_Activity_HB.class.getName(), eps.getComponent().getClassName());
        // The episodes screen must receive the series URL exactly as the info screen had it.
        assertEquals(SITE + "/series/river-of-time/", eps.getStringExtra("detailUrl"));
    }

    @Test
    public void episodesListTheShowsSeasonsAndEpisodes() throws Exception {
        // The series info screen is opened and loaded first; the activity it returns is not used
        // here.
        info();
        Episeod_Activity_HB eps = Flow.open(new Intent(RuntimeEnvironment.getApplication(), Episeod_Activity_HB.class)
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", SITE + "/series/river-of-time/")
                .putExtra("mainUrl", SITE + "/series/river-of-time/"));
        assertTrue(Flow.until(() -> count(eps.recyclerView) == 3, 15000));
        // The season spinner must offer 2 entries while the list shows 3 episodes.
        assertEquals(2, eps.epsSpinner.getAdapter().getCount());
        // Tapping the second episode must hand the server screen a URL ending in /1/2/.
        tap(eps.recyclerView, 1);
        Intent servers = Flow.nextStarted(5000);
        assertEquals(Server_Activity_HB.class.getName(), servers.getComponent().getClassName());
        assertTrue(servers.getStringExtra("detailUrl").endsWith("/watch/river-of-time/1/2/"));
    }

    @Test
    public void serverListShowsTheLinksAndALinkPlays() throws Exception {
        Flow.app();
        Server_Activity_HB servers = Flow.open(new Intent(RuntimeEnvironment.getApplication(), Server_Activity_HB.class)
                .putExtra("eps", "الحلقة 2").putExtra("name", "نهر الزمن")
                .putExtra("detailUrl", SITE + "/watch/river-of-time/1/2/"));
        assertTrue(Flow.until(() -> count(servers.recyclerView) > 0, 15000));
        tap(servers.recyclerView, 0);
        Intent play = Flow.nextStarted(5000);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("uri").contains("/media/"));
    }

    @Test
    public void theHomeMarkerShowsTheMaintenancePanel() throws Exception {
        MyApplication app = (MyApplication) Flow.app();
        assertTrue(Flow.until(() -> app.apiResponse != null, 15000)); // the application's own load
        // The override goes in after the application's own load and before host(), so the new
        // fragment reads the changed hbHome.
        app.apiResponse.hbHome = "https://animhq2.example/";
        FragmentConstantsM home = host(new FragmentConstantsM());
        // This only waits 500 ms, since the condition is never true.
        Flow.until(() -> false, 500);
        assertEquals(View.VISIBLE, home.noInternetLayout.getVisibility());
        assertEquals("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر", home.noInternetText.getText().toString());
        // No cards may be filled in recyclerView2 while the panel shows.
        assertEquals(0, count(home.recyclerView2));
    }

    /** The info screen of a series as a home card opens it, once its story shows. */
    static Info_Activity_HB info() throws Exception {
        Flow.app();
        Info_Activity_HB info = Flow.open(new Intent(RuntimeEnvironment.getApplication(), Info_Activity_HB.class)
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", SITE + "/series/river-of-time/"));
        // The info helper returns only once the story text is non-empty; otherwise the assert
        // fails the calling test after 15000 ms.
        assertTrue(Flow.until(() -> info.storyText.getText().length() > 0, 15000));
        return info;
    }

    /** The home tab as MainActivity's tab bar adds it (tab 13). */
    static <F extends Fragment> F host(F tab) throws Exception {
        Flow.app();
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow makes the attach synchronous, so the fragment's views exist when it is
        // returned.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    static int count(RecyclerView row) {
        // A missing row or adapter yields 0, so counts can be polled before loading ends.
        return row == null || row.getAdapter() == null ? 0 : row.getAdapter().getItemCount();
    }

    /** Scrolls the list to its last row, as the user does (the list laid out on a phone's screen). */
    static void scrollToEnd(RecyclerView list) {
        // Exact 1080x1920 bounds give the list a layout before scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The 10-pixel scroll sends the list's scroll listeners one more event after the jump to
        // the last row.
        list.scrollBy(0, 10);
    }

    /** Taps row position of the list, as the user does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void tap(RecyclerView list, int position) {
        // The clock moves 2 seconds forward so successive taps fall at distinct times.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder for the position's view type is built and bound off-screen, and its item view
        // receives the click.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
    }
}
