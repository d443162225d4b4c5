package app.playback2;

/** Makes the renderers of a player. */
public interface RenderersFactory {
}
