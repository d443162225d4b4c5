// Stand-in for ExoPlayer: MediaSourceList, the player's playlist of media sources.
package com.google.android.exoplayer2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import source.MediaPeriod;
import source.MediaSource;
import util.Assertions;

/**
 * The playlist's media sources, the periods created from them and which sources are enabled. A
 * source stays enabled while one of its periods is active.
 */
public final class MediaSourceList {

    /** Receives playlist refreshes; the player's internal loop. */
    public final Object mediaSourceListInfoRefreshListener;
    public final Map<Object, MediaSourceHolder> mediaSourceByUid = new HashMap<>();
    public final Set<MediaSourceHolder> enabledMediaSourceHolders = new HashSet<>();
    public final Map<MediaSourceHolder, MediaSourceAndListener> childSources = new HashMap<>();
    public final Map<MediaPeriod, MediaSourceHolder> mediaSourceByMediaPeriod = new IdentityHashMap<>();

    public MediaSourceList(Object mediaSourceListInfoRefreshListener) {
        this.mediaSourceListInfoRefreshListener = mediaSourceListInfoRefreshListener;
    }

    /** Disables every enabled source that has no active period left. */
    public void disableUnusedMediaSources() {
        Iterator<MediaSourceHolder> iterator = enabledMediaSourceHolders.iterator();
        while (iterator.hasNext()) {
            MediaSourceHolder holder = iterator.next();
            if (holder.activeIds.isEmpty()) {
                MediaSourceAndListener child = childSources.get(holder);
                if (child != null) {
                    child.mediaSource.disable(child.caller);
                }
                iterator.remove();
            }
        }
    }

    /**
     * Gives a period back to its source. The source's period ids are dropped once it has no
     * period left, so it is disabled.
     */
    public void releasePeriod(MediaPeriod mediaPeriod) {
        MediaSourceHolder holder = mediaSourceByMediaPeriod.remove(mediaPeriod);
        Assertions.checkState(holder != null);
        holder.mediaSource.releasePeriod(mediaPeriod);
        if (!mediaSourceByMediaPeriod.containsValue(holder)) {
            holder.activeIds.clear();
        }
        disableUnusedMediaSources();
    }

    /** One playlist entry: its source and the ids of its active periods. */
    public static final class MediaSourceHolder {
        public final MediaSource mediaSource;
        public final Object uid;
        public final List<MediaSource.MediaPeriodId> activeIds = new ArrayList<>();

        public MediaSourceHolder(MediaSource mediaSource, Object uid) {
            this.mediaSource = mediaSource;
            this.uid = uid;
        }
    }

    /** A prepared child source with the caller it reports to. */
    public static final class MediaSourceAndListener {
        public final MediaSource mediaSource;
        public final MediaSource.MediaSourceCaller caller;

        public MediaSourceAndListener(MediaSource mediaSource, MediaSource.MediaSourceCaller caller) {
            this.mediaSource = mediaSource;
            this.caller = caller;
        }
    }
}
