package app.callbacks2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks3.DramaFetchCallback;
import app.callbacks3.StreamLinkCallback;
import app.detail.async.InfoResponseCallback;
import app.detail.async.ResponseHandler;
import app.shows.ActivityHost;
import app.shows.ShowListCallback;
import com.app.cimacloud.Server_CM.Activity.Info_Activity_CM;
import com.app.cimacloud.Server_DS.Activity.Info_Activity_DS;

/**
 * Runnable R8 merged for the CM and DS screens, posted with runOnUiThread: UiCallback(target, kind).
 * 9 (InfoResponseCallback): the details page answered unsuccessfully, the retry panel. 19
 * (ResponseHandler): the DS home passed its marker check, load the drama. 21 (DramaFetchCallback):
 * the decrypted drama details are in, show them. 23 (StreamLinkCallback): a Filemoon link failed,
 * hide the server screen's progress view. 17, 13, 14, 15 (ShowListCallback): the CM home row three,
 * four, five or six got its items, redraw and show it.
 */
public final class UiCallback implements Runnable {
    public final Object target;
    public final int kind;

    public UiCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                Info_Activity_CM.onLoadFailed(((InfoResponseCallback) target).activity);
                break;
            case 19:
                ((Info_Activity_DS) ((ResponseHandler) target).target).loadData();
                break;
            case 21:
                Info_Activity_DS.updateUi(((DramaFetchCallback) target).activity);
                break;
            case 23:
                ((StreamLinkCallback) target).serverActivity.progressView.setVisibility(View.GONE);
                break;
            default: {
                ActivityHost host = ((ShowListCallback) target).host;
                RecyclerView row = kind == 13 ? host.fourthRow : kind == 14 ? host.fifthRow : kind == 15 ? host.sixthRow : host.thirdRow;
                if (row.getAdapter() != null) {
                    row.getAdapter().notifyDataSetChanged();
                }
                host.showRow(row);
                host.progressBar.setVisibility(View.GONE);
                host.contentLayout.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
