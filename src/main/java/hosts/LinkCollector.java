package hosts;

/** HostExtractor kind 7 (EmbedWish): the link found in the embed page with its label. */
public interface LinkCollector {
    void onLinkFound(String url, String label);
}
