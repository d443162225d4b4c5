// Stand-in for ExoPlayer: MediaCodecInfo, one decoder of the device.
package com.google.android.exoplayer2.mediacodec;

import com.google.android.exoplayer2.Format;

/** A decoder: its name and the MIME type it decodes. */
public final class MediaCodecInfo {

    public final String a;
    public final String mimeType;

    public MediaCodecInfo(String name, String mimeType) {
        this.a = name;
        this.mimeType = mimeType;
    }

    public boolean e(Format format) throws MediaCodecUtil.DecoderQueryException {
        return mimeType.equals(format.sampleMimeType);
    }
}
