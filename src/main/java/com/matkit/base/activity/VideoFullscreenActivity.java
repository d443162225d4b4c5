package com.matkit.base.activity;

import android.os.Bundle;

import com.google.android.exoplayer2.w_2;

import app.R;
import app.handlers.ControlClickListener;
import app.handlers.MultiActionAddressClickListener;

/** Full-screen video with 10-second skip buttons. */
public class VideoFullscreenActivity extends MatkitBaseActivity {

    private final w_2 player = new w_2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        player.durationMs = getIntent().getLongExtra("duration", w_2.TIME_UNSET);
        player.Y(getIntent().getLongExtra("position", 0L));
        findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.rewindButton).setOnClickListener(new ControlClickListener(this, 2));
        findViewById(R.id.forwardButton).setOnClickListener(new MultiActionAddressClickListener(player, 2));
    }

    public w_2 player() {
        return player;
    }
}
