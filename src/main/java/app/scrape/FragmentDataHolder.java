package app.scrape;

import android.util.Log;

import java.io.IOException;

import app.holders.HolderSupport;
import app.model.ServerItem;
import app.server.ActionRunnable;
import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback for a converted Qiwi link: FragmentDataHolder(kind, activity,
 * url, extra) requests url (the converted link; extra is the link it came from). When the host
 * answers, url joins the screen's servers as "QW": kind 0 Server_Activity_JO (ActionRunnable 28),
 * 1 Server_Activity_BO, 3 Server_Activity_SA (DispatchTask 3). Kind 2 (Server_Activity_DS) and a
 * host that does not answer are only logged: that server is left out.
 */
public final class FragmentDataHolder implements Callback {
    public final int kind;
    public final Object activity;
    public final Object url;
    public final Object extra;

    public FragmentDataHolder(int kind, Object activity, Object url, Object extra) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
        this.extra = extra;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.d("ErrorQiwi", "Failed to fetch " + url + ": " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            HolderSupport.body(response);
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        switch (kind) {
            case 0:
                HolderSupport.post(activity, new ActionRunnable(this, 28));
                break;
            case 1:
                HolderSupport.post(activity, () -> {
                    Server_Activity_BO bo = (Server_Activity_BO) activity;
                    bo.serverItems.add(new ServerItem((String) url, "سيرفر :  QW", bo.episodeTitle, bo.itemName, bo.detailUrl, (String) extra));
                    Server_Activity_BO.refreshUi(bo);
                });
                break;
            case 3:
                HolderSupport.post(activity, new app.server.callbacks.DispatchTask(this, 3));
                break;
            default:
                Log.d("processQiwi", "kind " + kind + ": " + url);
                break;
        }
    }
}
