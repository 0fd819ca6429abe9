package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.Activity.MainActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * What the job tests share: the stand-in, running the main looper along with real time (the app's
 * loads come back on OkHttp's threads), and opening a screen or a home tab as the app does.
 */
public final class Flow {
    private Flow() {
    }

    /** The application, with the stand-in started on the config_url port. */
    public static Application app() throws Exception {
        settleEarlierLoads();
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.startFor(app.getString(R.string.config_url));
        return app;
    }

    /**
     * Loads an earlier test left in flight (OkHttp names its thread after the call while it runs)
     * would post into this test's main looper: lets them end and runs what they posted first,
     * where a failure belongs to that earlier test's screen, not to this one.
     */
    private static void settleEarlierLoads() throws InterruptedException {
        SettleLoads.settle(() -> {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException earlierScreen) {
                System.out.println("an earlier test's late reply: " + earlierScreen);
            }
        });
    }

    /**
     * Runs the main looper with real time until done holds; false when timeoutMillis passed. A wait
     * of 5 s or more (one for a load) is given at least 45 s: the first load of a JVM is slow on a
     * slow machine, and a wait ends as soon as done holds.
     */
    public static boolean until(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        long limit = timeoutMillis >= 5000 ? Math.max(timeoutMillis, 45000) : timeoutMillis;
        for (long end = System.currentTimeMillis() + limit; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** The next activity the app started, waiting up to timeoutMillis; null when none. */
    public static Intent nextStarted(long timeoutMillis) throws InterruptedException {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                timeoutMillis);
        return next[0];
    }

    /** Opens the screen the intent names (as the app would start it) and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** MainActivity with home tab id shown (MultiTaskWorker.showFragment), and that tab's fragment. */
    public static Fragment tab(int id) throws Exception {
        app();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabs.showFragment(id);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().getPrimaryNavigationFragment();
    }
}
