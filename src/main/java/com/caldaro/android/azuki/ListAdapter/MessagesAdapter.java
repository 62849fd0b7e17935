/*
 * Binds a list of Message objects to RecyclerView rows built from item_message, one
 * MessageViewHolder per row. Click handling is set once per holder when it is created, not on each
 * bind. The parent's context becomes the listener when it implements
 * MessageViewHolder.OnItemClickListener.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.Model.Message;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.MessageViewHolder;

import java.util.ArrayList;

/**
 * The messages of one thread (MessagesActivity), one row each; taps go to the hosting context,
 * which implements MessageViewHolder.OnItemClickListener, as ThreadsAdapter does for threads.
 */
public class MessagesAdapter extends RecyclerView.Adapter<MessageViewHolder> {
    /**
     * Must not be null, because getItemCount calls size on it. The list is held by reference.
     */
    ArrayList<Message> messages;

    public MessagesAdapter(ArrayList<Message> messages) {
        this.messages = messages;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        MessageViewHolder holder = new MessageViewHolder(view);
        // If the context does not implement the interface, taps are simply not handled and no
        // error is raised.
        if (context instanceof MessageViewHolder.OnItemClickListener) {
            holder.setOnItemClickListener((MessageViewHolder.OnItemClickListener) context);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.bind(messages.get(position));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
