package com.matkit.base.activity;

import android.os.Bundle;
import android.widget.ImageButton;

import com.google.android.exoplayer2.p_2;
import com.google.android.exoplayer2.w_2;

import app.R;
import app.handlers.ActionClickListener;
import app.handlers.ControlClickListener;
import app.handlers.MultiActionAddressClickListener;
import app.playback.PlayerBuilder;

/** Full-screen product video with play/pause, 10-second skips and close. */
public class VideoFullscreenActivity extends MatkitBaseActivity {

    private w_2 player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        player = new w_2(new PlayerBuilder(this));
        p_2 video = new p_2(getIntent().getStringExtra("url"));
        video.endPositionMs = getIntent().getLongExtra("duration", w_2.TIME_UNSET);
        player.setMediaItem(video);
        player.Y(getIntent().getLongExtra("position", 0L));
        player.prepare();
        player.setPlayWhenReady(true);
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        // The button shows what a tap does: pause while playing, play while paused.
        findViewById(R.id.playButton).setOnClickListener(v -> {
            player.setPlayWhenReady(!player.state.playWhenReady);
            ((ImageButton) v).setImageResource(player.state.playWhenReady ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        });
        findViewById(R.id.rewindButton).setOnClickListener(new ControlClickListener(this, 2));
        findViewById(R.id.controlRewindButton).setOnClickListener(new ActionClickListener(player, 4));
        findViewById(R.id.forwardButton).setOnClickListener(new MultiActionAddressClickListener(player, 2));
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }

    public w_2 player() {
        return player;
    }
}
