/*
 * Holds four collaborators given at construction as public final fields: a MediaConfig, a
 * MediaStore, an Android ContentResolver and an interactions list. There are no methods, so
 * callers read the fields directly, and interactions is the same list reference the constructor
 * received.
 */
package app.media.loader;

import android.content.ContentResolver;

import scrape.ScrapeParams;
import store.MediaStore;

import java.util.ArrayList;
import java.util.List;

public final class MediaResolver {
    public final MediaConfig themeConfigProvider;
    public final MediaStore themeRepository;
    public final ContentResolver contentResolver;
    public final List interactions;

    // Instance created only for the side effects of its construction.
    static {
        new ScrapeParams(11);
    }

    public MediaResolver(ArrayList interactions, MediaConfig themeConfigProvider, MediaStore themeRepository, ContentResolver contentResolver) {
        this.themeConfigProvider = themeConfigProvider;
        this.themeRepository = themeRepository;
        this.contentResolver = contentResolver;
        this.interactions = interactions;
    }
}
