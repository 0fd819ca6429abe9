package app.dispatch;

import android.view.View;

import com.app.cimacloud.Server_SO.Activity.Info_Activity_SO;
import com.app.cimacloud.Server_SV.Activity.Info_Activity_SV;
import com.app.cimacloud.Server_ZO.Activity.Info_Activity_ZO;
import com.app.cimacloud.Server_ZO.Activity.Server_Activity_ZO;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.fragments.FavoritesFragment;
import app.handlers.PromoFragment;
import app.ui.listeners.ResultCallback;

/**
 * ResultCallback's loaded config or home marker, on the UI thread. Kinds 2 (Info_Activity_SO),
 * 7 (FavoritesFragment), 10 (Info_Activity_SV) and 14 (PromoFragment) apply the config; 17
 * (Server_Activity_ZO) starts loading its servers now that the config is there; 16
 * (Info_Activity_ZO) gets the home marker and closes the screen's content while ZO is under
 * maintenance.
 */
public final class UiUpdateTask implements Runnable {
    public final ResultCallback callback;
    public final int kind;
    public final Object value;

    public UiUpdateTask(ResultCallback callback, int kind, Object value) {
        this.callback = callback;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        Object target = callback.target;
        switch (kind) {
            case 2:
                ((Info_Activity_SO) target).applyConfig((AppConfig) value);
                return;
            case 7:
                ((FavoritesFragment) target).applyConfig((AppConfig) value);
                return;
            case 10:
                ((Info_Activity_SV) target).applyConfig((AppConfig) value);
                return;
            case 14:
                ((PromoFragment) target).applyConfig((AppConfig) value);
                return;
            case 16: {
                String marker = ((ApiResponse) value).zoHome;
                if (marker != null && marker.contains("maintenance")) {
                    Info_Activity_ZO activity = (Info_Activity_ZO) target;
                    activity.progressBar.setVisibility(View.GONE);
                    activity.errorLayout.setVisibility(View.VISIBLE);
                }
                return;
            }
            default:
                ((Server_Activity_ZO) target).loadServers();
        }
    }
}
