package app.io;

import java.io.IOException;

/** Thrown by a ByteReader when the stream ends before the requested byte. */
public final class EndOfStreamException extends IOException {

    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
