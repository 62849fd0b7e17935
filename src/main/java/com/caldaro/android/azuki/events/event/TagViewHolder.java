/*
 * Binds one Tag to a text view in a RecyclerView row and reports clicks as the tag plus the group
 * name given at construction. bind also picks the text style from the tag's type;
 * bindWithSelection sets the same text, view tag and click handling but leaves the style
 * unchanged.
 */
package com.caldaro.android.azuki.events.event;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.Tag;

public class TagViewHolder extends RecyclerView.ViewHolder {

    TextView tagView;

    private String tagGroup;
    private OnTagClickListener clickListener;

    public interface OnTagClickListener {
        void onTagClick(Tag tag, String group);
    }

    public TagViewHolder(View itemView, String tagGroup, OnTagClickListener clickListener) {
        super(itemView);
        this.clickListener = clickListener;
        this.tagGroup = tagGroup;
        View v = itemView.findViewById(R.id.tv_tag);
        // tagView stays null when the row has no view with this id.
        if (v != null) {
            tagView = (TextView) v;
        }
    }

    public void bind(final Tag tag) {
        tagView.setText(tag.getTag());
        // Types 20 and 30 are bold and every other type is normal; both branches set a style
        // because a recycled row may still carry the style of an earlier tag.
        if (tag.getType() == 30 || tag.getType() == 20) {
            tagView.setTypeface(tagView.getTypeface(), Typeface.BOLD);
        } else {
            tagView.setTypeface(tagView.getTypeface(), Typeface.NORMAL);
        }
        tagView.setTag(tag.getId());
        // A new listener on each bind captures the current tag, so a recycled row reports the tag
        // it now shows; with a null listener, clicks do nothing.
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onTagClick(tag, tagGroup);
                }
            }
        });
    }

    public void bindWithSelection(final Tag tag, final Tag selected) {
        tagView.setText(tag.getTag());
        tagView.setTag(tag.getId());
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onTagClick(tag, tagGroup);
                }
            }
        });
    }
}
