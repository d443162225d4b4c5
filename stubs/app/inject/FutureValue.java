// Stand-in for Firebase components (inject.Provider): a value that may be created or supplied later.
package app.inject;

public interface FutureValue<T> {

    T get();
}
