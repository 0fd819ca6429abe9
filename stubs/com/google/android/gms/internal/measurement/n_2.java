// Stand-in for an unidentified value type of play-services-measurement internals (obfuscated
// there); the callers only pass it on to v_2.k.
package com.google.android.gms.internal.measurement;

public class n_2 {
}
