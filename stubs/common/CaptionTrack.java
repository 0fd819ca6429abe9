// Stand-in for ExoPlayer's extractor.ts.TsPayloadReader.TrackIdGenerator (AppLovin's repackaged
// ExoPlayer inside the AppLovin SDK, which cannot be had); same fields and behaviour the callers use.
package common;

public final class CaptionTrack {
    private static final int ID_UNSET = Integer.MIN_VALUE;

    private final String prefix;
    private final int firstTrackId;
    private final int trackIdIncrement;
    public int trackId;
    public String formatId;

    public CaptionTrack(int programNumber, int firstTrackId, int trackIdIncrement) {
        this.prefix = programNumber != ID_UNSET ? programNumber + "/" : "";
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
        this.trackId = ID_UNSET;
        this.formatId = "";
    }

    /** The first call gives firstTrackId, each later call adds trackIdIncrement. */
    public void generateNewId() {
        trackId = trackId == ID_UNSET ? firstTrackId : trackId + trackIdIncrement;
        formatId = prefix + trackId;
    }

    public void checkInitialized() {
        if (trackId == ID_UNSET) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
