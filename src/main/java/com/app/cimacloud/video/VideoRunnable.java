package com.app.cimacloud.video;

import android.view.View;

import com.app.cimacloud.Server_JO.Activity.Episeod_Activity_JO;

/** Before the JO episodes request (app.server.ActionRunnable 22, kind 1): retry panel off, spinner on. */
public final class VideoRunnable implements Runnable {
    public final Episeod_Activity_JO activity;
    public final int kind;

    public VideoRunnable(Episeod_Activity_JO activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.retryLayout.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
