/*
 * Shows message threads in a RecyclerView with a single layout. Each holder is created with the
 * hosting Context as its click listener, and binding passes the thread at the position to its
 * holder. A thread's item id is the id of its last message.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.Model.MessageThread;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.ThreadViewHolder;

import java.util.ArrayList;

public class ThreadsAdapter extends RecyclerView.Adapter<ThreadViewHolder> {
    /**
     * Stored by reference, so a caller that changes this list has to notify the adapter.
     */
    ArrayList<MessageThread> threads;

    public ThreadsAdapter() {
        this(new ArrayList<MessageThread>());
    }

    public ThreadsAdapter(ArrayList<MessageThread> threads) {
        setHasStableIds(true);
        this.threads = threads;
    }

    @Override
    public ThreadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createThreadViewHolder(parent, viewType);
    }

    public ThreadViewHolder createThreadViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_thread, parent, false);
        ThreadViewHolder holder = new ThreadViewHolder(view);
        try {
            // The Context must implement ThreadViewHolder.OnItemClickListener. Otherwise the first
            // holder creation, not the adapter constructor, throws a ClassCastException that names
            // the Context.
            holder.setOnItemClickListener((ThreadViewHolder.OnItemClickListener)context);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ThreadViewHolder.OnItemClickListener");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ThreadViewHolder holder, int position) {
        bindThreadViewHolder(holder, position);
    }

    public void bindThreadViewHolder(ThreadViewHolder holder, int position) {
        MessageThread thread = threads.get(position);
        holder.bind(thread);
    }

    @Override
    public int getItemViewType(int position) {
        // Only one layout exists, so every position reports type 0.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        MessageThread thread = threads.get(position);
        // The id depends on the last message, so after a new message arrives RecyclerView sees the
        // thread as a different item rather than the same item updated.
        return thread.getLastMessageId();
    }

    @Override
    public int getItemCount() {
        return threads.size();
    }
}
