/*
 * Lists the strings from the "messages" extra in a RecyclerView built in code and added to the
 * shared screen layout's content container. Row behaviour, including copy on long press, comes
 * from ChatListAdapter.
 */
package com.matkit.base.activity.chat;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.adapter.ChatListAdapter;

import java.util.ArrayList;

import app.R;
import app.handlers.MenuClickListener;

/** Chat messages (extra "messages"); a long press copies one, the back button closes the screen. */
public class ChatListScreen extends MatkitBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        findViewById(R.id.backButton).setOnClickListener(new MenuClickListener(this, 2));
        ArrayList<String> messages = getIntent().getStringArrayListExtra("messages");
        // A RecyclerView lays out no rows until it has a layout manager, so one is set before the
        // adapter.
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // A screen started without the extra shows an empty list instead of failing on a null
        // list.
        list.setAdapter(new ChatListAdapter(messages != null ? messages : new ArrayList<>()));
        ((ViewGroup) findViewById(R.id.content)).addView(list);
    }
}
