/*
 * Home list holder whose bind does nothing, so the row shows only its inflated layout.
 */
package com.caldaro.android.azuki.view;

import android.view.View;

import com.caldaro.android.Azuki.View.HomeItemViewHolder;
import com.caldaro.android.Azuki.View.Model.HomeItem;

/**
 * View holder that does nothing.
 */
public class NullViewHolder extends HomeItemViewHolder<HomeItem> {

    public NullViewHolder(View v) {
        super(v);
    }

    @Override
    public void bind(HomeItem item) {

    }

}
