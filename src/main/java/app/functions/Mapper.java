package app.functions;

/** Turns one value into another. */
public interface Mapper {
    Object apply(Object input);
}
