package com.matkit.base.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's screens. */
public class MatkitBaseActivity extends AppCompatActivity {

    public static int instanceCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instanceCount++;
    }
}
