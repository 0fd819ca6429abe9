/*
 * Shows one DS title's details, with a favourite toggle and a way into its episode list. onCreate
 * reads the extras and wires the four InfoClickListener modes: menu, favourite, retry and
 * episodes. It also shows the stored favourite state, the poster and the title, and gets the
 * config from MyApplication or through g_2 and CallbackDispatcher 2. applyConfig stores the root
 * URL, the credentials, and the episode path and key when missing. It then hands the app's cached
 * apiResponse to ResultRouter 7 or calls loadData. loadData sends two POSTs with the same form,
 * whose results go to DramaFetchCallback kinds 0 and 1.
 */
package com.app.cimacloud.Server_DS.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.bumptech.glide.Glide;
import com.google.protobuf.g_2;

import app.ads.AppConfig;
import app.callbacks2.ResultRouter;
import app.callbacks3.DramaFetchCallback;
import app.callbacks3.InfoClickListener;
import app.detail.async.CallbackDispatcher;
import g.ActivityRef;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;
import okhttp3.FormBody;
import tgio.rncryptor.RNCryptorNative;

/**
 * DS title details: config (CallbackDispatcher mode 2 -> ActionRunnable 27 -> applyConfig), then
 * the home data (ResultRouter 7), then the encrypted details and episode count (DramaFetchCallback 0/1).
 */
public class Info_Activity_DS extends ActivityRef implements PopupMenu.OnMenuItemClickListener {

    /**
     * requestCode is static and not final, and is never assigned in this class.
     */
    public static int requestCode;

    /**
     * The decryptor and the drama* fields are public, so code handed this activity can decrypt
     * into them before updateUi shows them.
     */
    public final RNCryptorNative decryptor = new RNCryptorNative();
    public String password, dramaType, dramaGenres, dramaDescription, dramaReleaseDate;
    public String detailUrl, title, image, mainUrl, pathEps, bodyDramaId, clientSecret, clientId;
    public SharedPreferences preferences;

    public ImageView favoriteButton, errorIcon, posterImage;
    public TextView errorText, nameText, genresText, typeText, dateText, storyText, episodeCountText;
    public Button epsButton;
    public LottieAnimationView progressBar;
    public LinearLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        detailUrl = getIntent().getStringExtra("detailUrl");
        title = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");
        pathEps = getIntent().getStringExtra("pathEps");
        bodyDramaId = getIntent().getStringExtra("bodydrama_id_ds");
        password = getIntent().getStringExtra("password");
        // Favourites are stored per detailUrl in the "favorites" preferences, where the value "1"
        // marks a favourite.
        preferences = getSharedPreferences("favorites", Context.MODE_PRIVATE);

        favoriteButton = findViewById(R.id.favImg);
        posterImage = findViewById(R.id.posterNormalImg);
        nameText = findViewById(R.id.movieNameTxt);
        genresText = findViewById(R.id.cattxt);
        typeText = findViewById(R.id.movieRateTxt);
        dateText = findViewById(R.id.movieDateTxt);
        episodeCountText = findViewById(R.id.movieTimeTxt);
        storyText = findViewById(R.id.story);
        epsButton = findViewById(R.id.eps_btn);
        progressBar = findViewById(R.id.prg_info);
        errorLayout = findViewById(R.id.textView_home_info);
        errorIcon = findViewById(R.id.retry_image_info);
        errorText = findViewById(R.id.retry_text_info);
        errorLayout.setVisibility(View.GONE);

        findViewById(R.id.backImg).setOnClickListener(v -> finish());
        findViewById(R.id.list_menu).setOnClickListener(new InfoClickListener(this, 0));
        favoriteButton.setOnClickListener(new InfoClickListener(this, 1));
        findViewById(R.id.retry_button_info).setOnClickListener(new InfoClickListener(this, 2));
        epsButton.setOnClickListener(new InfoClickListener(this, 3));
        // Only the exact value "1" shows the filled heart. A missing key reads as "" and shows the
        // outline icon.
        favoriteButton.setImageResource(preferences.getString(detailUrl, "").equals("1")
                ? R.drawable.ic_round_favorite_24 : R.drawable.baseline_favorite_border_24);
        Glide.with(this).load(image).into(posterImage);
        nameText.setText(title);

