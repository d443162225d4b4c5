// Stand-in for the media player library.
package app.playback;

import com.google.android.exoplayer2.BaseRenderer;

/** Makes the renderers of a player. */
public interface RenderersFactory {
    BaseRenderer[] createRenderers();
}
