// Stand-in for ExoPlayer: RendererCapabilities, what a renderer can play.
package com.google.android.exoplayer2;

/** A renderer as the track selector sees it. */
public interface RendererCapabilities {
}
