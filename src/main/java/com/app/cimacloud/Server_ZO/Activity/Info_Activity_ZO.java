/*
 * Shows one title's poster, name and description, and opens its link list. The poster and name
 * come straight from the intent extras. Two background loads start for the config and the home
 * data, and loadDetails then fetches the title page without waiting for them. TaskHolder ends a
 * load in showDetails on success or in showLoadError on failure. The retry button repeats only the
 * page load. The episodes button hands the title and detail URL to Server_Activity_ZO.
 */
package com.app.cimacloud.Server_ZO.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.bumptech.glide.Glide;
import com.google.protobuf.g_2;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import app.dispatch.TaskDispatcher;
import app.dispatch2.TaskHolder;
import app.scrape.ScrapeTask;
import app.ui.listeners.ResultCallback;
import g.ActivityRef;
import http.HttpCall;
import http.HttpRequest;
import okhttp3.Request;

/**
 * ZO title details: the config (TaskDispatcher default kind) and the home data (ResultCallback
 * kind 28) arrive first; the page at "detailUrl" is read through TaskHolder, whose failures end in
 * {@link #showLoadError} (ActivityUiRunnable 16/17).
 */
public class Info_Activity_ZO extends ActivityRef {

    /**
     * story holds the description parsed from the last successful page load.
     */
    public String title, image, detailUrl, mainUrl, type, story;
    public ImageView posterImage;
    public TextView nameText, storyText;
    public Button epsButton;
    public LottieAnimationView progressBar;
    public LinearLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        title = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");
        detailUrl = getIntent().getStringExtra("detailUrl");
        mainUrl = getIntent().getStringExtra("mainUrl");
        type = getIntent().getStringExtra("type");
        posterImage = findViewById(R.id.posterNormalImg);
        nameText = findViewById(R.id.movieNameTxt);
        storyText = findViewById(R.id.story);
        epsButton = findViewById(R.id.eps_btn);
        progressBar = findViewById(R.id.prg_info);
        errorLayout = findViewById(R.id.textView_home_info);
        errorLayout.setVisibility(View.GONE);
        // The favourite icon is hidden on this screen.
        findViewById(R.id.favImg).setVisibility(View.GONE);
        findViewById(R.id.backImg).setOnClickListener(v -> finish());
        findViewById(R.id.retry_button_info).setOnClickListener(v -> loadDetails());
        epsButton.setOnClickListener(v -> openServers());
        Glide.with(this).load(image).into(posterImage);
        nameText.setText(title);
        new g_2(9).A(new TaskDispatcher(this, 30));
        // ScrapeTask 10 reports its result to this activity through ResultCallback kind 28.
        new ScrapeTask(10).start(new ResultCallback(this, 28));
        // The page request starts at once, in parallel with the two loads above.
        loadDetails();
    }

    /** Requests the title page. */
    public void loadDetails() {
        errorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        HttpCall call = new HttpCall();
        HttpRequest request = new HttpRequest(new Request.Builder().url(detailUrl).build());
        // TaskHolder gets the call and request along with a one-element int array starting at 0.
        // Kind 10 routes a loaded page to showDetails.
        call.newCall(request).enqueue(new TaskHolder(this, new int[]{0}, call, request, 10));
    }

    /** Shows the page's description (TaskHolder kind 10): its og:description or description meta. */
    public void showDetails(String html) {
        progressBar.setVisibility(View.GONE);
        // Parsing with detailUrl as the base URI lets relative URLs in the page resolve against
        // it.
        Document page = Jsoup.parse(html, detailUrl);
        // jsoup's attr returns "" when no element matches. A page that has only a name=description
        // tag therefore falls through to the next query.
        story = page.select("meta[property=og:description]").attr("content");
        if (story.isEmpty()) {
            story = page.select("meta[name=description]").attr("content");
        }
        // If neither meta tag exists, story is "" and the text view is cleared.
        storyText.setText(story);
    }

    /** Shows the retry layout in place of the details. */
    public static void showLoadError(Info_Activity_ZO activity) {
        activity.progressBar.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

    /** Opens the watch links of this title with the extras Server_Activity_ZO reads. */
    public void openServers() {
        Intent intent = new Intent(this, Server_Activity_ZO.class);
        // The title is sent as both "eps" and "name", so the links screen's toolbar shows the
        // title.
        intent.putExtra("eps", title);
        intent.putExtra("name", title);
        intent.putExtra("image", image);
        intent.putExtra("detailUrl", detailUrl);
        startActivity(intent);
    }
}
