// Stand-in for Guava's base.Supplier as the player builder uses it.
package base;

/** Supplies a value when asked. */
public interface Supplier<T> {
    T get();
}
