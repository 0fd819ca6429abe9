/*
 * Opens the CM episode screen when a view is clicked. It copies the detail URL, title, image, main
 * URL, watch URL and episode data from the CM info screen, and mode decides whether that screen's
 * state goes along too.
 */
package app.detail.async;

import android.content.Intent;
import android.view.View;

import com.app.cimacloud.Server_CM.Activity.Episeod_Activity_CM;
import com.app.cimacloud.Server_CM.Activity.Info_Activity_CM;

public final class EpisodeClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * The Info_Activity_CM whose values are sent is read through holder.owner.activity at click
     * time, so changes made on it after construction are picked up.
     */
    public final InfoUiUpdater holder;

    public EpisodeClickListener(InfoUiUpdater infoUiUpdater, int mode) {
        this.mode = mode;
        this.holder = infoUiUpdater;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            // Only mode 0 sends state under "getstate". Any other mode omits that extra, so the
            // episode screen reads its default value for it.
            case 0:
                Intent intent = new Intent(this.holder.owner.activity, Episeod_Activity_CM.class);
                Info_Activity_CM activity = this.holder.owner.activity;
                intent.putExtra("detailUrl", activity.detailUrl);
                // Title and image are taken from the info screen's own launching intent and passed
                // on unchanged; the other values come from its fields.
                intent.putExtra("title", activity.getIntent().getStringExtra("title"));
                intent.putExtra("image", activity.getIntent().getStringExtra("image"));
                intent.putExtra("mainUrl", activity.mainUrl);
                intent.putExtra("getstate", activity.state);
                intent.putExtra("url_watch", activity.watchUrl);
                intent.putExtra("data_eps_cm", activity.epsData);
                intent.putExtra("check_eps_cm", activity.epsCheck);
                // The info activity launches the new screen itself, so the episode screen opens on
                // top of it.
                activity.startActivity(intent);
                return;
            default:
                Intent intentNoState = new Intent(this.holder.owner.activity, Episeod_Activity_CM.class);
                Info_Activity_CM infoActivity = this.holder.owner.activity;
                intentNoState.putExtra("detailUrl", infoActivity.detailUrl);
                intentNoState.putExtra("title", infoActivity.getIntent().getStringExtra("title"));
                intentNoState.putExtra("image", infoActivity.getIntent().getStringExtra("image"));
                intentNoState.putExtra("mainUrl", infoActivity.mainUrl);
                intentNoState.putExtra("url_watch", infoActivity.watchUrl);
                intentNoState.putExtra("data_eps_cm", infoActivity.epsData);
                intentNoState.putExtra("check_eps_cm", infoActivity.epsCheck);
                infoActivity.startActivity(intentNoState);
                return;
        }
    }
}
