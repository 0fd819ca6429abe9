// Stand-in for ExoPlayer's audio.AudioProcessor (AppLovin's repackaged ExoPlayer, which cannot be
// had); the callers only hold processors in a chain array.
package u8;

public interface q_2 {
}
