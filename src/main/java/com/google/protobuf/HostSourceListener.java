package com.google.protobuf;

/**
 * Result listener of g_2's single-source host extractors (kind 0 Sendvid, kind 1 Upstream,
 * kind 6 page source): the embed page URL and the playable video URL found on it.
 */
public interface HostSourceListener {
    void onSource(String pageUrl, String videoUrl);
}
