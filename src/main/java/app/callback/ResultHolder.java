package app.callback;

import java.io.IOException;

import app.detail.TaskRunnable;
import app.holders.HolderSupport;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback of a DetailFragment page request whose failure must not put up the
 * retry panel: kind 0 or 1 reports a failure as app.detail.TaskRunnable 20 or 21
 * (only the loader is hidden; the rows already shown stay). A failure is sent again up to three
 * times first. The page goes to the fragment's parsers (TaskRunnable 19 through a FragmentHolder).
 */
public final class ResultHolder implements Callback {
    public final DetailFragment fragment;
    public final Object retries;
    public final Object client;
    public final Object request;
    public final int kind;

    public ResultHolder(DetailFragment fragment, Object retries, Object client, Object request, int kind) {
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
        HolderSupport.post(fragment, new TaskRunnable(this, e, kind == 1 ? 21 : 20));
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
        HolderSupport.post(fragment, new TaskRunnable(new FragmentHolder(fragment, retries, client, request, 1), body, 19));
    }
}
