package com.app.cimacloud.Server_MO.Activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
 * below it picks a tab. MainCallback brings the config (kind 7) and the home data (kind 8). The
 * search field above opens the servers' search panels with the submitted name.
 */
public class MainActivity extends AppCompatActivity {

    /** The home tabs MultiTaskWorker knows (ids 0 to 24). */
    public static final int TAB_COUNT = 25;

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
        EditText name = findViewById(R.id.search_name);
        name.setOnEditorActionListener((v, action, event) -> {
            search(name.getText().toString().trim());
            return true;
        });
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

    /**
     * Opens each server's search panel with the name as its argument ("name", and "query" for the
     * panels that read that), in place of an earlier search's: the dialogs over the screen, the
     * plain fragments in the column over the home tab (R.id.search_panels).
     */
    public void search(String name) {
        if (name.isEmpty()) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("query", name);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment old : fm.getFragments()) {
            if ("search".equals(old.getTag())) {
                ft.remove(old);
            }
        }
        Fragment[] panels = {new serverjo.ActivityHolderM(), new rofragment.RoSearchFragment(),
                new app.detail.FavoritesFragment(), new app.fragments.FavoritesFragment(), new home.SearchFragment(),
                new app.ui.tasks2.ServerHostActivity(), new app.ui2.SearchFragment(),
                new app.handlers2.SearchFragment(), new app.ui.SearchFragment(), new app.mp.MpListFragment(),
                new pofragment.ResultsFragment(), new app.animation.AnimationLoader(), new app.shows.DramaServerFragment()};
        for (Fragment panel : panels) {
            panel.setArguments(args);
            if (panel instanceof DialogFragment) {
                ft.add(panel, "search");
            } else {
                ft.add(R.id.search_panels, panel, "search");
            }
        }
        ft.commit();
    }

    /** The home data (app.ui.tasks.MainCallback -> DispatchTask 8): cached for the screens and tabs that read it. */
    public void applyResponse(ApiResponse response) {
        ((MyApplication) getApplication()).apiResponse = response;
    }
}
