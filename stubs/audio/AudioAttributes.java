// Stand-in for ExoPlayer: AudioAttributes, how the player's audio is routed.
package audio;

/** How the player's audio is routed; only the default is used. */
public final class AudioAttributes {

    public static final AudioAttributes DEFAULT = new AudioAttributes();
}
