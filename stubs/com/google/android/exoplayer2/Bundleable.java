// Stand-in for ExoPlayer: Bundleable, a value that can be rebuilt from an android.os.Bundle.
package com.google.android.exoplayer2;

import android.os.Bundle;

/** A value that a {@link Creator} can rebuild from a Bundle. */
public interface Bundleable {

    interface Creator<T extends Bundleable> {
        T fromBundle(Bundle bundle);
    }
}
