package app.handlers2;

import java.io.IOException;

import org.json.JSONException;

import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.callbacks3.ActivityRunnable;
import app.holders.HolderSupport;
import app.server.ActionRunnable;
import app.ui.TaskRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The FS home tab's (FragmentConstantsI) listener, R8 merged: as config listener (g_2.A, code 1)
 * it hands the config to ActivityRunnable 20; as okhttp callback (ActionRunnable 10) code 1 to 4
 * read rows one to four from the site's list pages (the paths the tabs open in List_Activity_FS;
 * items1..items4, shown by ActionRunnable 6 to 9) and code 5 the pager
 * page, which only settles the progress bar. A failed request posts TaskRunnable 21 (code 5: retry
 * layout) or 23 to 26 (codes 1 to 4: progress bar only); an unreadable page TaskRunnable 22.
 */
public final class FragmentHolderI implements Callback, ConfigLoadListener {
    public final FragmentConstantsI fragment;
    public final int code;

    public FragmentHolderI(FragmentConstantsI fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        HolderSupport.post(fragment, new ActivityRunnable(this, 20, config));
    }

    @Override
    public void onError(String message) {
        HolderSupport.post(fragment, new TaskRunnable(this, new Exception(message), 22));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        HolderSupport.post(fragment, new TaskRunnable(this, e, code == 5 ? 21 : 22 + code));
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
            switch (code) {
                case 1: HolderSupport.addCards(body, fragment.baseUrl, fragment.items1); break;
                case 2: HolderSupport.addCards(body, fragment.baseUrl, fragment.items2); break;
                case 3: HolderSupport.addCards(body, fragment.baseUrl, fragment.items3); break;
                case 4: HolderSupport.addCards(body, fragment.baseUrl, fragment.items4); break;
                default:
                    HolderSupport.post(fragment, () -> fragment.progressBar.setVisibility(android.view.View.GONE));
                    return;
            }
            HolderSupport.post(fragment, new ActionRunnable(this, 5 + code));
        } catch (JSONException e) {
            HolderSupport.post(fragment, new TaskRunnable(this, e, 22));
        }
    }
}
