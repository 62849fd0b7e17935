/*
 * Base for navigation drawer rows. It keeps the item view's Context for subclasses and has each
 * subclass bind itself from a Bundle of arguments.
 */
package com.caldaro.android.Azuki.View;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class NavDrawerItemViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    public NavDrawerItemViewHolder(View view) {
        super(view);
        this.context = view.getContext();
    }

    /**
     * Each subclass picks the keys it reads from args, such as "ITEM" and "USER".
     */
    public abstract void bindItem(Bundle args);
}
