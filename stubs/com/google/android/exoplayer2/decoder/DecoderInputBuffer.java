// Stand-in for ExoPlayer: DecoderInputBuffer, one sample on its way to a decoder.
package com.google.android.exoplayer2.decoder;

import java.nio.ByteBuffer;

/** A sample's data (i), time in us (k) and flags (a). */
public class DecoderInputBuffer {

    public int a;
    public ByteBuffer i;
    public long k;
    // 0: data can't be replaced, 1: heap buffers, 2: direct buffers.
    private final int bufferReplacementMode;

    public DecoderInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    public void p() {
        a = 0;
        if (i != null) {
            i.clear();
        }
    }

    // Makes room for length more bytes, moving what was written into a larger buffer if needed.
    public void r(int length) {
        int required = (i == null ? 0 : i.position()) + length;
        if (i != null && i.capacity() >= required) {
            return;
        }
        if (bufferReplacementMode == 0) {
            throw new IllegalStateException("Buffer too small (" + (i == null ? 0 : i.capacity()) + " < " + required + ")");
        }
        ByteBuffer larger = bufferReplacementMode == 2 ? ByteBuffer.allocateDirect(required) : ByteBuffer.allocate(required);
        if (i != null) {
            larger.order(i.order());
            i.flip();
            larger.put(i);
        }
        i = larger;
    }

    // Flag bits: 0x40000000 encrypted, 0x10000000 supplemental data, 4 end of stream, 1 key frame,
    // Integer.MIN_VALUE decode only.
    public boolean t() {
        return (a & 0x40000000) != 0;
    }

    public boolean l() {
        return (a & 0x10000000) != 0;
    }

    public boolean n() {
        return (a & 4) != 0;
    }

    public boolean o() {
        return (a & 1) != 0;
    }

    public boolean m() {
        return (a & Integer.MIN_VALUE) != 0;
    }
}
