package app.media.loader;

/** The theme configuration source MediaResolver is built with (only held). */
public interface MediaConfig {
}
