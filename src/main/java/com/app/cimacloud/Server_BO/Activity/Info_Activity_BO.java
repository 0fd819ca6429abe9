/*
 * Shows one BO title: poster, name, story, a favourite toggle and the way into its episodes.
 * onCreate draws what the intent already carries, then waits for the config from MyApplication or
 * a callback before applyConfig starts loadDetails. loadDetails fetches the title document with
 * OkHttp. On its worker thread the story is parsed and loadSeasons fetches the seasons
 * synchronously; only then is the loader hidden on the UI thread. openEpisodes hands seasonNames
 * and seasonUrls to Episeod_Activity_BO, whether reached from the button or from the popup menu.
 */
package com.app.cimacloud.Server_BO.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.bumptech.glide.Glide;
import com.google.protobuf.g_2;

import org.json.JSONObject;

import java.io.IOException;

import app.ads.AppConfig;
import app.callback2.Callback;
import app.callbacks2.InfoClickListener;
import g.ActivityRef;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * BO title details (activity_info): after the config (Callback kind 27 -> ActionRunnable kind 13)
 * the Firestore document at "detailUrl" gives the story; favourites and retry are InfoClickListener.
 */
public class Info_Activity_BO extends ActivityRef implements PopupMenu.OnMenuItemClickListener {

    /** Read by ActionRunnable only to initialise the class. */
    public static final int bannedWords = 0;

    /**
     * The go2 store: each title's entry is keyed by itemId, and the value "1" marks it as a
     * favourite.
     */
    public SharedPreferences prefs;
    /**
     * itemId is the title document's URL. It serves as the request address, the favourite key and
     * the base for the season URLs.
     */
    public String itemId, itemTitle, itemPoster, story;
    /** The title's seasons (names, episodes collections), handed to Episeod_Activity_BO. */
    public final java.util.ArrayList<String> seasonNames = new java.util.ArrayList<>(), seasonUrls = new java.util.ArrayList<>();
    public AppConfig config;
    public ImageView favoriteButton, errorImage, posterImage;
    public TextView errorText, nameText, storyText;
    public LinearLayout errorLayout;
    /**
     * progressBar is the same view as loadingView.
     */
    public LottieAnimationView loadingView, progressBar;
    public Button episodesButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        itemTitle = getIntent().getStringExtra("title");
        itemPoster = getIntent().getStringExtra("image");
        itemId = getIntent().getStringExtra("detailUrl");
        prefs = getSharedPreferences("go2", Context.MODE_PRIVATE);

        posterImage = findViewById(R.id.posterNormalImg);
        nameText = findViewById(R.id.movieNameTxt);
        storyText = findViewById(R.id.story);
        favoriteButton = findViewById(R.id.favImg);
        episodesButton = findViewById(R.id.eps_btn);
        loadingView = findViewById(R.id.prg_info);
        progressBar = loadingView;
        errorLayout = findViewById(R.id.textView_home_info);
        errorImage = findViewById(R.id.retry_image_info);
        errorText = findViewById(R.id.retry_text_info);
        errorLayout.setVisibility(View.GONE);

        Glide.with(this).load(itemPoster).into(posterImage);
        nameText.setText(itemTitle);
        // Any stored value other than "1", including no entry at all, shows the empty heart.
        favoriteButton.setImageResource("1".equals(prefs.getString(itemId, ""))
                ? R.drawable.ic_round_favorite_24 : R.drawable.baseline_favorite_border_24);
        favoriteButton.setOnClickListener(new InfoClickListener(this, 1));
        findViewById(R.id.list_menu).setOnClickListener(new InfoClickListener(this, 0));
        findViewById(R.id.retry_button_info).setOnClickListener(new InfoClickListener(this, 2));
        findViewById(R.id.backImg).setOnClickListener(v -> finish());
        episodesButton.setOnClickListener(v -> openEpisodes());

