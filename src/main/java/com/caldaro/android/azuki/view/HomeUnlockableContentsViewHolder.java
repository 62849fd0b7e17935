/*
 * Binds a row of unlockable contents by setting a new HorizontalUnlockableContentsAdapter over the
 * item's array on the inherited horizontal RecyclerView each time bind runs.
 */
package com.caldaro.android.Azuki.View;

import android.view.View;

import com.caldaro.android.Azuki.ListAdapter.HorizontalUnlockableContentsAdapter;
import com.caldaro.android.Azuki.Model.UnlockableContent;
import com.caldaro.android.Azuki.View.Model.HomeUnlockableContents;

public class HomeUnlockableContentsViewHolder extends HorizontalHomeItemsViewHolder<HomeUnlockableContents> {

    public HomeUnlockableContentsViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(HomeUnlockableContents homeItem) {
        UnlockableContent[] unlockableContents = homeItem.getUnlockableContents();

        this.recyclerView.setAdapter(new HorizontalUnlockableContentsAdapter(unlockableContents));
    }
}
