// Stand-in for an R8-merged Dagger *_Factory of the component merged into app.service.ServiceModule
// (no public counterpart): built over the source provider; what it provides is unknown.
package wd;

public final class ScopedProvider implements kh.Provider {
    private final javax.inject.Provider<?> source;
    private final int kind;

    public ScopedProvider(javax.inject.Provider<?> source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("unidentified Dagger factory, kind " + kind);
    }
}
