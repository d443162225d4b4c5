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

/** The playlist's sources and periods; a source stays enabled while it has an active period. */
public final class MediaSourceList {

    public final Object mediaSourceListInfoRefreshListener;
    public final Map<Object, MediaSourceHolder> mediaSourceByUid = new HashMap<>();
    public final Set<MediaSourceHolder> enabledMediaSourceHolders = new HashSet<>();
    public final Map<MediaSourceHolder, MediaSourceAndListener> childSources = new HashMap<>();
    public final Map<MediaPeriod, MediaSourceHolder> mediaSourceByMediaPeriod = new IdentityHashMap<>();

    public MediaSourceList(Object mediaSourceListInfoRefreshListener) {
        this.mediaSourceListInfoRefreshListener = mediaSourceListInfoRefreshListener;
    }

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

    public void releasePeriod(MediaPeriod mediaPeriod) {
        MediaSourceHolder holder = mediaSourceByMediaPeriod.remove(mediaPeriod);
        Assertions.checkState(holder != null);
        holder.mediaSource.releasePeriod(mediaPeriod);
        // ExoPlayer removes just this period's id from the holder's active ids, while this stub
        // clears them only once the holder has no period left.
        if (!mediaSourceByMediaPeriod.containsValue(holder)) {
            holder.activeIds.clear();
        }
        // ExoPlayer then also releases the child source of a holder removed from the playlist,
        // while this stub never does.
        disableUnusedMediaSources();
    }

    public static final class MediaSourceHolder implements app.playback.UidFormatHolder {
        public final MediaSource mediaSource;
        public final Object uid;
        public final List<MediaSource.MediaPeriodId> activeIds = new ArrayList<>();

        public MediaSourceHolder(MediaSource mediaSource, Object uid) {
            this.mediaSource = mediaSource;
            this.uid = uid;
        }

        public Object getUid() {
            return uid;
        }

        public Timeline getFormat() {
            return mediaSource.getTimeline();
        }
    }

    public static final class MediaSourceAndListener {
        public final MediaSource mediaSource;
        public final MediaSource.MediaSourceCaller caller;

        public MediaSourceAndListener(MediaSource mediaSource, MediaSource.MediaSourceCaller caller) {
            this.mediaSource = mediaSource;
            this.caller = caller;
        }
    }
}
