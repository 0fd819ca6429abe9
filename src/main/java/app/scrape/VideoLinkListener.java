package app.scrape;

/** PageCallback kind 1: the file:"…" link unpacked from an iframe's packed player script. */
public interface VideoLinkListener extends LinkListener2 {
    void onVideoLink(String videoUrl);
}
