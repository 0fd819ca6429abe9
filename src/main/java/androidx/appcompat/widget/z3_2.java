package androidx.appcompat.widget;

/**
 * Glide's Engine.EngineJobFactory (package-private in Glide) as the callers use it: the four
 * executors a to d, the job listener e, the resource listener f and the job pool g.
 */
public final class z3_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;

    public z3_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
