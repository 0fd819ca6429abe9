// Stand-in for ExoPlayer's metadata.emsg.EventMessage (AppLovin's repackaged ExoPlayer, which
// cannot be had): key is schemeIdUri, duration is durationMs, data is messageData.
package records;

public final class RecordData {
    public final String key;
    public final String value;
    public final long duration;
    public final long id;
    public final byte[] data;

    public RecordData(String key, String value, long duration, long id, byte[] data) {
        this.key = key;
        this.value = value;
        this.duration = duration;
        this.id = id;
        this.data = data;
    }
}
