// Stand-in for the media player library.
package app.playback;

import android.content.Context;

import com.google.common.base.Supplier;
import source.MediaSourceFactory;

/** Makes the player's media source factory for the builder's context. */
public final class MediaSourceFactorySupplier implements Supplier<MediaSourceFactory> {
    public final Context context;

    public MediaSourceFactorySupplier(Context context) {
        this.context = context;
    }

    @Override
    public MediaSourceFactory get() {
        return new MediaSourceFactory(context);
    }
}
