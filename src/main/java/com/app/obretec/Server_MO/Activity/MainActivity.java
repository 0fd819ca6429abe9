package com.app.cimacloud.Server_MO.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.cimacloud.R;

/**
 * The main screen: hosts the servers' home tabs in its container (R.id.container), which
 * app.scrape.MultiTaskWorker(MainActivity, RelativeLayout, FragmentManager) switches.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
