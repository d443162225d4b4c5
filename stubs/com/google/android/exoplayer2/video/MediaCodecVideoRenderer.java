// Stand-in for ExoPlayer: MediaCodecVideoRenderer; it runs the best device decoder for the format and draws nothing.
package com.google.android.exoplayer2.video;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.l_2;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.mediacodec.d_2;

import java.io.IOException;
import java.util.List;

import app.playback.AsyncCodecCallback;

/** Video renderer with an asynchronous codec; a seek flushes the codec, which restarts once the flush completes. */
public class MediaCodecVideoRenderer extends BaseRenderer {

    public MediaCodec codec;
    public String codecName;
    public final AsyncCodecCallback callback = new AsyncCodecCallback();
    public long positionUs;

    public MediaCodecVideoRenderer() {
        super(2);
    }

    @Override
    public void enable(l_2 format, long positionUs) {
        this.positionUs = positionUs;
        List<d_2> decoders = MediaCodecUtil.getDecoderInfosSortedByFormatSupport(
                MediaCodecUtil.getDecoderInfos(format.sampleMimeType), format);
        if (decoders.isEmpty()) {
            return;
        }
        codecName = decoders.get(0).a;
        try {
            codec = MediaCodec.createByCodecName(codecName);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        callback.shutDown = false;
        codec.setCallback(callback);
        codec.configure(MediaFormat.createVideoFormat(format.sampleMimeType, 1280, 720), null, null, 0);
        codec.start();
    }

    @Override
    public void resetPosition(long positionUs) {
        this.positionUs = positionUs;
        if (codec != null) {
            codec.flush();
            callback.flush(codec);
        }
    }

    @Override
    public void disable() {
        if (codec != null) {
            callback.shutdown();
            codec.release();
            codec = null;
        }
    }
}
