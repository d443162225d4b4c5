// Stand-in for ExoPlayer: DefaultRenderersFactory, which makes the player's renderers.
package com.google.android.exoplayer2;

import android.content.Context;

import app.playback.RenderersFactory;

/** Renderer factory: a video, an audio and a no-track (type -2) renderer. */
public class DefaultRenderersFactory implements RenderersFactory {

    public DefaultRenderersFactory(Context context) {
    }

    public BaseRenderer[] createRenderers() {
        return new BaseRenderer[] {new com.google.android.exoplayer2.video.MediaCodecVideoRenderer(),
                new com.google.android.exoplayer2.audio.MediaCodecAudioRenderer(), new BaseRenderer(-2) { }};
    }
}
