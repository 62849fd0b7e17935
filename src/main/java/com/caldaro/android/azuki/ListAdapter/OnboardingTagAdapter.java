/*
 * Lists onboarding tags in a RecyclerView, binding each tag item together with a selectable flag
 * and giving every holder the same click listener.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.OnboardingTagViewHolder;
import com.caldaro.android.Azuki.View.TagListViewItem;

import java.util.ArrayList;

public class OnboardingTagAdapter extends RecyclerView.Adapter<OnboardingTagViewHolder> {
    private ArrayList<TagListViewItem.TagListViewItemForOnboarding> items;
    private OnboardingTagViewHolder.TagItemClickListener listener;
    /**
     * Starts true and nothing in this class changes it, so every row is bound as selectable.
     */
    private boolean selectable = true;

    public OnboardingTagAdapter(ArrayList<TagListViewItem.TagListViewItemForOnboarding> items, OnboardingTagViewHolder.TagItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull OnboardingTagViewHolder holder, int position) {
        // The flag is passed on every bind, so recycled holders receive it again.
        holder.bind(this.items.get(position), this.selectable);
    }

    @Override
    public OnboardingTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_onboarding_tag, parent, false);
        return new OnboardingTagViewHolder(view, this.listener);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
