package app.io;

import java.io.IOException;

/** Byte source for image-header parsing (Glide's DefaultImageHeaderParser.Reader role). */
public interface ByteReader {

    /** Next byte as 0..255; throws EndOfStreamException at the end. */
    short readUnsignedByte() throws IOException;

    /** Next two bytes, big-endian. */
    int readUnsignedShort() throws IOException;

    /** Skips up to n bytes and returns how many were skipped. */
    long skipBytes(long n) throws IOException;

    /** Reads up to n bytes into array and returns how many arrived. */
    int readFully(int n, byte[] array) throws IOException;
}
