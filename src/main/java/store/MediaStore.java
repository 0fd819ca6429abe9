package store;

/** The theme repository MediaResolver is built with (only held). */
public interface MediaStore {
}
