// Stand-in for ExoPlayer: AudioAttributes, how the player's audio is routed.
package audio;

/** Content type, flags and usage of the player's audio. */
public final class AudioAttributes {

    public static final AudioAttributes DEFAULT = new AudioAttributes(0, 0, 1);

    public final int contentType;
    public final int flags;
    public final int usage;

    public AudioAttributes(int contentType, int flags, int usage) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
    }
}
