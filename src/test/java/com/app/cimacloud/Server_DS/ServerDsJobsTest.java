/*
 * Walks the DS screens under Robolectric against the local HTTP server: home tab, list, search,
 * info, episodes, servers and player, plus the error and empty states. The info and episodes
 * screens take a bare slug such as river-of-time as detailUrl, and servers take an id such as
 * ds-river-of-time-1-2. The episodes screen also takes mainUrl, pathEps, clientid, clientsecret
 * and password extras. Each test waits on a Flow.until condition, then taps a row or button and
 * checks the Intent that Flow.nextStarted returns. The maintenance test sets
 * MyApplication.apiResponse and leaves it set.
 */
package com.app.cimacloud.Server_DS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_DS.Activity.Episeod_Activity_DS;
import com.app.cimacloud.Server_DS.Activity.Info_Activity_DS;
import com.app.cimacloud.Server_DS.Activity.List_Activity_DS;
import com.app.cimacloud.Server_DS.Activity.SearchActivity_DS;
import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.ApiResponse;
import app.ui.tasks2.DramaServerFragmentDs;
import com.app.cimacloud.Server_MO.MyApplication;
import testing.Flow;

/** DramaSlayer (DS): home tab, list, search, info, episodes, servers and play against the stand-in's DS API. */
@RunWith(RobolectricTestRunner.class)
public class ServerDsJobsTest {
    /**
     * Passed whole as mainUrl, trailing slash included, and joined with ?type=all for the list.
     */
    static final String SITE = "http://127.0.0.1:8765/sites/ds/";

    @Test
    public void homeTabShowsBannerAndSection() throws Exception {
        // Index 6 of the home tabs is cast to DramaServerFragmentDs so its views can be read.
        DramaServerFragmentDs home = (DramaServerFragmentDs) Flow.tab(6);
        // sectionAdapter is null until the home data arrives, hence the null check.
        assertTrue(Flow.until(() -> home.sectionAdapter != null && home.sectionAdapter.getItemCount() > 0, 15000));
        assertTrue(home.bannerView.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, home.sectionsView.getVisibility());
        // Tapping the first section row opens that row's info screen.
        tap(home.sectionsView, 0);
        Intent info = Flow.nextStarted(2000);
        assertEquals(Info_Activity_DS.class.getName(), info.getComponent().getClassName());
        // The detailUrl equals RowFields.link of the first section and matches only lowercase
        // letters and hyphens: it is a slug, not a URL.
        assertEquals(app.util.RowFields.link(home.sections.get(0)), info.getStringExtra("detailUrl"));
        assertTrue(info.getStringExtra("detailUrl").matches("[a-z-]+"));
    }

    @Test
    public void listShowsAPageAndTheNext() throws Exception {
        Flow.app();
        List_Activity_DS list = Flow.open(new Intent().setClassName("com.app.cimacloud", List_Activity_DS.class.getName())
                .putExtra("title", "الكل").putExtra("detailUrl", SITE + "?type=all"));
        // The wait's result is not asserted; the next line checks the 5 cards and puts the current
        // page into the failure message.
        Flow.until(() -> list.adapter.getItemCount() == 5, 15000);
        assertEquals("page " + list.currentPage, 5, list.adapter.getItemCount());
    }

    @Test
    public void searchFindsAShow() throws Exception {
        Flow.app();
        SearchActivity_DS search = Flow.open(new Intent().setClassName("com.app.cimacloud", SearchActivity_DS.class.getName())
                .putExtra("mainUrl", SITE));
        // Runs the queued main-thread work so the toolbar menu's search view exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        SearchView box = (SearchView) ((androidx.appcompat.widget.Toolbar) search.findViewById(R.id.topAppBar)).getMenu()
                .findItem(R.id.app_bar_search).getActionView();
        // Passing true submits the query at once.
        box.setQuery("سوق", true);
        assertTrue(Flow.until(() -> search.adapter != null && search.adapter.getItemCount() == 1, 15000));
        // Search results carry the bare slug as their link.
        assertEquals("night-market", search.items.get(0).link);
    }

    @Test
    public void aDramaTheSiteDoesNotHaveShowsRetry() throws Exception {
        Flow.app();
        Info_Activity_DS info = Flow.open(new Intent().setClassName("com.app.cimacloud", Info_Activity_DS.class.getName())
                .putExtra("title", "لا شيء").putExtra("detailUrl", "no-such-drama"));
        assertTrue(Flow.until(() -> info.errorLayout.getVisibility() == View.VISIBLE, 15000));
        // The progress bar is hidden once the error panel shows.
        assertEquals(View.GONE, info.progressBar.getVisibility());
    }

