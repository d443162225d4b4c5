// Stand-in for ExoPlayer: Format, the description of one media track's format.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;

/** A track format, known here by its sample MIME type. */
public final class Format {

    @Nullable public final String sampleMimeType;

    public Format(@Nullable String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
