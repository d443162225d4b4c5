package com.matkit.base.activity.chat;

import android.os.Bundle;

import com.matkit.base.activity.MatkitBaseActivity;

import app.R;
import app.handlers.MenuClickListener;

/** List of chat conversations; the back button closes it. */
public class ChatListScreen extends MatkitBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        findViewById(R.id.backButton).setOnClickListener(new MenuClickListener(this, 2));
    }
}
