/*
 * Fills a card's nested tag list with a vertical WrappingLayoutManager and a TagsAdapter built
 * from the given tags and source.
 */
package com.caldaro.android.Azuki.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.caldaro.android.Azuki.ListAdapter.TagsAdapter;
import com.caldaro.android.azuki.data.models.Tag;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.view.WrappingLayoutManager;

public class TagsCardViewHolder extends RecyclerView.ViewHolder {

    private RecyclerView tagsList;

    public TagsCardViewHolder(View v) {
        super(v);

        View view = v.findViewById(R.id.tags_list);
        if (view != null) {
            tagsList = (RecyclerView) view;
        }
    }

    /**
     * Each call installs a new layout manager and adapter, replacing those from a previous bind.
     * If the layout has no tags_list view, nothing happens.
     */
    public void bindTags(Tag[] tags, String source) {

        if (tagsList != null) {
            RecyclerView.LayoutManager layoutManager = new WrappingLayoutManager(itemView.getContext(),
                    LinearLayoutManager.VERTICAL, false);
            tagsList.setLayoutManager(layoutManager);

            RecyclerView.Adapter adapter = new TagsAdapter(tags, source, true, R.layout.tag_show_all_view_holder);
            tagsList.setAdapter(adapter);
        }
    }
}
