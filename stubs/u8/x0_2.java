// Stand-in for ExoPlayer's audio.SonicAudioProcessor (AppLovin's repackaged ExoPlayer, which
// cannot be had); the callers only create it and put it in the processor chain.
package u8;

public final class x0_2 implements q_2 {
}
