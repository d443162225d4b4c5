/*
 * Forwards MediaCodec frame-rendered events to a listener, which must be a
 * VideoRenderer.FrameCallback, along with the adapter given at construction.
 */
package app.playback;

import android.media.MediaCodec;

import app.tasks.VideoRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;

public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {

    public final MediaCodecAdapter decoder;
    public final com.google.android.exoplayer2.mediacodec.c.c_2 listener;

    public FrameRenderedListener(MediaCodecAdapter decoder, com.google.android.exoplayer2.mediacodec.c.c_2 listener) {
        this.decoder = decoder;
        this.listener = listener;
    }

    @Override
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        // The stored adapter is passed in place of the MediaCodec from the event. A listener of
        // any other type fails the cast.
        MediaCodecAdapter codecAdapter = this.decoder;
        ((VideoRenderer.FrameCallback) listener).handleFrameRendered(codecAdapter, presentationTimeUs, nanoTime);
    }
}
