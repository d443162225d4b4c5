// Stand-in for ExoPlayer: BaseRenderer, the common part of renderers.
package com.google.android.exoplayer2;

/** A renderer of one track type (-2 for a renderer that consumes no track). */
public abstract class BaseRenderer implements RendererCapabilities {

    public final int trackType;
    public com.google.android.exoplayer2.source.SampleStream stream;

    protected BaseRenderer(int trackType) {
        this.trackType = trackType;
    }

    public void enable(Format format, long positionUs) throws java.io.IOException { }

    public void render(long positionUs) { }

    public void resetPosition(long positionUs) { }

    public void disable() { }
}
