// Stand-in for ExoPlayer: MediaItem, one entry of a playlist.
package com.google.android.exoplayer2;

/** A playlist entry: media id, video MIME type, clip end (unset: whole file), metadata, DRM scheme and offline keys. */
public final class MediaItem implements Bundleable {

    public static final Bundleable.Creator<MediaItem> l =
            bundle -> new MediaItem(bundle.getString(Integer.toString(0, Character.MAX_RADIX), ""));

    public final String mediaId;
    public String mimeType = "video/avc";
    public long endPositionMs = -9223372036854775807L;
    public MediaMetadata mediaMetadata = new MediaMetadata();
    public java.util.UUID drmScheme;
    public byte[] keySetId;

    public MediaItem(String mediaId) {
        this.mediaId = mediaId;
    }
}
