/*
 * Shows unlockable contents in a RecyclerView with a single layout, binding the content at each
 * position to its holder. Item ids are the hashCode of each content's id value, not the id itself.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.Model.UnlockableContent;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.UnlockableContentViewHolder;

import java.util.ArrayList;

public class UnlockableContentsAdapter extends RecyclerView.Adapter<UnlockableContentViewHolder> {
    /**
     * Stored by reference, so a caller that changes this list has to notify the adapter.
     */
    ArrayList<UnlockableContent> contents;

    public UnlockableContentsAdapter() {
        this(new ArrayList<UnlockableContent>());
    }

    public UnlockableContentsAdapter(ArrayList<UnlockableContent> contents) {
        this.contents = contents;
        setHasStableIds(true);
    }

    public UnlockableContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUnlockableContentViewHolder(parent, viewType);
    }

    public UnlockableContentViewHolder createUnlockableContentViewHolder(ViewGroup parent, int spanIdx) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_unlockable_content, parent, false);
        return new UnlockableContentViewHolder(view);
    }

    public void onBindViewHolder(UnlockableContentViewHolder holder, int position) {
        bindUnlockableContentViewHolder(holder, position);
    }

    public void bindUnlockableContentViewHolder(UnlockableContentViewHolder holder, int position) {
        UnlockableContent unlockableContent = contents.get(position);
        holder.bind(unlockableContent);
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one layout, so every position reports the same type.
        return 0;
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    @Override
    public long getItemId(int position) {
        // hashCode maps each id to an int, so two different contents can end up with the same item
        // id. A null list gives 0.
        return (contents != null && contents.size() >= position)?contents.get(position).getId().hashCode():0;
    }
}
