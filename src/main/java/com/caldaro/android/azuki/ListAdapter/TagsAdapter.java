/*
 * Shows an array of Tag objects in a RecyclerView using layout resources given by the caller. When
 * a second, selected layout is given, tags of type 20 use it and all other tags use the normal
 * layout; without one, every tag uses the normal layout. Each view carries the label as its tag.
 * When the adapter is clickable, the hosting Context becomes the click listener if it implements
 * OnTagClickListener. Item ids are the tags' own ids.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.azuki.data.models.Tag;
import com.caldaro.android.Azuki.View.TagViewHolder;

public class TagsAdapter extends RecyclerView.Adapter<TagViewHolder> {

    Tag[] tags;
    String label;
    int layoutResId;
    /**
     * -1 means there is no selected layout, and getItemViewType then always returns 0.
     */
    int selectedLayoutResId;
    boolean clickable;

    public TagsAdapter(Tag[] tags, String label, boolean isClickable, int layoutResId){
        // Passes -1 as the selected layout, so all tags share the one layout.
        this(tags, label, isClickable, layoutResId, -1);
    }

    public TagsAdapter(Tag[] tags, String label, boolean isClickable, int layoutResId, int selectedLayoutResId) {
        this.layoutResId = layoutResId;
        this.selectedLayoutResId = selectedLayoutResId;
        this.tags = tags;
        this.label = label;
        this.clickable = isClickable;
        setHasStableIds(true);
    }

    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagViewHolder(parent, viewType);
    }

    public TagViewHolder createTagViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        // With no selected layout, the view type is not checked and every view uses layoutResId.
        if(selectedLayoutResId == -1) {
            view = inflater.inflate(layoutResId, parent, false);
        } else {
            if(viewType == 1) {
                view = inflater.inflate(selectedLayoutResId, parent, false);
            } else {
                view = inflater.inflate(layoutResId, parent, false);
            }
        }
        // The label is set both as the view's tag and passed to the holder.
        view.setTag(label);
        TagViewHolder.OnTagClickListener listener = null;
        if (clickable) {
            // A Context that does not implement the listener leaves the holder with a null
            // listener instead of failing. A non-clickable adapter always passes null.
            try {
                listener = (TagViewHolder.OnTagClickListener)context;
            } catch (ClassCastException ex) {
            }
        }
        return new TagViewHolder(view, label, listener);
    }

    public void onBindViewHolder(TagViewHolder holder, int position) {
        bindTagViewHolder(holder, position);
    }

    public void bindTagViewHolder(TagViewHolder holder, int position) {
        Tag tag = tags[position];
        holder.bind(tag);
    }

    public int getItemViewType(int position) {
        // Example: with a selected layout set, a tag of type 20 gives 1 and a tag of type 3 gives
        // 0.
        if(selectedLayoutResId != -1 && tags[position].getType() == 20) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Tag ids must be unique within the array, because stable ids are on.
        return tags[position].getId();
    }

    @Override
    public int getItemCount() {
        return tags.length;
    }
}
