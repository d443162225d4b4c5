// Stand-in for ExoPlayer's EmptySampleStream (kept under the package the app names): a stream with no samples.
package com.google.gson.internal;

import com.google.android.exoplayer2.source.SampleStream;

public final class EmptySampleStream implements SampleStream {
}
