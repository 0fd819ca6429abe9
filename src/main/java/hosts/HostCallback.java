package hosts;

/** HostExtractor kind 13 (VidSpeed eval): the file link unpacked from the player page. */
public interface HostCallback {
    void onLinkFound(String url);
}
