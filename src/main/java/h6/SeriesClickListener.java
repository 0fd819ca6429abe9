package h6;

import android.view.View;

import app.series.SeriesFragment;

/** Retry button of SeriesFragment's error panel (ActivityUiRunnable kinds 11 and 12): loads the home again. */
public final class SeriesClickListener implements View.OnClickListener {
    public final SeriesFragment fragment;
    public final int kind;

    public SeriesClickListener(SeriesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.loadContent();
    }
}
