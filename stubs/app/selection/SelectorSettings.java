// Stand-in for the media player library.
package app.selection;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

/** Track selection limits, restored from a Bundle; an unset maximum video width is Integer.MAX_VALUE. */
public final class SelectorSettings implements Bundleable {
    public static final Creator<SelectorSettings> CREATOR = app.playback.PlayerCallbacks.INSTANCE_LISTENER;
    public final int maxVideoWidth;

    private SelectorSettings(Builder builder) {
        maxVideoWidth = builder.maxVideoWidth;
    }

    public static final class Builder {
        private final int maxVideoWidth;

        public Builder(Bundle bundle, Object creatorToken) {
            maxVideoWidth = bundle.getInt(Integer.toString(6, Character.MAX_RADIX), Integer.MAX_VALUE);
        }

        public SelectorSettings build() {
            return new SelectorSettings(this);
        }
    }
}
