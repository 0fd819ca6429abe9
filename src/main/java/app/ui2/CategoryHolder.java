package app.ui2;

import java.io.IOException;

import org.json.JSONException;

import app.holders.HolderSupport;
import app.server.callbacks.DispatchTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback of the home tab's requests:
 * CategoryHolder(fragment, int[] retries, client, request, kind). Kind 3 (DataLoader 0) reads the
 * banner items into movieList and refreshes the pager; the four rows DispatchTask 8 asks for go
 * to list1 (kind 2, ListSetup 0, which also shows the page), list2 (kind 4, DispatchTask 9),
 * list3 (kind 0, DispatchTask 6) and list4 (kind 1, DispatchTask 7). A failure is sent again up
 * to three times; then kinds 2 and 3 show the error layout (ResultDispatcher 0 / 2), the others
 * only hide the spinner (ResultDispatcher 4). An unreadable page: ResultDispatcher 1 / 3 / 4.
 */
public final class CategoryHolder implements Callback {
    public final HomeFragment fragment;
    public final Object retries;
    public final Object client;
    public final Object request;
    public final int kind;

    public CategoryHolder(HomeFragment fragment, Object retries, Object client, Object request, int kind) {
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
        HolderSupport.post(fragment, new ResultDispatcher(this, e, kind == 2 ? 0 : kind == 3 ? 2 : 4));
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
                case 3:
                    HolderSupport.addItems(body, fragment.movieList);
                    HolderSupport.post(fragment, () -> {
                        if (fragment.previewViewPager.getAdapter() != null) {
                            fragment.previewViewPager.getAdapter().notifyDataSetChanged();
                        }
                    });
                    break;
                case 2: HolderSupport.addItems(body, fragment.list1); HolderSupport.post(fragment, new ListSetup(this, 0)); break;
                case 4: HolderSupport.addItems(body, fragment.list2); HolderSupport.post(fragment, new DispatchTask(this, 9)); break;
                case 0: HolderSupport.addItems(body, fragment.list3); HolderSupport.post(fragment, new DispatchTask(this, 6)); break;
                default: HolderSupport.addItems(body, fragment.list4); HolderSupport.post(fragment, new DispatchTask(this, 7)); break;
            }
        } catch (JSONException e) {
            HolderSupport.post(fragment, kind == 2 || kind == 3 ? new ResultDispatcher(this, e, kind == 2 ? 1 : 3)
                    : new ResultDispatcher(this, new IOException(e), 4));
        }
    }
}
