// Stand-in for Guava's Function, as the media player uses it.
package app.functions;

/** Turns one value into another. */
public interface Mapper {
    Object apply(Object input);
}
