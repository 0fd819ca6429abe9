package checks;

/**
 * The null check R8 left in HostExtractor's ToStringHelper constructor (kind 26), under the name
 * the caller uses: Objects.requireNonNull.
 */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
