/*
 * The startup chain runs here: g_2 kind 9 loads the remote config and answers with onConfigLoaded
 * or onError, the config is stored on MyApplication, and SignatureVerifier then reports through
 * onResult. Those callbacks may arrive off the main thread, so every view change is posted with
 * runOnUiThread. screenState is a static field that records the step reached.
 */
package com.app.cimacloud.Server_MO.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.google.protobuf.g_2;

import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.ads.SignatureVerifier;
import app.security.SignatureCallback;
import app.ui.tasks.SplashClickListener;

/**
 * The launcher: loads the remote config, checks this package's signature against it, then opens
 * MainActivity. A failed load offers a retry; a signature mismatch stops here and offers the site.
 */
public class Splach_Screen extends AppCompatActivity implements ConfigLoadListener, SignatureCallback {

    /** 0 loading, 1 load failed, 2 signature mismatch, 3 main screen opened. */
    public static int screenState;

    /**
     * The progress bar stays visible until showMessage hides it or the screen finishes.
     */
    private ProgressBar progressBar;
    private TextView messageText;
    private Button retryButton;
    private Button linkButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        progressBar = findViewById(R.id.splash_progress);
        messageText = findViewById(R.id.splash_message);
        retryButton = findViewById(R.id.splash_retry);
        linkButton = findViewById(R.id.splash_link);
        // Click listener kind 0 is attached to the retry button, kind 1 to the site-link button.
        retryButton.setOnClickListener(new SplashClickListener(this, 0));
        linkButton.setOnClickListener(new SplashClickListener(this, 1));
        // Reset here because the static value outlives any earlier instance of this screen.
        screenState = 0;
        new g_2(9).A(this);
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        ((MyApplication) getApplication()).config = config;
        new SignatureVerifier(this, this).onConfigLoaded(config);
    }

    @Override
    public void onError(String message) {
        runOnUiThread(() -> showMessage(1, getString(R.string.config_error), retryButton));
    }

    @Override
    public void onResult(boolean mismatch) {
        runOnUiThread(() -> {
            if (mismatch) {
                // A mismatch ends the chain here: MainActivity is never opened, and only the link
                // button is offered.
                showMessage(2, getString(R.string.signature_mismatch), linkButton);
            } else {
                screenState = 3;
                startActivity(new Intent(this, MainActivity.class));
                // finish removes the splash so going back from MainActivity does not return to it.
                finish();
            }
        });
    }

    /**
     * Records the state, swaps the loader for the message, and shows the single action button
     * passed in.
     */
    private void showMessage(int state, String message, Button action) {
        screenState = state;
        progressBar.setVisibility(View.GONE);
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
        action.setVisibility(View.VISIBLE);
    }
}
