package f0;

/**
 * androidx.core's TypefaceCompatBaseImpl.StyleExtractor (private in androidx.core) as the callers
 * use it: c is getWeight, k is isItalic of a font entry.
 */
public interface m_2 {

    int c(Object font);

    boolean k(Object font);
}
