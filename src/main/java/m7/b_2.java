package m7;

/**
 * Glide's FactoryPools.Poolable as the callers use it: e() is getVerifier(), whose released flag
 * they set directly (Glide's StateVerifier keeps that flag package-private, so it is held here).
 */
public interface b_2 {

    Verifier e();

    /** The state verifier of a pooled object: a is set while the object sits in the pool. */
    final class Verifier {
        public volatile boolean a;

        public void throwIfRecycled() {
            if (a) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
