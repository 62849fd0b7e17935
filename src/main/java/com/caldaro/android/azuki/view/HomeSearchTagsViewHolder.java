/*
 * Binds a home item's tags into a vertical RecyclerView through a TagsAdapter, passing the item's
 * country code along with the tags. The same country code is stored as the tag of both the item
 * view and the list, so it can be read back from either view.
 */
package com.caldaro.android.Azuki.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.caldaro.android.Azuki.ListAdapter.TagsAdapter;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.view.WrappingLayoutManager;
import com.caldaro.android.Azuki.View.Model.HomeSearchTags;

public class HomeSearchTagsViewHolder extends HomeItemViewHolder<HomeSearchTags> {

    private RecyclerView tagList;

    public HomeSearchTagsViewHolder(View view) {
        super(view);

        View v = view.findViewById(R.id.tag_list);
        if (v != null) {
            this.tagList = (RecyclerView) v;
        }
    }

    @Override
    public void bind(HomeSearchTags homeItem) {
        // Without a tag_list view nothing is bound, not even the item view's tag.
        if (this.tagList != null) {
            // Tag the item view with the country code
            this.itemView.setTag(homeItem.getCountryIso2Code());

            // A new layout manager and adapter are set on each bind, so the list is built from the
            // current item and nothing carries over from the last one.
            WrappingLayoutManager layoutManager = new WrappingLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
            this.tagList.setLayoutManager(layoutManager);
            this.tagList.setAdapter(new TagsAdapter(homeItem.getTags(), homeItem.getCountryIso2Code(), true, R.layout.tag_holder_list_item_horizontal_divided));

            this.tagList.setTag(homeItem.getCountryIso2Code());
        }
    }
}
