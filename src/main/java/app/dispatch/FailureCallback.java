package app.dispatch;

import java.io.IOException;

import app.tasks.ErrorUiTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * A ListFragment request's failure side: the answer goes on to next, a failure becomes
 * ErrorUiTask code on the UI thread (4, 5, 11, 12: spinner off and the error panel; 6-9: spinner
 * off only).
 */
public final class FailureCallback implements Callback {
    public final ListFragment fragment;
    public final Callback next;
    public final int code;

    public FailureCallback(ListFragment fragment, Callback next, int code) {
        this.fragment = fragment;
        this.next = next;
        this.code = code;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(new ErrorUiTask(this, e, code));
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        next.onResponse(call, response);
    }
}
