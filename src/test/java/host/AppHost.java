package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command's host: runs the app from its launcher activity under Robolectric (there is no
 * device) and acts like a person using it. {@code tools/start [ACTION ...]} runs it with the actions in
 * the system property {@code app.actions} (separated by U+001F or newlines): {@code tap=<id|text>},
 * {@code type=<id|hint>:<text>}, {@code pick=<text>} (an item of an open spinner or popup menu),
 * {@code back}, {@code wait=<seconds>}, {@code key=enter}. After the launch and after each action it
 * lets the app settle (main looper along with real time, for the app's network I/O), follows the
 * activities it starts (printing each one's component and the address it is handed: its uri extra,
 * its data), prints the visible texts of the screen and saves a PNG of it in target/screens/. Not
 * named *Test, so that a plain {@code mvn test} does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppHost {

    private static final long QUIET_MS = 1500, CAP_MS = 20000, STEP_MS = 50;

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;
    private View typed;
    private int shots, toasts;
    private boolean titled;

    @Test
    public void run() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> report("app exception (" + t.getName() + "):", e));
        app = RuntimeEnvironment.getApplication();
        try {
            standin.StandInServer.startFor(app.getString(com.app.cimacloud.R.string.config_url));
        } catch (IOException | RuntimeException e) {
            System.out.println("stand-in server not started: " + e);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in " + app.getPackageName());
        }
        main.setClassName(app, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!launch(main)) {
            return;
        }
        settle(0);
        show();
        navigate();
        for (String action : System.getProperty("app.actions", "").split("[\u001f\n]")) {
            if (action.isEmpty()) {
                continue;
            } else if (stack.isEmpty()) {
                System.out.println("not done (the app is closed): " + action);
                continue;
            }
            System.out.println(">> " + action);
            settle(perform(action.trim()));
            if (!navigate()) {
                show();
            }
        }
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.pop();
            app(() -> c.pause().stop().destroy());
        }
    }

    // ---- actions ----

    /** Performs one action; returns how long (ms) the settle after it must last at least. */
    private long perform(String action) {
        Activity activity = current();
        String verb = action.replaceAll("=.*", "");
        String arg = action.substring(Math.min(action.length(), verb.length() + 1));
        if (verb.equals("tap")) {
            View v = find(arg, false);
            if (v != null) {
                click(v);
            } else if (!menuItem(activity, arg)) {
                System.out.println("not found: " + arg);
            }
        } else if (verb.equals("pick")) {
            if (!pick(arg)) {
                System.out.println("not found: " + arg + " (in an open spinner or popup menu)");
            }
        } else if (verb.equals("type")) {
            String target = arg.replaceAll(":.*", "");
            String text = arg.substring(Math.min(arg.length(), target.length() + 1));
            View v = find(target, true);
            if (v instanceof SearchView) {
                SearchView sv = (SearchView) v;
                app(() -> { sv.setIconified(false); sv.setQuery(text, false); });
            } else if (v instanceof EditText) {
                EditText e = (EditText) v;
                app(() -> { e.requestFocus(); e.setText(text); e.setSelection(e.length()); });
            } else {
                System.out.println("not found: " + target);
            }
            typed = v;
        } else if (verb.equals("back")) {
            Dialog dialog = dialog();
            app(dialog != null ? dialog::onBackPressed : activity::onBackPressed);
        } else if (verb.equals("wait") && arg.matches("\\d+(\\.\\d*)?")) {
            return (long) (Double.parseDouble(arg) * 1000);
        } else if (action.equals("key=enter")) {
            View v = typed != null && typed.isShown() ? typed : activity.getCurrentFocus();
            if (v instanceof SearchView) {
                app(() -> ((SearchView) v).setQuery(((SearchView) v).getQuery(), true));
            } else if (v instanceof TextView) {
                int ime = ((TextView) v).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                app(() -> ((TextView) v).onEditorAction(ime == EditorInfo.IME_ACTION_UNSPECIFIED
                        || ime == EditorInfo.IME_ACTION_NONE ? EditorInfo.IME_ACTION_DONE : ime));
            } else {
                System.out.println("not found: a typed or focused field");
            }
        } else {
            System.out.println("unknown action: " + action + " (tap=, type=, pick=, back, wait=, key=enter)");
        }
        return 0;
    }

    /** Clicks v or its nearest clickable ancestor; an item of a ListView/GridView as an item click (a spinner opens). */
    private void click(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getParent() instanceof AdapterView && !(p.getParent() instanceof AbsSpinner)) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                View item = p;
                int pos = list.getPositionForView(p);
                app(() -> list.performItemClick(item, pos, list.getItemIdAtPosition(pos)));
                return;
            } else if (p.isClickable() || p.hasOnClickListeners()) {
                app(p::performClick);
                return;
            }
        }
        app(v::performClick);
    }

    /** Chooses an item of the options menu (overflow included) by title or id name. */
    private boolean menuItem(Activity activity, String target) {
        MenuBuilder menu = new MenuBuilder(activity);
        if (app(() -> { activity.onCreateOptionsMenu(menu); activity.onPrepareOptionsMenu(menu); })) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (target.equals(String.valueOf(item.getTitle()))
                        || target.equals(idName(activity, item.getItemId()))) {
                    return app(() -> activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item));
                }
            }
        }
        return false;
    }

    /** Taps the item with that text in an open popup window (a spinner's dropdown, a popup menu). */
    private boolean pick(String text) {
        for (View popup : popups()) {
            View v = find(popup, text, false);
            if (v != null) {
                click(v);
                return true;
            }
        }
        return false;
    }

    /** The shown popup windows (a spinner's dropdown, a popup menu's list). */
    private static List<View> popups() {
        List<View> popups = new ArrayList<>();
        for (View root : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            if (root.isShown() && root.getClass().getName().contains("PopupDecorView")) {
                popups.add(root);
            }
        }
        return popups;
    }

    /** The shown view with that id name, text or description (fields: also hint), a showing dialog's first. */
    private View find(String target, boolean field) {
        Dialog dialog = dialog();
        View v = dialog == null ? null : find(dialog.getWindow().getDecorView(), target, field);
        return v != null ? v : find(current().getWindow().getDecorView(), target, field);
    }

    private View find(View v, String target, boolean field) {
        if (!v.isShown()) {
            return null;
        }
        boolean isField = v instanceof EditText || v instanceof SearchView;
        if ((!field || isField) && (target.equals(idName(v.getContext(), v.getId()))
                || target.equals(String.valueOf(v.getContentDescription()))
                || v instanceof TextView && target.equals(((TextView) v).getText().toString().trim())
                || v instanceof TextView && field && target.equals(String.valueOf(((TextView) v).getHint()))
                || v instanceof SearchView && target.equals(String.valueOf(((SearchView) v).getQueryHint())))) {
            return v;
        }
        int children = v instanceof ViewGroup && !(field && isField) ? ((ViewGroup) v).getChildCount() : 0;
        for (int i = 0; i < children; i++) {
            View found = find(((ViewGroup) v).getChildAt(i), target, field);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // ---- running, settling, navigating ----

    /** Runs app code; prints (and swallows) what it throws. */
    private static boolean app(Runnable r) {
        try {
            r.run();
            return true;
        } catch (Throwable e) {
            report("app exception:", e);
            return false;
        }
    }

    /** Prints what the app threw, each stack cut where the host's own frames begin. */
    private static void report(String what, Throwable e) {
        System.out.println(what);
        for (Throwable t = e; t != null; t = t.getCause() == t ? null : t.getCause()) {
            System.out.println((t == e ? "" : "Caused by: ") + t);
            for (StackTraceElement f : t.getStackTrace()) {
                if (f.getClassName().startsWith("host.AppHost")) {
                    break;
                }
                System.out.println("\tat " + f);
            }
        }
    }

    private Activity current() {
        return stack.peek().get();
    }

    /** The topmost dialog that is still showing (the latest shown, or the one under it once that closed). */
    private static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /**
     * Runs the main looper along with real time until the screen has not changed for QUIET_MS (and at
     * least minMs passed), an activity was started or is finishing, or CAP_MS passed. When quiet, jumps
     * (at most 3 times) to a pending delayed task within 10 s (e.g. a splash screen's postDelayed), as
     * long as that changes the screen.
     */
    private void settle(long minMs) throws InterruptedException {
        long start = System.currentTimeMillis(), last = start, changed = start;
        String seen = screen();
        for (int jumps = 0; System.currentTimeMillis() - start < Math.max(CAP_MS, minMs + QUIET_MS); ) {
            Thread.sleep(STEP_MS);
            long now = System.currentTimeMillis(), step = now - last;
            last = now;
            app(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step)));
            if (!screen().equals(seen)) {
                seen = screen();
                changed = now;
            }
            if (now - start < minMs) {
                continue;
            } else if (leaving()) {
                break;
            } else if (now - changed >= QUIET_MS) {
                long delay = nextDelayedTask();
                if (jumps++ >= 3 || delay <= 0 || delay > 10000) {
                    break;
                }
                app(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delay)));
                if (screen().equals(seen) && !leaving()) {
                    break; // a timer that changes nothing visible (e.g. a cursor blink)
                }
                changed = System.currentTimeMillis();
            }
        }
    }

    private boolean leaving() {
        return shadowOf(app).peekNextStartedActivity() != null || current().isFinishing();
    }

    /** Ms to the first delayed main-looper task that is not a frame (Choreographer), or 0. */
    private static long nextDelayedTask() {
        Object queue = Looper.getMainLooper().getQueue();
        long now = SystemClock.uptimeMillis(), best = 0;
        synchronized (queue) {
            Message m = ReflectionHelpers.getField(queue, "mMessages");
            for (; m != null; m = ReflectionHelpers.getField(m, "next")) {
                long delay = m.getWhen() - now;
                if (m.getTarget() != null && delay > 100 && (best == 0 || delay < best)
                        && !m.getTarget().getClass().getName().contains("Choreographer")) {
                    best = delay;
                }
            }
        }
        return best;
    }

    private boolean launch(Intent intent) {
        try {
            Class<?> cls = Class.forName(intent.getComponent().getClassName());
            stack.push(Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup());
            return true;
        } catch (Throwable e) {
            report("app exception (starting " + intent.getComponent().getShortClassName() + "):", e);
            return false;
        }
    }

    /** Follows started and finished activities, printing each screen it lands on; true if it did. */
    private boolean navigate() throws Exception {
        boolean moved = false;
        for (int hops = 0; hops < 20; hops++) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                ComponentName c = intent.getComponent();
                ResolveInfo ri = c != null ? null : app.getPackageManager().resolveActivity(intent, 0);
                c = ri != null ? new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name) : c;
                System.out.println("starts: " + started(intent, c));
                if (c == null || !c.getPackageName().equals(app.getPackageName())) {
                    System.out.println("opens: " + intent.toUri(0));
                    continue;
                } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    stack.forEach(a -> a.get().finish());
                }
                ActivityController<? extends Activity> prev = stack.peek();
                boolean pausing = prev != null && !prev.get().isFinishing();
                if (pausing) {
                    app(() -> prev.pause().stop());
                }
                if (!launch(new Intent(intent).setComponent(c)) && pausing) {
                    app(() -> prev.restart().resume().windowFocusChanged(true));
                }
            } else if (stack.stream().anyMatch(a -> a.get().isFinishing())) {
                boolean top = current().isFinishing();
                for (ActivityController<? extends Activity> a : new ArrayList<>(stack)) {
                    if (a.get().isFinishing()) {
                        stack.remove(a);
                        app(() -> a.pause().stop().destroy());
                    }
                }
                if (stack.isEmpty()) {
                    System.out.println("== (no activity left: the app is closed) ==");
                    return true;
                } else if (!top) {
                    continue;
                }
                ActivityController<? extends Activity> back = stack.peek();
                app(() -> back.restart().resume().windowFocusChanged(true));
            } else {
                return moved;
            }
            if (!stack.isEmpty()) {
                settle(0);
                show();
                moved = true;
            }
        }
        System.out.println("(stopped following: too many activity changes)");
        return moved;
    }

    /** The started activity (its component, else its action) and the address it is handed. */
    private static String started(Intent intent, ComponentName c) {
        Object uri = intent.getExtras() == null ? null : intent.getExtras().get("uri");
        return (c != null ? c.flattenToShortString() : intent.getAction()) + (uri != null ? " uri=" + uri : "")
                + (intent.getData() != null ? " data=" + intent.getData() : "");
    }

    // ---- showing the screen ----

    /** The visible texts of the current activity and of a showing dialog or popup, as printed. */
    private String screen() {
        Activity activity = current();
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + " ==\n");
        ActionBar bar = activity instanceof AppCompatActivity
                ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        titled = bar != null && bar.isShowing() && bar.getTitle() != null;
        if (titled) {
            out.append("  [title] : ").append(bar.getTitle()).append('\n');
        }
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = dialog();
        if (dialog != null) {
            texts(dialog.getWindow().getDecorView(), out.append("-- dialog --\n"));
        }
        for (View popup : popups()) {
            texts(popup, out.append("-- popup --\n"));
        }
        return out.toString();
    }

    /** One line per shown TextView (or its hint), and per clickable view with an id or description. */
    private void texts(View v, StringBuilder out) {
        if (!v.isShown()) {
            return;
        }
        String line = null;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            boolean barTitle = titled && v.getId() == View.NO_ID
                    && (v.getParent() instanceof Toolbar || v.getParent() instanceof android.widget.Toolbar);
            line = barTitle ? null : t.length() > 0 ? t.getText().toString()
                    : t.getHint() != null ? "[" + t.getHint() + "]" : v instanceof EditText ? "" : null;
        } else if (v.isClickable()
                && (v.getContentDescription() != null || v.getId() != View.NO_ID && !(v instanceof ViewGroup))) {
            line = "<" + v.getClass().getSimpleName() + ">"
                    + (v.getContentDescription() != null ? " (" + v.getContentDescription() + ")" : "");
        }
        if (line != null) {
            line = line.replace("\n", "\\n");
            out.append("  ").append(idName(v.getContext(), v.getId())).append(" : ")
                    .append(line.length() > 200 ? line.substring(0, 200) + "..." : line).append('\n');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static String idName(Context context, int id) {
        try {
            return id == View.NO_ID || id == 0 ? "-" : context.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "-";
        }
    }

    /** Prints the screen (and a new toast) and saves it as target/screens/NN-Name.png. */
    private void show() throws IOException {
        System.out.print(screen());
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        }
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        app(() -> decor.draw(canvas));
        Dialog dialog = dialog();
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.translate(Math.max(0, (bitmap.getWidth() - d.getWidth()) / 2f),
                    Math.max(0, (bitmap.getHeight() - d.getHeight()) / 2f));
            app(() -> d.draw(canvas));
        }
        String name = String.format("%02d-%s.png", ++shots, current().getClass().getSimpleName());
        File file = new File("target/screens", name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen: " + file.getAbsolutePath());
    }
}
