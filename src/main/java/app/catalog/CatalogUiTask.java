package app.catalog;

import android.app.Activity;
import android.view.View;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_SO.Activity.Info_Activity_SO;
import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;
import com.app.cimacloud.Server_SV.Activity.Info_Activity_SV;
import com.app.cimacloud.Server_ZO.Activity.Info_Activity_ZO;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.dispatch.TaskDispatcher;

/**
 * Home-marker and config results of TaskDispatcher, run on the UI thread. Kinds 9 (Info_Activity_SV)
 * and 3 (Info_Activity_SO) get the ApiResponse: a marker under maintenance shows the maintenance
 * panel, otherwise the config is applied (the application's copy, or one loaded now). Kinds 15
 * (Info_Activity_ZO), 4 (Server_Activity_SO) and 1 (CatalogFragment) get the AppConfig.
 */
public final class CatalogUiTask implements Runnable {
    public final TaskDispatcher dispatcher;
    public final int kind;
    public final Object value;

    public CatalogUiTask(TaskDispatcher dispatcher, int kind, Object value) {
        this.dispatcher = dispatcher;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        Object target = dispatcher.target;
        switch (kind) {
            case 9: {
                Info_Activity_SV activity = (Info_Activity_SV) target;
                if (underMaintenance(((ApiResponse) value).svHome)) {
                    activity.progressBar.setVisibility(View.GONE);
                    activity.errorText.setText("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر");
                    activity.errorImage.setImageResource(R.drawable.error_image);
                    activity.errorLayout.setVisibility(View.VISIBLE);
                    return;
                }
                withConfig(activity, activity::applyConfig, () -> Info_Activity_SV.onLoadFailed(activity));
                return;
            }
            case 3: {
                Info_Activity_SO activity = (Info_Activity_SO) target;
                if (underMaintenance(((ApiResponse) value).soHome)) {
                    activity.progressBar.setVisibility(View.GONE);
                    activity.errorText.setText("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر");
                    activity.errorImage.setImageResource(R.drawable.error_image);
                    activity.errorLayout.setVisibility(View.VISIBLE);
                    return;
                }
                withConfig(activity, activity::applyConfig, () -> Info_Activity_SO.onLoadFailed(activity));
                return;
            }
            case 15: {
                Info_Activity_ZO activity = (Info_Activity_ZO) target;
                if (activity.mainUrl == null) {
                    activity.mainUrl = ((AppConfig) value).mainUrl;
                }
                return;
            }
            case 4:
                ((Server_Activity_SO) target).applyConfig((AppConfig) value);
                return;
            default:
                ((CatalogFragment) target).applyConfig((AppConfig) value);
        }
    }

    /** A home marker that names maintenance closes the server for now. */
    static boolean underMaintenance(String marker) {
        return marker != null && marker.contains("maintenance");
    }

    /** Hands the application's config to apply, or loads it first; a failed load runs onFailure. */
    static void withConfig(Activity activity, java.util.function.Consumer<AppConfig> apply, Runnable onFailure) {
        ConfigLoadListener.whenLoaded(activity, apply, onFailure);
    }
}
