// Stand-in for an unidentified builder interface of play-services-measurement internals
// (obfuscated there): k hands back a builder with the value set.
package com.google.android.gms.internal.measurement;

public interface v_2 {

    Object k(n_2 value);
}
