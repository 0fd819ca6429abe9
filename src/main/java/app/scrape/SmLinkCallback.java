package app.scrape;

/** MultiTaskWorker kind 6: one labelled link (label "سيرفر : SM") read by g_2, or none. */
public interface SmLinkCallback {
    void onLink(String label, String link);

    void onFailure();
}
