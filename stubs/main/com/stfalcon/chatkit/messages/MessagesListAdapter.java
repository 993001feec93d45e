/*
 * Keeps the messages newest first and binds each one to a single row of avatar, text and time,
 * whereas the library also inserts date headers between days and uses separate incoming and
 * outgoing layouts.
 */
package com.stfalcon.chatkit.messages;

import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for ChatKit (not served by any registry): the messages it is given, newest first (the
 * list shows them bottom up). The sender's own messages (author id senderId) sit on the right;
 * the others on the left with their author's avatar, which the image loader fills.
 */
public class MessagesListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MessagesListAdapter.MessageHolder> {

    private final String senderId;
    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    private RecyclerView list;

    public MessagesListAdapter(String senderId, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.imageLoader = imageLoader;
    }

    /** A new message at the start (the bottom of the list), scrolled to when asked. */
    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && list != null) {
            list.scrollToPosition(0);
        }
    }

    /** Older messages after those held; reverse when they come oldest first. */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        List<MESSAGE> added = new ArrayList<>(messages);
        if (reverse) {
            java.util.Collections.reverse(added);
        }
        int start = items.size();
        items.addAll(added);
        notifyItemRangeInserted(start, added.size());
    }

    /** Removes the messages with the id. */
    public void deleteById(String id) {
        for (Iterator<MESSAGE> it = items.iterator(); it.hasNext(); ) {
            if (id.equals(it.next().getId())) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        list = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        ImageView avatar = new ImageView(parent.getContext());
        avatar.setLayoutParams(new LinearLayout.LayoutParams(pad * 4, pad * 4));
        LinearLayout bubble = new LinearLayout(parent.getContext());
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setPadding(pad, 0, pad, 0);
        TextView text = new TextView(parent.getContext());
        TextView time = new TextView(parent.getContext());
        bubble.addView(text);
        bubble.addView(time);
        row.addView(avatar);
        row.addView(bubble);
        return new MessageHolder(row, avatar, text, time);
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        MESSAGE message = items.get(position);
        IUser user = message.getUser();
        boolean outgoing = user != null && senderId.equals(user.getId());
        ((LinearLayout) holder.itemView).setGravity(outgoing ? Gravity.END : Gravity.START);
        holder.text.setText(message.getText());
        holder.time.setText(message.getCreatedAt() != null ? DateFormat.format("HH:mm", message.getCreatedAt()) : "");
        // The avatar loads whenever an incoming author has a non-null url; the library also hides
        // it when the image loader is null or the url is empty.
        if (outgoing || user == null || user.getAvatar() == null) {
            holder.avatar.setVisibility(android.view.View.GONE);
        } else {
            holder.avatar.setVisibility(android.view.View.VISIBLE);
            imageLoader.loadImage(holder.avatar, user.getAvatar());
        }
    }

    /** One message's row: avatar, text and time. */
    public static class MessageHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView text, time;

        MessageHolder(LinearLayout row, ImageView avatar, TextView text, TextView time) {
            super(row);
            this.avatar = avatar;
            this.text = text;
            this.time = time;
        }
    }
}
