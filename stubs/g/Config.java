// Stand-in for an unidentified static setting of androidx.appcompat.app (perhaps
// AppCompatDelegate's default night mode), read only in dead code before a throw.
package g;

public final class Config {
    public static int mode;

    private Config() {
    }
}
