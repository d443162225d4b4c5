package app.selection;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Bundleable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Track selection limits and preferences, restored from a Bundle; unset limits are Integer.MAX_VALUE. */
public final class SelectorSettings implements Bundleable {
    public static final Creator<SelectorSettings> CREATOR = app.playback.PlayerCallbacks.INSTANCE_LISTENER;
    public final List<String> preferredAudioLanguages;
    public final int maxVideoWidth;
    public final int maxVideoHeight;
    public final int maxVideoBitrate;

    private SelectorSettings(Builder builder) {
        preferredAudioLanguages = builder.preferredAudioLanguages;
        maxVideoWidth = builder.maxVideoWidth;
        maxVideoHeight = builder.maxVideoHeight;
        maxVideoBitrate = builder.maxVideoBitrate;
    }

    public static final class Builder {
        private final List<String> preferredAudioLanguages;
        private final int maxVideoWidth;
        private final int maxVideoHeight;
        private final int maxVideoBitrate;

        public Builder(Bundle bundle, @Nullable Object creatorToken) {
            String[] languages = bundle.getStringArray(key(1));
            preferredAudioLanguages = languages == null
                    ? Collections.emptyList()
                    : Collections.unmodifiableList(Arrays.asList(languages.clone()));
            maxVideoWidth = bundle.getInt(key(6), Integer.MAX_VALUE);
            maxVideoHeight = bundle.getInt(key(7), Integer.MAX_VALUE);
            maxVideoBitrate = bundle.getInt(key(9), Integer.MAX_VALUE);
        }

        public SelectorSettings build() {
            return new SelectorSettings(this);
        }

        private static String key(int field) {
            return Integer.toString(field, Character.MAX_RADIX);
        }
    }
}
