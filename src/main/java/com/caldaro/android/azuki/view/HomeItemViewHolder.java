/*
 * Gives each home view holder its item view's context once at construction, and requires a typed
 * bind for its item.
 */
package com.caldaro.android.Azuki.View;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the home screen's view holders: each binds one kind of home item.
 */
public abstract class HomeItemViewHolder<T> extends RecyclerView.ViewHolder {

    protected final Context context;

    public HomeItemViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    public abstract void bind(T item);
}
