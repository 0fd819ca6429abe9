// Stand-in for the R8-merged Dagger *_Factory classes (kinds 0..8) of the component merged into
// app.service.ServiceModule (no public counterpart): each would call one provide method of the
// module with the dependency's value; which one is unknown.
package zd;

public final class Factory implements kh.Provider {
    private final Object module;
    private final javax.inject.Provider<?> dependency;
    private final int kind;

    public Factory(Object module, javax.inject.Provider<?> dependency, int kind) {
        this.module = module;
        this.dependency = dependency;
        this.kind = kind;
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("unidentified Dagger factory, kind " + kind);
    }
}
