/*
 * Delivers a manifest URL string, or an error message instead.
 */
package app.scrape;

public interface ManifestCallback {
    void onManifest(String manifestUrl);
    void onError(String error);
}
