package kh;

/**
 * javax.inject.Provider under the name the callers use (not generic, as the Kotlin callers name
 * it without a type argument).
 */
public interface Provider extends javax.inject.Provider<Object> {
}
