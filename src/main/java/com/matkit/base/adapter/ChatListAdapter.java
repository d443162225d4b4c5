/*
 * Binds each message string to a text row. Every row holder keeps the adapter, so a long press can
 * look up the message at the row's current position and copy it. The message list is held as
 * given, not copied.
 */
package com.matkit.base.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.R;
import app.handlers.MultiActionRunnable2;

/** Chat messages; a long press copies one. */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {
    /**
     * The caller's list; changes made to it outside show up only after the adapter is notified.
     */
    private final List<String> messages;

    public ChatListAdapter(List<String> messages) {
        this.messages = messages;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(this, TextHolder.inflate(parent, R.layout.item_text));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.row.text.setText(messages.get(position));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /** One message row. */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        final ChatListAdapter adapter;
        final TextHolder row;

        ViewHolder(ChatListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            row = new TextHolder(view);
            // The long press only posts a MultiActionRunnable2 to the row's queue. The listener
            // returns post's result, so the press counts as handled whenever the post is queued.
            view.setOnLongClickListener(v -> v.post(new MultiActionRunnable2(this, v, 1)));
        }

        @Override
        public boolean onLongClick(View view) {
            // Copies the message at the holder's current position under the clip label "message",
            // then confirms with a short toast. Returning true marks the press as consumed.
            Context context = view.getContext();
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("message", adapter.messages.get(getAdapterPosition())));
            Toast.makeText(context, R.string.chat_message_copied, Toast.LENGTH_SHORT).show();
            return true;
        }
    }
}
