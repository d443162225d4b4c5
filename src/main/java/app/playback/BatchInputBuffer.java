/*
 * Merges several decoder input buffers into one batch buffer. tryAppend copies each accepted
 * buffer's data onto the end of this buffer's data and records its timestamp in lastTimestamp.
 * canBatchWith refuses a buffer when the batch already holds maxBatchSize entries, when the m()
 * flag differs from the batch's, or when the merged data would pass 3072000 bytes. p() resets
 * batchCount, so the next append starts a new batch.
 */
package app.playback;

import util.Assertions;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.nio.ByteBuffer;

public final class BatchInputBuffer extends DecoderInputBuffer {

    public long lastTimestamp;
    public int batchCount;
    public int maxBatchSize;

    public BatchInputBuffer() {
        super(2);
        this.maxBatchSize = 32;
    }

    @Override
    public void p() {
        super.p();
        batchCount = 0;
    }

    public boolean tryAppend(DecoderInputBuffer buffer) {
        Assertions.checkArgument(!buffer.t());
        Assertions.checkArgument(!buffer.l());
        Assertions.checkArgument(!buffer.n());
        if (!canBatchWith(buffer)) {
            return false;
        }

        int batchSize = batchCount;
        batchCount = batchSize + 1;
        // Only the first buffer of a batch sets the start timestamp and the o() flag; later
        // buffers only move lastTimestamp forward.
        if (batchSize == 0) {
            k = buffer.k;
            if (buffer.o()) {
                a = 1;
            }
        }
        if (buffer.m()) {
            a = Integer.MIN_VALUE;
        }
        ByteBuffer newData = buffer.i;
        if (newData != null) {
            r(newData.remaining());
            i.put(newData);
        }
        lastTimestamp = buffer.k;
        return true;
    }

    private boolean canBatchWith(DecoderInputBuffer newBuffer) {
        // An empty batch takes any buffer, with no count, flag or size check.
        if (!hasPendingData()) {
            return true;
        } else if (batchCount >= maxBatchSize || newBuffer.m() != m()) {
            return false;
        } else {
            ByteBuffer newData = newBuffer.i;
            // The merged data must stay within the size limit.
            return newData == null
                    || i == null
                    || i.position() + newData.remaining() <= 3072000;
        }
    }

    public boolean hasPendingData() {
        return batchCount > 0;
    }
}
