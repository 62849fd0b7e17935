package com.caldaro.android.Azuki.View;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the home screen's view holders: each binds one kind of home item.
 */
public abstract class HomeItemViewHolder<T> extends RecyclerView.ViewHolder {

    public HomeItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);
}
