/*
 * Applies on the UI thread what InfoResponseCallback kind 0 stored on the activity. Kind 0 fills
 * the description, genre, year and state views with fallbacks, then picks how episodes are
 * handled. A film shows one episode, "check" mode starts a kind 1 request to count episodes on the
 * watch page, and otherwise the count shows N/A. Kind 1, posted for an unsuccessful response, ends
 * in onLoadFailed, as does any exception in kind 0.
 */
package app.detail.async;

import android.view.View;

import com.app.cimacloud.Server_CM.Activity.Info_Activity_CM;

import ji.d0_2;
import ji.f0_2;
import ji.g0_2;

/**
 * Task updating the loaded information on the UI
 */
public final class InfoUiUpdater implements Runnable {

    public final int kind;
    public final InfoResponseCallback owner;

    public InfoUiUpdater(InfoResponseCallback owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    public final void run() {
        switch (kind) {
            case 0:
                // Any exception in this block is logged and reported as a failed load, and every
                // step after it is skipped, including the empty-value handling below.
                try {

                    // set entity information

                    // description
                    Info_Activity_CM activity = owner.activity;
                    // Null or empty values fall back to fixed text: "غير متوفر" (not available),
                    // "ترفيهي" (entertainment), "N/A" and "مسلسل" (series).
                    if (activity.description != null && !activity.description.isEmpty()) {
                        activity.descriptionView.setText(activity.description);
                    }else {
                        activity.descriptionView.setText("غير متوفر");
                    }

                    // genre
                    if (activity.genre != null && !activity.genre.isEmpty()) {
                        activity.genreView.setText(activity.genre);
                    }else {
                        activity.genreView.setText("ترفيهي");
                    }

                    // year
                    if (activity.year != null && !activity.year.isEmpty()) {
                        activity.yearView.setText(activity.year);
                    }else {
                        activity.yearView.setText("N/A");
                    }

                    // state
                    if (activity.state != null && !activity.state.isEmpty()) {
                        activity.stateView.setText(activity.state);
                    }else {
                        activity.stateView.setText("مسلسل");
                    }

                    // a film has a single episode; in "check" mode the episodes are counted from the watch page
                    if (activity.state != null && activity.state.contains("فيلم")) {
                        Info_Activity_CM.showDetails(activity);
                        activity.episodesView.setText("عدد الحلقات : " + 1);
                        activity.watchButton.setOnClickListener(new EpisodeClickListener(this, 0));
                    } else {
                        // A null mode throws here, and the catch turns that into onLoadFailed.
                        // This path does not call showDetails and leaves the display to the tasks
                        // that the kind 1 callback posts.
                        if (activity.mode.contains("check")) {
                            String url = activity.watchUrl;
                            d0_2 client = new d0_2();
                            f0_2 builder = new f0_2();
                            builder.e(url);
                            g0_2 request = new g0_2(builder);
                            // A fresh counter gives the episode request its own three retries,
                            // independent of the info request's count.
                            int[] retries = {0};
                            InfoResponseCallback callback = new InfoResponseCallback(activity, retries, client, request, 1);
                            client.a(request).enqueue(callback);
                        } else {
                            Info_Activity_CM.showDetails(activity);
                            activity.episodesView.setText("عدد الحلقات : " + "N/A");
                            activity.watchButton.setOnClickListener(new EpisodeClickListener(this, 1));
                        }
                    }

                    // handle empty values
                    if (activity.descriptionView.getText().toString().isEmpty()) {
                        activity.emptyDescriptionView.setVisibility(View.VISIBLE);
                    }else{
                        activity.emptyDescriptionView.setVisibility(View.GONE);
                    }

                    if (activity.genreView.getText().toString().isEmpty()) {
                        activity.genreView.setVisibility(View.VISIBLE);
                        activity.genreView.setText("ترفيهي");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Info_Activity_CM.onLoadFailed(owner.activity);
                }
                break;
            default:
                // Reached for kind 1 from InfoResponseCallback's unsuccessful response, and for
                // any other kind.
                Info_Activity_CM.onLoadFailed(owner.activity);
        }
    }
}
