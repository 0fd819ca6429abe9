package page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MP.Activity.List_Activity_MP;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;

import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.callback.UiLoadTask;
import app.home.banner.ItemAdapter;
import http.HttpCall;
import http.HttpClientBuilder;
import network.NetworkHelper;
import okhttp3.Credentials;

/**
 * The second MP (anime3rb) home (MultiTaskWorker tab 24): four category tabs over titled rows. The config gives the
 * site, its mode (proxyState: "check" = no proxy), MP's four list paths and the proxy; UiLoadTask 10 then sends
 * the four row requests (page.PageHolder, rows bound by UiLoadTask 8, 9, 11) and wires the tabs to
 * page.TabClickListener.
 */
public class PageFragment extends r_2 {
    public final ArrayList firstItems = new ArrayList<>(), secondItems = new ArrayList<>(), thirdItems = new ArrayList<>(),
            fourthItems = new ArrayList<>();
    public ItemAdapter firstAdapter, secondAdapter, thirdAdapter;
    public RecyclerView firstRecycler, secondRecycler, thirdRecycler, fourthRecycler;
    public TextView firstTab, secondTab, thirdTab, fourthTab, firstHeader, secondHeader, thirdHeader, fourthHeader;
    public Button firstMoreButton, secondMoreButton, thirdMoreButton, fourthMoreButton;
    public LottieAnimationView progressBar;
    public View errorLayout;
    public String baseUrl, proxyState, firstPath, secondPath, thirdPath, fourthPath, cookie;
    public String proxyHost, proxyPort, proxyUser, proxyPassword;

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_page_home, container, false);
        firstTab = root.findViewById(R.id.page_home_tab_1);
        secondTab = root.findViewById(R.id.page_home_tab_2);
        thirdTab = root.findViewById(R.id.page_home_tab_3);
        fourthTab = root.findViewById(R.id.page_home_tab_4);
        firstRecycler = root.findViewById(R.id.page_home_row_1);
        secondRecycler = root.findViewById(R.id.page_home_row_2);
        thirdRecycler = root.findViewById(R.id.page_home_row_3);
        fourthRecycler = root.findViewById(R.id.page_home_row_4);
        root.findViewById(R.id.page_home_row_5).setVisibility(View.GONE);
        firstHeader = root.findViewById(R.id.page_home_header_1);
        secondHeader = root.findViewById(R.id.page_home_header_2);
        thirdHeader = root.findViewById(R.id.page_home_header_3);
        fourthHeader = root.findViewById(R.id.page_home_header_4);
        firstMoreButton = root.findViewById(R.id.page_home_more_1);
        secondMoreButton = root.findViewById(R.id.page_home_more_2);
        thirdMoreButton = root.findViewById(R.id.page_home_more_3);
        fourthMoreButton = root.findViewById(R.id.page_home_more_4);
        progressBar = root.findViewById(R.id.page_home_progress);
        errorLayout = root.findViewById(R.id.page_home_error);
        firstMoreButton.setOnClickListener(v -> openList(firstHeader, firstPath));
        secondMoreButton.setOnClickListener(v -> openList(secondHeader, secondPath));
        thirdMoreButton.setOnClickListener(v -> openList(thirdHeader, thirdPath));
        fourthMoreButton.setOnClickListener(v -> openList(fourthHeader, fourthPath));
        root.findViewById(R.id.page_home_retry).setOnClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadConfig();
        });
        loadConfig();
        return root;
    }

    /** The held config, or the config request. */
    public final void loadConfig() {
        ConfigLoadListener.whenLoaded(this, this::applyConfig, () -> showError(this));
    }

    /** Keeps site, mode, paths, proxy and the site's cookie, then sends the row requests (UiLoadTask 10). */
    public final void applyConfig(AppConfig config) {
        baseUrl = config.anime3rbUrl;
        proxyState = config.anime3rbMode == null ? "" : config.anime3rbMode;
        firstPath = config.mpFirstPath;
        secondPath = config.mpSecondPath;
        thirdPath = config.mpThirdPath;
        fourthPath = config.mpFourthPath;
        proxyHost = config.proxyHost;
        proxyPort = config.proxyPort;
        proxyUser = config.proxyUser;
        proxyPassword = config.proxyPassword;
        if (baseUrl == null || baseUrl.isEmpty()) {
            showError(this);
            return;
        }
        cookie = android.webkit.CookieManager.getInstance().getCookie(baseUrl);
        if (cookie == null) {
            cookie = "";
        }
        new UiLoadTask(this, 10).run();
    }

    /** A client without proxy (mode "check"). */
    public final HttpCall directClient() {
        return new HttpCall(new HttpClientBuilder());
    }

    /** A client through the configured HTTP proxy, answering its 407 with the proxy user and password. */
    public final HttpCall proxyClient() {
        HttpClientBuilder builder = NetworkHelper.newProxyBuilder(
                new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort))));
        builder.proxyAuthenticator((route, response) -> response.request().header("Proxy-Authorization") != null ? null
                : response.request().newBuilder()
                .header("Proxy-Authorization", Credentials.basic(proxyUser, proxyPassword)).build());
        return new HttpCall(builder);
    }

    /** Opens the MP list of a path, titled like its row or tab. */
    public final void openList(TextView label, String path) {
        if (k() == null || path == null) {
            return;
        }
        Intent intent = new Intent(k(), List_Activity_MP.class);
        intent.putExtra("title", label.getText().toString());
        intent.putExtra("detailUrl", path);
        k().startActivity(intent);
    }

    /** Shows a filled row with its title and "more" button. */
    public final void showRow(TextView header, Button more, ArrayList rowItems) {
        progressBar.setVisibility(View.GONE);
        int visibility = rowItems.isEmpty() ? View.GONE : View.VISIBLE;
        header.setVisibility(visibility);
        more.setVisibility(visibility);
    }

    /** The home could not be loaded: the retry panel. */
    public static void showError(PageFragment fragment) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
    }
}
