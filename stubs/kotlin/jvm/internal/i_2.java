// Stand-in for an R8-merged Dagger factory singleton parked in kotlin.jvm.internal (not Kotlin's
// own; no public counterpart): j is its INSTANCE, whose provided value is unknown.
package kotlin.jvm.internal;

public final class i_2 implements kh.Provider {
    public static final i_2 j = new i_2();

    private i_2() {
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("unidentified Dagger factory");
    }
}
