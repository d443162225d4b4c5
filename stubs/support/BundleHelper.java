// Stand-in for ExoPlayer: BundleableUtil's optional read.
package support;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Bundleable;

/** Reads values saved to Bundles. */
public final class BundleHelper {

    @Nullable
    public static <T extends Bundleable> T readOptional(Bundleable.Creator<T> creator,
            @Nullable Bundle bundle) {
        return bundle == null ? null : creator.fromBundle(bundle);
    }
}
