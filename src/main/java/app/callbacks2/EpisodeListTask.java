/*
 * Binds a season spinner on one of three episode screens. Tag 0 reaches Episeod_Activity_BO
 * through an ActivityHolder, tag 1 takes an Episeod_Activity_PM directly, and any other tag takes
 * an Episeod_Activity_SM directly. Each branch wraps items in a SeasonAdapter, selects position
 * and registers a SeasonSelectListener. That listener gets labels, the preferences and a tag that
 * matches the branch.
 */
package app.callbacks2;

import android.content.SharedPreferences;

import adapters.SeasonAdapter;
import app.requests.ActivityHolder;

import com.app.cimacloud.Server_BO.Activity.Episeod_Activity_BO;
import com.app.cimacloud.Server_PM.Activity.Episeod_Activity_PM;
import com.app.cimacloud.Server_SM.Activity.Episeod_Activity_SM;

import java.util.ArrayList;
import java.util.List;

public final class EpisodeListTask implements Runnable {
    public final int tag;
    public final Object source;
    public final List items;
    public final int position;
    public final List labels;
    public final SharedPreferences preferences;

    public EpisodeListTask(Object source, ArrayList items, int position, ArrayList labels, SharedPreferences preferences, int tag) {
        this.tag = tag;
        this.source = source;
        this.items = items;
        this.position = position;
        this.labels = labels;
        this.preferences = preferences;
    }

    @Override
    public final void run() {
        int tag = this.tag;
        SharedPreferences prefs = this.preferences;
        List labels = this.labels;
        int position = this.position;
        List items = this.items;
        Object source = this.source;
        switch (tag) {
            case 0:
                // Only tag 0 reaches its activity through an ActivityHolder, so source must be a
                // holder here, and the listener below receives the holder rather than the
                // activity.
                ActivityHolder activityHolder = (ActivityHolder) source;
                // getClass() matters here only because it throws NullPointerException when the
                // holder is null, before any spinner is touched.
                activityHolder.getClass();
                Episeod_Activity_BO boActivity = (Episeod_Activity_BO) activityHolder.host;
                SeasonAdapter adapter = new SeasonAdapter(boActivity, items);
                boActivity.seasonSpinner.setAdapter(adapter);
                // The selection is set after the adapter, so position indexes the new items list.
                boActivity.seasonSpinner.setSelection(position);
                // The listener is registered last, after the initial selection. Listener tag 0
                // pairs with this branch, as 1 and 2 do with the branches below.
                boActivity.seasonSpinner.setOnItemSelectedListener(new SeasonSelectListener(activityHolder, labels, prefs, 0));
                return;
            case 1:
                Episeod_Activity_PM pmActivity = (Episeod_Activity_PM) source;
                int pmFlag = Episeod_Activity_PM.defaultFlag;
                pmActivity.getClass();
                SeasonAdapter adapter2 = new SeasonAdapter(pmActivity, items);
                pmActivity.seasonSpinner.setAdapter(adapter2);
                pmActivity.seasonSpinner.setSelection(position);
                pmActivity.seasonSpinner.setOnItemSelectedListener(new SeasonSelectListener(pmActivity, labels, prefs, 1));
                return;
            // Every tag other than 0 and 1 takes this branch, so source must then be an
            // Episeod_Activity_SM or the cast throws ClassCastException.
            default:
                Episeod_Activity_SM smActivity = (Episeod_Activity_SM) source;
                int smFlag = Episeod_Activity_SM.defaultFlag;
                smActivity.getClass();
                SeasonAdapter adapter3 = new SeasonAdapter(smActivity, items);
                smActivity.seasonSpinner.setAdapter(adapter3);
                smActivity.seasonSpinner.setSelection(position);
                smActivity.seasonSpinner.setOnItemSelectedListener(new SeasonSelectListener(smActivity, labels, prefs, 2));
                return;
        }
    }
}
