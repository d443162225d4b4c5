// Stand-in for ExoPlayer: ExoPlayerImplInternal, the player's playback-thread loop.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The playback thread's message loop; here it counts the playlist refreshes it is asked for. */
public final class ExoPlayerImplInternal implements Handler.Callback {

    public static final int MSG_PLAYLIST_UPDATE_REQUESTED = 22;

    public final Handler handler;
    public int playlistUpdateRequests;

    public ExoPlayerImplInternal(Looper playbackLooper) {
        handler = new Handler(playbackLooper, this);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == MSG_PLAYLIST_UPDATE_REQUESTED) {
            playlistUpdateRequests++;
            return true;
        }
        return false;
    }
}
