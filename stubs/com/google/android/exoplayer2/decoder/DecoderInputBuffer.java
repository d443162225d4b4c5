// Stand-in for ExoPlayer: DecoderInputBuffer, one sample on its way to a decoder.
package com.google.android.exoplayer2.decoder;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/** A sample's data, time and flags. */
public class DecoderInputBuffer {

    public static final int BUFFER_REPLACEMENT_MODE_DISABLED = 0;
    public static final int BUFFER_REPLACEMENT_MODE_NORMAL = 1;
    public static final int BUFFER_REPLACEMENT_MODE_DIRECT = 2;

    public static final int FLAG_KEY_FRAME = 1;
    public static final int FLAG_END_OF_STREAM = 4;
    public static final int FLAG_SUPPLEMENTAL_DATA = 0x10000000;
    public static final int FLAG_ENCRYPTED = 0x40000000;
    public static final int FLAG_DECODE_ONLY = Integer.MIN_VALUE;

    /** Flags of the sample. */
    public int a;
    /** The sample data, or null before any was written. */
    @Nullable public ByteBuffer i;
    /** Time of the sample in microseconds. */
    public long k;

    private final int bufferReplacementMode;

    public DecoderInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    /** Clears the flags and the data. */
    public void p() {
        a = 0;
        if (i != null) {
            i.clear();
        }
    }

    /**
     * Makes room for length more bytes after the current position, replacing the data buffer by a
     * larger one (keeping what was written) when needed.
     */
    public void r(int length) {
        if (i == null) {
            i = newBuffer(length);
            return;
        }
        int required = i.position() + length;
        if (i.capacity() >= required) {
            return;
        }
        ByteBuffer larger = newBuffer(required);
        larger.order(i.order());
        i.flip();
        larger.put(i);
        i = larger;
    }

    private ByteBuffer newBuffer(int capacity) {
        if (bufferReplacementMode == BUFFER_REPLACEMENT_MODE_NORMAL) {
            return ByteBuffer.allocate(capacity);
        } else if (bufferReplacementMode == BUFFER_REPLACEMENT_MODE_DIRECT) {
            return ByteBuffer.allocateDirect(capacity);
        }
        int current = i == null ? 0 : i.capacity();
        throw new IllegalStateException(
                "Buffer too small (" + current + " < " + capacity + ")");
    }

    /** Whether the sample is encrypted. */
    public boolean t() {
        return (a & FLAG_ENCRYPTED) != 0;
    }

    /** Whether the sample carries supplemental data. */
    public boolean l() {
        return (a & FLAG_SUPPLEMENTAL_DATA) != 0;
    }

    /** Whether this marks the end of the stream. */
    public boolean n() {
        return (a & FLAG_END_OF_STREAM) != 0;
    }

    /** Whether the sample is a key frame. */
    public boolean o() {
        return (a & FLAG_KEY_FRAME) != 0;
    }

    /** Whether the sample is decoded but not rendered. */
    public boolean m() {
        return (a & FLAG_DECODE_ONLY) != 0;
    }
}
