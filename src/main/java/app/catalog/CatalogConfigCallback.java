package app.catalog;

import app.ads.AppConfig;
import app.ads.ConfigLoadListener;

/**
 * The app-config loader's listener for CatalogFragment (ErrorUiTask 23, when the application
 * holds no config yet): kind 1 applies the loaded config; a failed load shows the error panel.
 */
public final class CatalogConfigCallback implements ConfigLoadListener {
    public final CatalogFragment fragment;
    public final int kind;

    public CatalogConfigCallback(CatalogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(() -> fragment.applyConfig(config));
        }
    }

    @Override
    public void onError(String error) {
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(() -> CatalogFragment.showError(fragment));
        }
    }
}
