package app.fragments;

import java.io.IOException;

import org.json.JSONException;

import app.dispatch2.DispatchTask;
import app.dispatch2.ResultDispatcher;
import app.dispatch2.TaskHolder;
import app.holders.HolderSupport;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback of the five home requests DispatchTask opcode 8 sends for
 * HomeFragment: FragmentHolder(fragment, int[] retries, client, request, kind); the pages are SO
 * rows (SoItems, TaskHolder.soItems). Kind 3 (the picked page) fills firstList (DispatchTask 9), 5
 * secondList (5), 0 thirdList (6), 1 fourthList (7); kind 2 is read into no row and only settles
 * the progress bar. A failure is sent again up to three times; then kind 3 shows the retry layout
 * (ResultDispatcher 12), the others hide the progress bar (8, 9, 10, 14). An unreadable page:
 * ResultDispatcher 13.
 */
public final class FragmentHolder implements Callback {
    public final HomeFragment fragment;
    public final Object retries;
    public final Object client;
    public final Object request;
    public final int kind;

    public FragmentHolder(HomeFragment fragment, Object retries, Object client, Object request, int kind) {
        this.fragment = fragment;
        this.retries = retries;
        this.client = client;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (HolderSupport.retry(retries, client, request, this)) {
            return;
        }
        int action;
        switch (kind) {
            case 3: action = 12; break;
            case 5: action = 8; break;
            case 0: action = 9; break;
            case 1: action = 10; break;
            default: action = 14; break;
        }
        HolderSupport.post(fragment, new ResultDispatcher(this, e, action));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body;
        try {
            body = HolderSupport.body(response);
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        try {
            switch (kind) {
                case 3: TaskHolder.soItems(body, fragment.firstList); post(9); break;
                case 5: TaskHolder.soItems(body, fragment.secondList); post(5); break;
                case 0: TaskHolder.soItems(body, fragment.thirdList); post(6); break;
                case 1: TaskHolder.soItems(body, fragment.fourthList); post(7); break;
                default:
                    HolderSupport.post(fragment, () -> fragment.progressBar.setVisibility(android.view.View.GONE));
                    break;
            }
        } catch (JSONException e) {
            HolderSupport.post(fragment, new ResultDispatcher(this, new IOException(e), 13));
        }
    }

    private void post(int opcode) {
        HolderSupport.post(fragment, new DispatchTask(this, opcode));
    }
}
