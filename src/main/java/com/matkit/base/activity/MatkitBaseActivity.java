package com.matkit.base.activity;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/** Base of the app's screens. */
public class MatkitBaseActivity extends AppCompatActivity {

    /** True for a screen with @Subscribe methods: it is on the event bus while it is started. */
    protected boolean subscribes() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (subscribes()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        if (subscribes()) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }
}
