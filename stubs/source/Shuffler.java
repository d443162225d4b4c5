// Stand-in for ExoPlayer: ShuffleOrder, the order children of a playlist play in when shuffled.
package source;

/** The shuffled order of a concatenated timeline's children. */
public interface Shuffler {
}
