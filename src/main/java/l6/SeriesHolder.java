package l6;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.json.JSONException;

import java.io.IOException;

import app.handlers.ActivityUiRunnable;
import app.holders.HolderSupport;
import app.movies.MovieFragment;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback of MovieFragment's home request:
 * SeriesHolder(fragment, int[] retries, client, request, kind). A failure is sent again up to three
 * times, then ActivityUiRunnable 27 shows the error panel (28 for an unreadable answer); the
 * answer's cards or items fill the first row.
 */
public final class SeriesHolder implements Callback {
    public final MovieFragment fragment;
    public final Object retries;
    public final Object client;
    public final Object request;
    public final int kind;

    public SeriesHolder(MovieFragment fragment, Object retries, Object client, Object request, int kind) {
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
        HolderSupport.post(fragment, new ActivityUiRunnable(this, e, 27));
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
            fragment.list1.clear();
            // The site's home page: its cards (HTML) or items (JSON), links absolute against it.
            HolderSupport.addCards(body, response.request().url().toString(), fragment.list1);
        } catch (JSONException e) {
            HolderSupport.post(fragment, new ActivityUiRunnable(this, e, 28));
            return;
        }
        HolderSupport.post(fragment, () -> {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.recyclerView2.setLayoutManager(new LinearLayoutManager(fragment.m(), LinearLayoutManager.HORIZONTAL, false));
            fragment.recyclerView2.setAdapter(new app.adapters.ListAdapter(fragment.k(), 10, fragment.list1));
            fragment.recyclerView2.setVisibility(fragment.list1.isEmpty() ? View.GONE : View.VISIBLE);
            if (fragment.list1.isEmpty()) {
                MovieFragment.showLoadError(fragment);
            }
        });
    }
}
