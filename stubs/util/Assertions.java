// Stand-in for ExoPlayer: Assertions.
package util;

/** Argument and state checks. */
public final class Assertions {

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