        AppConfig appConfig = ((MyApplication) getApplication()).config;
        if (appConfig != null) {
            applyConfig(appConfig);
        } else {
            new g_2(9).A(new Callback(this, 27));
        }
    }

    /** Keeps the config and loads the details. */
    public void applyConfig(AppConfig config) {
        this.config = config;
        loadDetails();
    }

    /** Requests the title document and shows its story. */
    public void loadDetails() {
        loadingView.setVisibility(View.VISIBLE);
        Request request = new Request.Builder().url(itemId).build();
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(() -> showLoadError(Info_Activity_BO.this));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    // A missing fields or story object yields an empty story rather than an error.
                    JSONObject fields = new JSONObject(response.body().string()).optJSONObject("fields");
                    JSONObject storyObj = fields == null ? null : fields.optJSONObject("story");
                    story = storyObj == null ? "" : storyObj.optString("stringValue", "");
                    // Runs here on OkHttp's worker thread. Any failure inside it arrives as a
                    // RuntimeException and falls to the catch below, which shows the retry panel.
                    loadSeasons();
                } catch (Exception e) {
                    runOnUiThread(() -> showLoadError(Info_Activity_BO.this));
                    return;
                }
                // Posted after loadSeasons' own runOnUiThread from the same thread, so the season
                // lists are filled before the story is shown.
                runOnUiThread(() -> {
                    loadingView.setVisibility(View.GONE);
                    onLoadingHidden(Info_Activity_BO.this);
                });
            }
        });
    }

    /**
     * The season documents (itemId + "/seasons", on the caller's worker thread): each one's
     * fields.name and its episodes collection. None (a film) leaves Episeod_Activity_BO to load itemId.
     */
    private void loadSeasons() {
        // Built locally and copied onto the UI thread afterwards, so the shared season lists are
        // only changed there.
        java.util.ArrayList<String> names = new java.util.ArrayList<>(), urls = new java.util.ArrayList<>();
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(itemId + "/seasons").build()).execute()) {
            org.json.JSONArray docs = new JSONObject(r.body().string()).optJSONArray("documents");
            // A reply without a documents array gives no seasons, which makes the title behave as
            // a film.
            for (int i = 0; docs != null && i < docs.length(); i++) {
                String name = docs.getJSONObject(i).optString("name");
                JSONObject fields = docs.getJSONObject(i).optJSONObject("fields");
                JSONObject label = fields == null ? null : fields.optJSONObject("name");
                // The label is the season's fields.name.stringValue; without it, the full document
                // name is used.
                names.add(label == null ? name : label.optString("stringValue", name));
                // The document ID is the text after the last slash of its name. For example, a
                // name ending in seasons/s2 gives itemId + "/seasons/s2/episodes".
                urls.add(itemId + "/seasons/" + name.substring(name.lastIndexOf('/') + 1) + "/episodes");
            }
        } catch (Exception e) {
            // Wrapped as an unchecked exception so the catch in onResponse handles it.
            throw new RuntimeException(e);
        }
        runOnUiThread(() -> {
            seasonNames.clear();
            seasonNames.addAll(names);
            seasonUrls.clear();
            seasonUrls.addAll(urls);
        });
    }

    /** Shows the loaded details once the loader is hidden. */
    public static void onLoadingHidden(Info_Activity_BO activity) {
        // story was written on the worker thread before this runnable was posted.
        activity.storyText.setText(activity.story);
        activity.errorLayout.setVisibility(View.GONE);
    }

    /** Shows the retry layout. */
    public static void showLoadError(Info_Activity_BO activity) {
        activity.loadingView.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the list entry is handled; any other item returns false, which reports it as
        // unhandled.
        if (item.getItemId() == R.id.menu_list) {
            openEpisodes();
            return true;
        }
        return false;
    }

    /** Opens the episode list with the extras Episeod_Activity_BO reads. */
    public void openEpisodes() {
        Intent intent = new Intent(this, Episeod_Activity_BO.class);
        intent.putExtra("title", itemTitle);
        intent.putExtra("image", itemPoster);
        intent.putExtra("detailUrl", itemId);
        // If tapped before the seasons arrive, both lists are empty and Episeod_Activity_BO then
        // loads itemId itself.
        intent.putStringArrayListExtra("seasonNames", seasonNames);
        intent.putStringArrayListExtra("seasonUrls", seasonUrls);
        startActivity(intent);
    }
}
