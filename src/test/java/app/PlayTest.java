/*
 * Robolectric tests for the per-server link screens. The first test puts a one-link
 * ServerListAdapter into a PM screen and checks the intents its watch and external-player buttons
 * start, before and after the player package is installed. The other tests build several server
 * screens, let their setup run, and check that back finishes them when no ad is shown. All screens
 * share serverIntent's extras.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;
import com.app.cimacloud.Server_FS.Activity.Server_Activity_FS;
import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;
import com.app.cimacloud.Server_MO.Activity.VideoPlayerActivity;
import com.app.cimacloud.Server_PM.Activity.Server_Activity_PM;
import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;
import com.app.cimacloud.Server_SA.Activity.Server_Activity_SA;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ads.InterstitialAdManager;
import app.home.banner.ServerListAdapter;
import app.model.EpisodeItem;
import testing.Flow;

/** Playing a chosen server link, and leaving a server screen through the ad gate. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * Gives every server screen the name, episode and detailUrl extras it reads when it starts.
     */
    private static Intent serverIntent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("name", "Show")
                .putExtra("eps", "الحلقة 1").putExtra("detailUrl", "http://127.0.0.1:8765/sites/pm/watch/show/1/1/");
    }

    @Test
    public void watchButtonPlaysTheLinkAndPlayerButtonOffersTheExternalPlayer() throws Exception {
        Flow.app();
        Server_Activity_PM screen = Flow.open(serverIntent(Server_Activity_PM.class));
        ArrayList<EpisodeItem> links = new ArrayList<>();
        // The arguments are the media URL, server label, episode, show name and referer; the
        // player test below checks three of them.
        links.add(new EpisodeItem("https://vidhost.example/media/a.mp4", "سيرفر : VH", "الحلقة 1", "Show",
                "https://vidhost.example/"));
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        list.setAdapter(new ServerListAdapter(screen, 10, links));
        screen.setContentView(list);
        // Measuring and laying out by hand makes the RecyclerView create its child views without a
        // window.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        Flow.until(() -> list.getChildCount() > 0, 5000);
        // Earlier started activities are cleared, so getNextStartedActivity below returns only the
        // intent started by the watch tap.
        shadowOf(screen).clearNextStartedActivities();
        // A tap within a second of the last one (the adapter starts at 0: the clock's start) is ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The watch button must open the in-app player with the link, its referer and the episode.
        list.getChildAt(0).findViewById(R.id.server_watch).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the player was not opened", play);
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://vidhost.example/media/a.mp4", play.getStringExtra("uri"));
        assertEquals("https://vidhost.example/", play.getStringExtra("referer"));
        assertEquals("الحلقة 1", play.getStringExtra("eps"));

        list.getChildAt(0).findViewById(R.id.server_player).performClick();
        // With no external player installed, the player button shows a dialog whose confirm button
        // must read the expected label.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull("no install offer for the missing external player", offer);
        assertEquals("تحميل", ((TextView) offer.findViewById(R.id.message_ok)).getText().toString());

        // With MX Player installed the same button hands it the link.
        android.content.pm.PackageInfo mx = new android.content.pm.PackageInfo();
        mx.packageName = "com.mxtech.videoplayer.ad";
        mx.applicationInfo = new android.content.pm.ApplicationInfo();
        mx.applicationInfo.packageName = mx.packageName;
        // The package is registered with the shadow package manager, and the clock moves 2 s so
        // the next tap is not dropped as too quick.
        shadowOf(screen.getPackageManager()).installPackage(mx);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        list.getChildAt(0).findViewById(R.id.server_player).performClick();
        Intent external = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the external player was not given the link", external);
        // Once installed, the same button must start an ACTION_VIEW intent carrying the link under
        // "uri".
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("https://vidhost.example/media/a.mp4", external.getStringExtra("uri"));
    }

    @Test
    public void backOnAServerScreenFinishesWhenNoAdFills() throws Exception {
        Flow.app();
        Class<?>[] screens = {Server_Activity_PM.class, Server_Activity_JO.class, Server_Activity_SA.class,
                Server_Activity_RO.class};
        // setup runs create, start and resume. The 1.5 s wait lets the screen's startup work
        // finish before back_quality is clicked.
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i],
                    serverIntent((Class<Activity>) screens[i])).setup().get();
            Flow.until(() -> false, 1500);
            screen.findViewById(R.id.back_quality).performClick();
            // isFinishing is true only if the screen called finish during the click.
            assertTrue(screens[i].getSimpleName() + " did not close", screen.isFinishing());
        }
    }

    @Test
    public void backLeavesAServerScreenWithNoAdOrderOrWhoseAdsAreNotMadeYet() throws Exception {
        Flow.app();
        Server_Activity_FS fs = Robolectric.buildActivity(Server_Activity_FS.class,
                serverIntent(Server_Activity_FS.class)).setup().get();
        Flow.until(() -> false, 1500);
        // With serverType null, back must still close the screen.
        fs.serverType = null; // a config with no ad order
        fs.onBackPressed();
        assertTrue("FS did not close", fs.isFinishing());

        Server_Activity_BO bo = Robolectric.buildActivity(Server_Activity_BO.class,
                serverIntent(Server_Activity_BO.class)).setup().get();
        Flow.until(() -> false, 1500);
        // The config came after onCreate, so the ads it names were never made; another screen's
        // Unity ad is ready.
        bo.adMode = "1";
        bo.primaryAdNetwork = "unity";
        bo.secondaryAdNetwork = "applovin";
        bo.unityAds = null;
        bo.appLovinAds = null;
        // adReady is a static flag shared across screens, so it is reset in finally to keep it
        // from leaking into later tests even if onBackPressed throws.
        InterstitialAdManager.adReady = true;
        try {
            bo.onBackPressed();
        } finally {
            InterstitialAdManager.adReady = false;
        }
        // BO must close even though its own ad objects are null while another screen's ad is
        // marked ready.
        assertTrue("BO did not close", bo.isFinishing());
    }
}
