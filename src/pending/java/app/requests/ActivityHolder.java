package app.requests;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.handlers2.UiDispatchTask;
import app.server.ActionRunnable;
import app.ui.TaskRunnable;

import java.io.IOException;

import ji.d0_2;
import ji.g0_2;
import ji.j0_2;
import ji.k_2;
import ji.l_2;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * okhttp3.Callback (through ji.l_2) that R8 merged for the FH, FS, HB, JO and DS screens, shaped
 * like app.ui.tasks.ScrapeCallback: kind picks the screen, int[] retryState counts the retries.
 */
public final class ActivityHolder implements l_2 {
    public final int kind;
    /** The screen (activity or fragment); the posted runnables read it as activity, host or target. */
    public final Object activity;
    public final Object host;
    public final Object target;
    /** int[] whose element 0 is the retry counter, or null for the 2-argument form. */
    public final Object retryState;
    /** d0_2 and g0_2 (or OkHttpClient and Request), only used to send the same request again from onFailure. */
    public final Object client;
    public final Object request;
    /** The last response body, for the runnables that read the page after it is posted. */
    public String body;

    public ActivityHolder(Object activity, Object retryState, Object client, Object request, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.host = activity;
        this.target = activity;
        this.retryState = retryState;
        this.client = client;
        this.request = request;
    }

    public ActivityHolder(Object activity, int kind) {
        this(activity, null, null, null, kind);
    }

    /** Runs r on the UI thread of the owner, an Activity or an attached Fragment. */
    private void post(Runnable r) {
        Object owner = activity;
        if (owner instanceof Activity) {
            ((Activity) owner).runOnUiThread(r);
        } else if (owner instanceof Fragment && ((Fragment) owner).getActivity() != null) {
            ((Fragment) owner).getActivity().runOnUiThread(r);
        }
    }

    /** Sends the request again while the shared counter is below 3; true when it did. */
    private boolean retry() {
        if (retryState instanceof int[] && client instanceof d0_2 && request instanceof g0_2) {
            int[] counter = (int[]) retryState;
            if (counter[0] < 3) {
                counter[0]++;
                ((d0_2) client).a((g0_2) request).e(this);
                return true;
            }
        }
        if (retryState instanceof int[] && client instanceof OkHttpClient && request instanceof Request) {
            int[] counter = (int[]) retryState;
            if (counter[0] < 3) {
                counter[0]++;
                ((OkHttpClient) client).newCall((Request) request).enqueue(this);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFailure(k_2 call, IOException e) {
        if (retry()) {
            return;
        }
        switch (kind) {
            case 14:
                // FH search fragment: hide its progress animation.
                post(new TaskRunnable(this, e, 0));
                break;
            case 21:
                // Info_Activity_FS: error state with retry.
                post(new TaskRunnable(this, e, 15));
                break;
            case 24:
                // app.handlers2.SearchFragment: hide the loading animation.
                post(new UiDispatchTask(this, e, 0));
                break;
            case 25:
                // Info_Activity_HB: retry layout.
                post(new UiDispatchTask(this, e, 1));
                break;
            case 27:
                // SearchActivity_HB: hide progress and toast.
                post(new UiDispatchTask(this, e, 4));
                break;
            case 28:
                // JO search fragment: hide progress, nothing found shows R.string.fav.
                post(new ActionRunnable(this, 21));
                break;
            default:
                Log.e("ActivityHolder", "request failed, kind " + kind, e);
                break;
        }
    }

    @Override
    public void onResponse(k_2 call, j0_2 response) throws IOException {
        if (!response.r || response.i == null) {
            onFailure(call, new IOException("Unexpected code " + response.real().code()));
            return;
        }
        body = response.i.I();
        switch (kind) {
            case 24:
                // app.handlers2.SearchFragment: settle loading and empty text.
                post(new ActionRunnable(this, 12));
                break;
            case 28:
                // JO search fragment: bind pendingItems to resultsList.
                post(new ActionRunnable(this, 21));
                break;
            default:
                Log.d("ActivityHolder", "kind " + kind + " loaded " + body.length() + " chars");
                break;
        }
    }
}
