// Stand-in for ExoPlayer's Format.Builder (AppLovin's repackaged ExoPlayer, which cannot be had):
// the fields its setters fill, which the callers assign directly.
package format;

import java.util.List;

public final class CaptionBuilder {
    public String id;
    public String sampleMimeType;
    public int selectionFlags;
    public String language;
    public int accessibilityChannel = -1;
    public List<byte[]> initializationData;
}
