package com.app.cimacloud.Server_MO.Activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.google.protobuf.g_2;

import app.ads.ApiResponse;
import app.scrape.MultiTaskWorker;
import app.scrape.ScrapeTask;
import app.ui.tasks.MainCallback;

/**
 * The main screen: hosts the servers' home tabs in its container (R.id.container), which
 * app.scrape.MultiTaskWorker(MainActivity, RelativeLayout, FragmentManager) switches; the bar
 * below it picks a tab. MainCallback brings the config (kind 7) and the home data (kind 8).
 */
public class MainActivity extends AppCompatActivity {

    /** The home tabs MultiTaskWorker knows (ids 0 to 23). */
    public static final int TAB_COUNT = 24;

    public MultiTaskWorker tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new MultiTaskWorker(this, (RelativeLayout) findViewById(R.id.container), getSupportFragmentManager());
        LinearLayout bar = findViewById(R.id.tabs_bar);
        for (int i = 0; i < TAB_COUNT; i++) {
            final int id = i;
            Button tab = new Button(this);
            tab.setText(getString(R.string.tab_label, i + 1));
            tab.setOnClickListener(v -> tabs.showFragment(id));
            bar.addView(tab);
        }
        if (savedInstanceState == null) {
            tabs.showFragment(0);
        }
        // What MyApplication (or the splash) already loaded is used as it is, as the screens do;
        // only what is missing is loaded again.
        MyApplication app = (MyApplication) getApplication();
        if (app.config != null) {
            new MainCallback(this, 7).onConfigLoaded(app.config);
        } else {
            new g_2(9).A(new MainCallback(this, 7));
        }
        if (app.apiResponse == null) {
            new ScrapeTask(10).start(new MainCallback(this, 8));
        }
    }

    /** The home data (app.ui.tasks.MainCallback -> DispatchTask 8): cached for the screens and tabs that read it. */
    public void applyResponse(ApiResponse response) {
        ((MyApplication) getApplication()).apiResponse = response;
    }
}
