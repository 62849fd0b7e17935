/*
 * Adapts a fixed array of UnlockableContent to a RecyclerView. Each row is inflated from
 * item_unlockable_content and bound through a HomeUnlockableContent wrapper.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.Model.UnlockableContent;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.HomeUnlockableContentViewHolder;
import com.caldaro.android.Azuki.View.Model.HomeUnlockableContent;

/**
 * The home feed's sideways row of unlocked contents (View.HomeUnlockableContentsViewHolder): one
 * HomeUnlockableContentViewHolder per content, in the given order.
 */
public class HorizontalUnlockableContentsAdapter extends RecyclerView.Adapter<HomeUnlockableContentViewHolder> {

    /**
     * Held by reference and never copied here. Changes to the array show only after the adapter is
     * notified.
     */
    private final UnlockableContent[] contents;

    public HorizontalUnlockableContentsAdapter(UnlockableContent[] contents) {
        this.contents = contents;
    }

    @Override
    public HomeUnlockableContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unlockable_content, parent, false);
        return new HomeUnlockableContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeUnlockableContentViewHolder holder, int position) {
        // A new wrapper is built on every bind, so a recycled holder always shows the content at
        // its current position.
        holder.bind(new HomeUnlockableContent(contents[position]));
    }

    @Override
    public int getItemCount() {
        // A null array shows an empty list. onBindViewHolder is then never called, so it needs no
        // null check of its own.
        return contents == null ? 0 : contents.length;
    }
}
