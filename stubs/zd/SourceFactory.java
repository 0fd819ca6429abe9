// Stand-in for an R8-merged Dagger factory of the component merged into app.service.ServiceModule
// (no public counterpart): reads its value from the dependency module; which value is unknown.
package zd;

import ee.SourceModule;

public final class SourceFactory implements kh.Provider {
    private final SourceModule dependencies;
    private final int kind;

    public SourceFactory(SourceModule dependencies, int kind) {
        this.dependencies = dependencies;
        this.kind = kind;
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("unidentified Dagger factory, kind " + kind);
    }
}
