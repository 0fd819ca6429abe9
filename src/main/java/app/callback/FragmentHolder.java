package app.callback;

import java.io.IOException;

import app.detail.TaskRunnable;
import app.holders.HolderSupport;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback of the MO detail fragment's page requests:
 * FragmentHolder(fragment, int[] retries, client, request, kind). The page is handed to
 * app.detail.TaskRunnable, which runs the fragment's parsers on it: kind 0 with 17 (failure 16),
 * kind 1 with 19 (failure 18, both show the retry layout). A failure is sent again up to three
 * times first.
 */
public final class FragmentHolder implements Callback {
    public final DetailFragment fragment;
    public final Object retries;
    public final Object client;
    public final Object request;
    public final int kind;

    public FragmentHolder(DetailFragment fragment, Object retries, Object client, Object request, int kind) {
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
        HolderSupport.post(fragment, new TaskRunnable(this, e, kind == 1 ? 18 : 16));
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
        HolderSupport.post(fragment, new TaskRunnable(this, body, kind == 1 ? 19 : 17));
    }
}
