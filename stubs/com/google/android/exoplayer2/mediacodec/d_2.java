// Stand-in for ExoPlayer: MediaCodecInfo, one decoder of the device.
package com.google.android.exoplayer2.mediacodec;

import com.google.android.exoplayer2.l_2;

/** A decoder: its name and the MIME type it decodes. */
public final class d_2 {

    public final String a;
    public final String mimeType;

    public d_2(String name, String mimeType) {
        this.a = name;
        this.mimeType = mimeType;
    }

    public boolean e(l_2 format) throws MediaCodecUtil.DecoderQueryException {
        return mimeType.equals(format.sampleMimeType);
    }
}
