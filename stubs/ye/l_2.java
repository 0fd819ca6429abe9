// Stand-in for ExoPlayer's util.Assertions (AppLovin's repackaged ExoPlayer, which cannot be
// had): e is checkArgument(boolean, Object).
package ye;

public final class l_2 {

    private l_2() {
    }

    public static void e(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
