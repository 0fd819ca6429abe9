package testing;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Before each test's Robolectric setup (surefire's listener): lets the app's loads that an earlier
 * test left in flight end. Robolectric's setup runs the main looper before it sets the application,
 * so a late reply posted there then would fail the next test with no application to run in.
 */
public class SettleLoads extends RunListener {
    @Override
    public void testStarted(Description description) throws InterruptedException {
        settle(() -> { });
    }

    /** Runs eachTurn every 20 ms until the app's loads have been quiet for 300 ms (at most 20 s). */
    static void settle(Runnable eachTurn) throws InterruptedException {
        // quiet for 300 ms: a failed call's retry starts on another thread a moment later
        long quietSince = System.currentTimeMillis();
        for (long end = quietSince + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            eachTurn.run();
            if (loading()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= 300) {
                return;
            }
        }
    }

    /** An OkHttp call running (OkHttp names its thread after the call), or another thread in the app's code. */
    private static boolean loading() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (t.getKey().getName().startsWith("OkHttp http")) {
                return true;
            }
            for (StackTraceElement frame : t.getKey() == Thread.currentThread() ? new StackTraceElement[0] : t.getValue()) {
                if (frame.getClassName().startsWith("app.") || frame.getClassName().startsWith("com.app.")) {
                    return true;
                }
            }
        }
        return false;
    }
}