    @Test
    public void infoShowsTheDecryptedStoryAndOpensTheEpisodes() throws Exception {
        Flow.app();
        Info_Activity_DS info = Flow.open(new Intent().setClassName("com.app.cimacloud", Info_Activity_DS.class.getName())
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", "river-of-time"));
        // The story must contain the expected phrase; the date view is read only after that.
        assertTrue(Flow.until(() -> info.storyText.getText().toString().contains("رسائل قديمة"), 15000));
        assertEquals("2023", info.dateText.getText().toString());
        info.epsButton.performClick();
        Intent eps = Flow.nextStarted(2000);
        assertEquals(Episeod_Activity_DS.class.getName(), eps.getComponent().getClassName());
        // The password extra is passed on from the info screen to the episodes screen.
        assertEquals("standin", eps.getStringExtra("password"));
    }

    @Test
    public void episodesListTheDramaAndOpenItsServers() throws Exception {
        Flow.app();
        // Opened with every extra the episodes screen takes: slug, mainUrl, pathEps, client id and
        // secret, and password.
        Episeod_Activity_DS eps = Flow.open(new Intent().setClassName("com.app.cimacloud", Episeod_Activity_DS.class.getName())
                .putExtra("title", "نهر الزمن").putExtra("detailUrl", "river-of-time").putExtra("mainUrl", SITE)
                .putExtra("pathEps", "ajax/servers").putExtra("clientid", "standin-client")
                .putExtra("clientsecret", "standin-secret").putExtra("password", "standin"));
        assertTrue(Flow.until(() -> eps.recyclerView.getAdapter() != null && eps.recyclerView.getAdapter().getItemCount() == 5, 15000));
        tap(eps.recyclerView, 1);
        Intent server = Flow.nextStarted(2000);
        assertEquals(Server_Activity_DS.class.getName(), server.getComponent().getClassName());
        // Row index 1, the second of the five rows, maps to the id ending in -1-2.
        assertEquals("ds-river-of-time-1-2", server.getStringExtra("detailUrl"));
    }

    @Test
    public void serverListShowsTheLinksAndOnePlays() throws Exception {
        Flow.app();
        Server_Activity_DS servers = Flow.open(new Intent().setClassName("com.app.cimacloud", Server_Activity_DS.class.getName())
                .putExtra("eps", "الحلقة 2").putExtra("name", "الحلقة 2").putExtra("detailUrl", "ds-river-of-time-1-2"));
        assertTrue(Flow.until(() -> servers.recyclerView.getAdapter() != null && servers.recyclerView.getAdapter().getItemCount() > 0, 15000));
        tap(servers.recyclerView, 0);
        Intent play = Flow.nextStarted(2000);
        assertTrue(String.valueOf(play), play != null && play.getComponent().getClassName().endsWith("VideoPlayerActivity"));
        // The uri may point to either a media file or a stream path on the video host.
        assertTrue(play.getStringExtra("uri"), play.getStringExtra("uri").matches("https://vidhost\\.example/(media|stream)/.+"));
    }

    @Test
    public void maintenanceMarkerShowsThePanelAndAnEmptySearchItsText() throws Exception {
        DramaServerFragmentDs home = (DramaServerFragmentDs) Flow.tab(6);
        assertTrue(Flow.until(() -> home.sectionAdapter != null && home.sectionAdapter.getItemCount() > 0, 15000));
        // An ApiResponse with dsHome set is stored on the application, and fetchHomeData then
        // reloads the tab with this marker in place.
        ApiResponse marker = new ApiResponse();
        marker.dsHome = "https://dramaslayer.example/";
        ((MyApplication) Flow.app()).apiResponse = marker;
        home.fetchHomeData();
        assertTrue(Flow.until(() -> home.errorLayout.getVisibility() == View.VISIBLE, 5000));
        assertEquals("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر", home.errorText.getText().toString());
        // The content layout is hidden behind the panel.
        assertEquals(View.GONE, home.contentLayout.getVisibility());

        // The marker stays on the application while a search that finds nothing shows emptyText
        // and leaves items empty.
        SearchActivity_DS search = Flow.open(new Intent().setClassName("com.app.cimacloud", SearchActivity_DS.class.getName())
                .putExtra("mainUrl", SITE));
        shadowOf(Looper.getMainLooper()).idle();
        ((SearchView) ((androidx.appcompat.widget.Toolbar) search.findViewById(R.id.topAppBar)).getMenu()
                .findItem(R.id.app_bar_search).getActionView()).setQuery("لا شيء", true);
        assertTrue(Flow.until(() -> search.emptyText.getVisibility() == View.VISIBLE, 15000));
        assertEquals(0, search.items.size());
    }

    /** Taps row position of the list, as the user would (past the rows' click debounce). */
    static void tap(RecyclerView list, int position) {
        // Advances the main looper by two seconds, running the tasks due in that time before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating and binding a holder by hand runs the adapter's click handling without laying
        // the RecyclerView out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }
}
