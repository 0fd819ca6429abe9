// Stand-in for ExoPlayer's extractor.TrackOutput (AppLovin's repackaged ExoPlayer, which cannot
// be had): only format(Format), the member the callers use.
package extractor;

import format.CaptionFormat;

public interface TrackHolder {

    void format(CaptionFormat format);
}
