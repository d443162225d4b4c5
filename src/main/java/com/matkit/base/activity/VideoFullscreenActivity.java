/*
 * Plays the video named by the "url" extra in full screen, and playback starts as soon as the
 * player is ready. One player is built in onCreate and shared by every button listener, and
 * player() also exposes it. The player lives as long as the activity and is released in onDestroy,
 * so it must not be used after that.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.widget.ImageButton;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

import app.R;
import app.handlers.ActionClickListener;
import app.handlers.ControlClickListener;
import app.handlers.MultiActionAddressClickListener;
import app.playback.PlayerBuilder;

/** Full-screen product video with play/pause, 10-second skips and close. */
public class VideoFullscreenActivity extends MatkitBaseActivity {

    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        player = new SimpleExoPlayer(new PlayerBuilder(this));
        MediaItem video = new MediaItem(getIntent().getStringExtra("url"));
        // The "duration" extra caps the end of playback. If the extra is missing, TIME_UNSET
        // leaves the end open, so the video plays to its natural end.
        video.endPositionMs = getIntent().getLongExtra("duration", SimpleExoPlayer.TIME_UNSET);
        player.setMediaItem(video);
        player.Y(getIntent().getLongExtra("position", 0L));
        player.prepare();
        // Playback starts once preparation finishes, without a tap.
        player.setPlayWhenReady(true);
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        // The button shows what a tap does: pause while playing, play while paused.
        findViewById(R.id.playButton).setOnClickListener(v -> {
            // Both the flip and the icon read player.state, so the icon follows the state that was
            // just set.
            player.setPlayWhenReady(!player.state.playWhenReady);
            ((ImageButton) v).setImageResource(player.state.playWhenReady ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        });
        findViewById(R.id.rewindButton).setOnClickListener(new ControlClickListener(this, 2));
        findViewById(R.id.controlRewindButton).setOnClickListener(new ActionClickListener(player, 4));
        findViewById(R.id.forwardButton).setOnClickListener(new MultiActionAddressClickListener(player, 2));
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, so its decoders and buffers go with the
        // screen.
        player.release();
        super.onDestroy();
    }

    public SimpleExoPlayer player() {
        return player;
    }
}
