package app.catalog;

import java.io.IOException;
import java.util.ArrayList;

import app.holders.HolderSupport;
import app.tasks.ErrorUiTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One of CatalogFragment's four list requests (kind = row 0-3): the answer's items fill that row
 * (PO cards, ItemAdapter 26). A failure is sent again up to three times, then ErrorUiTask shows it:
 * the first two rows with the error panel (24, 25), the others only end the spinner (22, 26); an
 * answer that is not a list ends the spinner too (21).
 */
public final class CatalogFailureCallback implements Callback {
    private static final int[] FAILURE_CODES = {24, 25, 22, 26};

    public final CatalogFragment fragment;
    public final Object retries;
    public final Object client;
    public final Object request;
    public final int kind;

    public CatalogFailureCallback(CatalogFragment fragment, Object retries, Object client, Object request, int kind) {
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
        HolderSupport.post(fragment, new ErrorUiTask(this, e, FAILURE_CODES[kind]));
    }

    @Override
    public void onResponse(Call call, Response response) {
        ArrayList items = kind == 0 ? fragment.firstItems : kind == 1 ? fragment.secondItems
                : kind == 2 ? fragment.thirdItems : fragment.fourthItems;
        try {
            String body = HolderSupport.body(response);
            ArrayList found = new ArrayList<>();
            HolderSupport.addItems(body, found);
            HolderSupport.post(fragment, () -> {
                items.clear();
                items.addAll(found);
                if (kind == 0) {
                    fragment.showRow(fragment.firstRow, fragment.firstTitle, items, 26);
                } else if (kind == 1) {
                    fragment.showRow(fragment.secondRow, fragment.secondTitle, items, 26);
                } else if (kind == 2) {
                    fragment.showRow(fragment.thirdRow, fragment.thirdTitle, items, 26);
                } else {
                    fragment.showRow(fragment.fourthRow, fragment.fourthTitle, items, 26);
                }
            });
        } catch (IOException e) {
            onFailure(call, e);
        } catch (Exception e) {
            HolderSupport.post(fragment, new ErrorUiTask(this, new IOException(e.getMessage()), 21));
        }
    }
}
