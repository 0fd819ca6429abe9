package s6;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

/**
 * com.bumptech.glide.load.ImageHeaderParser under the name the callers use; b is getType.
 */
public interface d_2 extends ImageHeaderParser {

    default ImageHeaderParser.ImageType b(InputStream is) throws IOException {
        return getType(is);
    }
}
