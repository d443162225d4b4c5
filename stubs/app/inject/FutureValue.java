// Stand-in for Firebase components (inject.Provider): a value that may be created or supplied later.
package app.inject;

/**
 * Supplies a value on demand.
 */
public interface FutureValue<T> {

    T get();
}
