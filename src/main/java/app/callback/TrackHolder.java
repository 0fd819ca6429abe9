package app.callback;

import java.io.IOException;
import java.util.ArrayList;

import app.holders.HolderSupport;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback of one row of a SectionsFragment: TrackHolder(fragment, int[] retries, client,
 * request, row). The answer is read into the row's items (fragment.parseRow) and UiLoadTask with
 * the row's number (0-4) binds it; a failure is sent again up to three times, then the row is
 * handed to UiLoadTask as it is (an empty row is asked again once, or its title hidden).
 */
public final class TrackHolder implements Callback {
    public final SectionsFragment fragment;
    public final Object retries;
    public final Object client;
    public final Object request;
    public final int row;

    public TrackHolder(SectionsFragment fragment, Object retries, Object client, Object request, int row) {
        this.fragment = fragment;
        this.retries = retries;
        this.client = client;
        this.request = request;
        this.row = row;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (HolderSupport.retry(retries, client, request, this)) {
            return;
        }
        HolderSupport.post(fragment, new UiLoadTask(this, row));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Call call, Response response) throws IOException {
        String body;
        try {
            body = HolderSupport.body(response);
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        ArrayList read = new ArrayList<>();
        fragment.parseRow(row, body, read);
        HolderSupport.post(fragment, () -> {
            fragment.rowItems(row).addAll(read);
            new UiLoadTask(this, row).run();
        });
    }
}
