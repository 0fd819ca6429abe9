// Stand-in for ExoPlayer's extractor.ExtractorOutput (AppLovin's repackaged ExoPlayer, which
// cannot be had): only track(id, type), the member the callers use.
package extractor;

public interface TrackSink {

    TrackHolder track(int id, int type);
}