        AppConfig config = ((MyApplication) getApplication()).config;
        if (config != null) {
            applyConfig(config);
        } else {
            new g_2(9).A(new CallbackDispatcher(this, 2));
        }
    }

    /** The config callback (ActionRunnable kind 27): keeps the DS settings and asks for the home data. */
    public void applyConfig(AppConfig config) {
        // mainUrl, clientSecret and clientId always come from the config, even when the intent had
        // values. pathEps keeps an intent value and uses the config's formPath only when null.
        mainUrl = config.baseUrl;
        clientSecret = config.clientSecret;
        clientId = config.clientId;
        if (pathEps == null) {
            pathEps = config.formPath;
        }
        if (password == null) {
            // The cards that open this screen carry no key; the app's "password" extra is
            // elsewhere the config's proxyPassword (home ClickListener, OpenListClickListener).
            password = config.proxyPassword;
        }
        MyApplication app = (MyApplication) getApplication();
        // With a cached apiResponse, ResultRouter 7 takes it directly and loadData is not called
        // from here.
        if (app.apiResponse != null) {
            new ResultRouter(this, 7).onDataLoaded(app.apiResponse);
        } else {
            loadData();
        }
    }

    /** Requests the details (kind 0) and the episode list for its count (kind 1). */
    public void loadData() {
        d0_2 client = new d0_2();
        // The details POST goes to mainUrl itself, and the episode-list POST goes to mainUrl +
        // pathEps.
        g0_2 details = request(mainUrl);
        // The two callbacks share one client but each gets its own int array, so their counters
        // never affect each other.
        client.a(details).enqueue(new DramaFetchCallback(this, new int[]{0}, client, details, 0));
        g0_2 episodes = request(mainUrl + pathEps);
        client.a(episodes).enqueue(new DramaFetchCallback(this, new int[]{0}, client, episodes, 1));
    }

    /**
     * Both requests use this same form. drama_id falls back to detailUrl when the intent has no
     * bodydrama_id_ds, and missing credentials are sent as empty strings.
     */
    private g0_2 request(String url) {
        FormBody body = new FormBody.Builder()
                .add("drama_id", bodyDramaId == null ? detailUrl : bodyDramaId)
                .add("client_id", clientId == null ? "" : clientId)
                .add("client_secret", clientSecret == null ? "" : clientSecret)
                .build();
        return new g0_2(new f0_2().e(url).d("POST", body));
    }

    /** Shows the decrypted details (InfoHideTask, InfoRefreshTask). */
    public static void updateUi(Info_Activity_DS activity) {
        // This method touches views directly, so it must be called on the UI thread.
        activity.progressBar.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.GONE);
        // A drama field that is still null shows as empty text, because TextView.setText(null)
        // clears the view.
        activity.typeText.setText(activity.dramaType);
        activity.genresText.setText(activity.dramaGenres);
        activity.dateText.setText(activity.dramaReleaseDate);
        activity.storyText.setText(activity.dramaDescription);
    }

    /** Shows the retry layout (ResponseHandler kinds 16, 17). */
    public static void showError(Info_Activity_DS activity) {
        // Unlike updateUi, this wraps its work in runOnUiThread, so it can be called from a
        // network callback thread.
        activity.runOnUiThread(() -> {
            activity.progressBar.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only menu_list is handled, and it runs the same InfoClickListener mode 3 as the episodes
        // button. Other items return false, so the click counts as unhandled.
        if (item.getItemId() == R.id.menu_list) {
            new InfoClickListener(this, 3).onClick(epsButton);
            return true;
        }
        return false;
    }
}
