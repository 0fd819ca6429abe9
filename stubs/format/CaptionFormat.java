// Stand-in for ExoPlayer's Format (AppLovin's repackaged ExoPlayer, which cannot be had): the
// caption fields the callers read, built from a CaptionBuilder as Format.Builder.build() does.
package format;

import java.util.List;

public final class CaptionFormat {
    public final String id;
    public final String sampleMimeType;
    public final int selectionFlags;
    public final String language;
    public final int accessibilityChannel;
    public final List<byte[]> initializationData;

    public CaptionFormat(CaptionBuilder builder) {
        this.id = builder.id;
        this.sampleMimeType = builder.sampleMimeType;
        this.selectionFlags = builder.selectionFlags;
        this.language = builder.language;
        this.accessibilityChannel = builder.accessibilityChannel;
        this.initializationData = builder.initializationData;
    }
}
