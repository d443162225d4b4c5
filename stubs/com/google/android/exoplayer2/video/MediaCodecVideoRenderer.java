// Stand-in for ExoPlayer: MediaCodecVideoRenderer; it runs the best device decoder for the format and draws nothing.
package com.google.android.exoplayer2.video;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.io.IOException;

import app.playback.AsyncCodecCallback;
import app.playback.FrameRenderedListener;
import app.tasks.VideoRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;

/** Video renderer on an asynchronous codec; a seek flushes the codec, which restarts when the flush completes; the codec reports rendered frames to output. */
public class MediaCodecVideoRenderer extends BaseRenderer {

    public final AsyncCodecCallback callback = new AsyncCodecCallback();
    public MediaCodec codec;
    public final VideoRenderer output = new VideoRenderer();
    public long positionUs;

    public MediaCodecVideoRenderer() {
        super(2);
    }

    public void enable(Format format, long positionUs) throws IOException {
        this.positionUs = positionUs;
        codec = MediaCodec.createByCodecName(MediaCodecUtil.getDecoderInfosSortedByFormatSupport(
                MediaCodecUtil.getDecoderInfos(format.sampleMimeType), format).get(0).a);
        callback.shutDown = false;
        codec.setCallback(callback);
        output.codec = new MediaCodecAdapter() { };
        codec.setOnFrameRenderedListener(new FrameRenderedListener(output.codec, output.new FrameCallback()), null);
        codec.configure(MediaFormat.createVideoFormat(format.sampleMimeType, 1280, 720), null, null, 0);
        codec.start();
    }

    public void resetPosition(long positionUs) {
        this.positionUs = positionUs;
        if (codec != null) {
            codec.flush();
            callback.flush(codec);
        }
    }

    public void disable() {
        if (codec != null) {
            callback.shutDown = true;
            codec.release();
            codec = null;
        }
    }
}
