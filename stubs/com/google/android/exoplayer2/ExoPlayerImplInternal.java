// Stand-in for ExoPlayer: ExoPlayerImplInternal, the player's playback-thread loop.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The playback thread's message loop; here it counts and runs the playlist refreshes. */
public final class ExoPlayerImplInternal implements Handler.Callback {

    public static final int MSG_PLAYLIST_UPDATE_REQUESTED = 22;

    public final Handler handler;
    public final Runnable playlistUpdate;
    public int playlistUpdateRequests;

    public ExoPlayerImplInternal(Looper playbackLooper, Runnable playlistUpdate) {
        handler = new Handler(playbackLooper, this);
        this.playlistUpdate = playlistUpdate;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == MSG_PLAYLIST_UPDATE_REQUESTED) {
            playlistUpdateRequests++;
            playlistUpdate.run();
            return true;
        }
        return false;
    }
}
