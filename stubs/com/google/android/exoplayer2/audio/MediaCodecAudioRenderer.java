// Stand-in for ExoPlayer: MediaCodecAudioRenderer in codec bypass mode (samples are batched and dropped; no sound).
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import app.playback.BatchInputBuffer;

/** Reads the samples of its stream in batches and counts each batch it drops. */
public class MediaCodecAudioRenderer extends BaseRenderer {

    public final BatchInputBuffer batch = new BatchInputBuffer();
    private final DecoderInputBuffer sample = new DecoderInputBuffer(0);
    private boolean pending;
    public int batchesOutput;

    public MediaCodecAudioRenderer() {
        super(1);
    }

    @Override
    public void render(long positionUs) {
        while (pending || stream != null && stream.readData(sample) == -4) {
            pending = !batch.tryAppend(sample);
            if (pending) {
                output();
            }
        }
        if (batch.hasPendingData()) {
            output();
        }
    }

    private void output() {
        batchesOutput++;
        batch.p();
    }
}
