package h7;

import java.io.PrintStream;

/** App outline that R8 placed in this package: PrintStream.println of a StringBuilder join. */
public final class LogUtils {

    private LogUtils() {
    }

    /** out.println(sb.append(value)) */
    public static void appendAndPrint(StringBuilder sb, String value, PrintStream out) {
        sb.append(value);
        out.println(sb);
    }
}
