package com.app.cimacloud.Server_MO.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.util.HashMap;
import java.util.Map;

import com.app.cimacloud.R;

import app.ads.VideoAdManager;
import app.callbacks2.ResultRouter;
import app.detail.TaskRunnable;
import app.detail.UiTask;
import app.player.AdController;
import app.ui.tasks.UiUpdateRunnable;
import g.ActivityRef;

/**
 * The app's own player screen: plays the "uri" extra in a VideoView with its Referer header and
 * shows the Unity video ad with a countdown while the video plays (UiTask k12, TaskRunnable k12).
 */
public class VideoPlayerActivity extends ActivityRef {

    /** Seconds the countdown shows before an ad. */
    private static final int AD_COUNTDOWN_SECONDS = 3;

    public VideoView player;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public VideoAdManager adManager;
    public AdController adController;
    public TextView countdownText;
    public View adContainer;
    public ProgressBar progressBar;

    /** Milliseconds played, counted by the UiTask k12 tick. */
    public long playedMillis;
    /** playedMillis when the last ad was shown; 0 before the first. */
    public long lastAdMillis;
    /** Number of ads started; lastAdState takes it when a countdown ends. */
    public int currentAdState;
    public int lastAdState;
    /** An ad is due but was not loaded yet. */
    public boolean adPending;
    /** The pending action may run once (UiUpdateRunnable k0/k1). */
    public boolean actionPending;
    /** The screen is in the background, so the pending action waits. */
    public boolean actionBlocked;
    /** AppConfig.playerSetting, set through ResultRouter k27 and DispatchTask k9. */
    public String playerSetting;

    private UiTask adTick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        player = findViewById(R.id.video_view);
        countdownText = findViewById(R.id.countdown_text);
        adContainer = findViewById(R.id.ad_container);
        progressBar = findViewById(R.id.progress_player);

        String uri = getIntent().getStringExtra("uri");
        String name = getIntent().getStringExtra("name");
        String referer = getIntent().getStringExtra("referer");
        if (name != null) {
            setTitle(name);
        }

        new com.google.protobuf.g_2(9).A(new ResultRouter(this, 27));
        adController = new AdController(this);
        adManager = new VideoAdManager(this);
        actionPending = true;

        if (uri == null) {
            Toast.makeText(this, R.string.player_error, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        Map<String, String> headers = new HashMap<>();
        if (referer != null && !referer.isEmpty()) {
            headers.put("Referer", referer);
        }
        MediaController controls = new MediaController(this);
        controls.setAnchorView(player);
        player.setMediaController(controls);
        player.setOnPreparedListener(mp -> {
            progressBar.setVisibility(View.GONE);
            player.start();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, R.string.player_error, Toast.LENGTH_LONG).show();
            return true;
        });
        player.setVideoURI(Uri.parse(uri), headers);

        adTick = new UiTask(this, 12);
        handler.postDelayed(adTick, 1000);
    }

    /** Starts the countdown that ends in the ad (TaskRunnable k12) and records the ad time. */
    public void showAd() {
        adPending = false;
        actionPending = true;
        lastAdMillis = playedMillis;
        currentAdState++;
        adContainer.setVisibility(View.VISIBLE);
        handler.post(new TaskRunnable(this, new int[]{AD_COUNTDOWN_SECONDS}, 12));
    }

    /** The action left waiting for the ad load: shows the due ad once it is ready, else re-arms. */
    public void performPendingAction() {
        if (adPending && VideoAdManager.adReady) {
            showAd();
        } else {
            actionPending = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        actionBlocked = false;
        if (actionPending) {
            handler.post(new UiUpdateRunnable(this, 0));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        actionBlocked = true;
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.stopPlayback();
        }
        super.onDestroy();
    }
}
