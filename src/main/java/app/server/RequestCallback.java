/*
 * A Runnable and spinner listener in one object. run shows the season spinner, fills it from
 * seasons, selects selectedIndex, then registers itself for selections. Each selection saves the
 * season url in prefs under the activity's mainUrl. It then sets the activity's image, shows the
 * loading view and enqueues a request for that url, answered by PageCallback kind 5.
 */
package app.server;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.app.cimacloud.Server_HB.Activity.Episeod_Activity_HB;

import java.util.ArrayList;

import adapters.SeasonAdapter;
import app.scrape.PageCallback;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;

/**
 * Posted by Episeod_Activity_HB.loadSeasons on the UI thread: fills the season spinner and selects
 * the saved season. Picking a season saves its url in "SpinnerPrefs" under mainUrl and loads that
 * season's page (PageCallback 5), whose episodes replace the list.
 */
public final class RequestCallback implements Runnable, AdapterView.OnItemSelectedListener {
    public final Episeod_Activity_HB activity;
    /**
     * seasons, seasonUrls and seasonImages are read by the same spinner position, so they must
     * match in length and order. For example, picking position 2 uses seasonUrls[2] and
     * seasonImages[2] for the season shown at seasons[2].
     */
    public final ArrayList seasons, seasonUrls, seasonImages;
    public final int selectedIndex;
    public final SharedPreferences prefs;

    public RequestCallback(Episeod_Activity_HB activity, ArrayList seasons, int selectedIndex, SharedPreferences prefs,
            ArrayList seasonUrls, ArrayList seasonImages) {
        this.activity = activity;
        this.seasons = seasons;
        this.selectedIndex = selectedIndex;
        this.prefs = prefs;
        this.seasonUrls = seasonUrls;
        this.seasonImages = seasonImages;
    }

    @Override
    public void run() {
        activity.epsSpinner.setVisibility(View.VISIBLE);
        activity.epsSpinner.setAdapter(new SeasonAdapter(activity, seasons));
        activity.epsSpinner.setSelection(selectedIndex);
        activity.epsSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String url = (String) seasonUrls.get(position);
        // The key is the show's mainUrl, so each show keeps its own last chosen season url, and
        // apply writes it without blocking the UI thread.
        prefs.edit().putString(activity.mainUrl, url).apply();
        activity.image = (String) seasonImages.get(position);
        activity.loadingView.setVisibility(View.VISIBLE);
        new d0_2().a(new g0_2(new f0_2().e(url))).enqueue(new PageCallback(activity, url, 5));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
