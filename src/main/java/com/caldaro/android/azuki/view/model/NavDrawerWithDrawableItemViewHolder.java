/*
 * Binds a NavDrawerMenuItemWithDrawable taken from a Bundle to a drawer row's text and image
 * views. The constructor looks up the two child views once. bindItem later fills them, skipping
 * any view that is absent and any value that is empty.
 */
package com.caldaro.android.Azuki.View.Model;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.NavDrawerItemViewHolder;

import timber.log.Timber;

public class NavDrawerWithDrawableItemViewHolder extends NavDrawerItemViewHolder {
    private ImageView iconView;
    private TextView textView;

    public NavDrawerWithDrawableItemViewHolder(View itemView) {
        super(itemView);
        // Either view may be missing from the layout, which leaves its field null, so bindItem
        // checks both before using them.
        View textChild = itemView.findViewById(R.id.text_view);
        if (textChild != null) {
            this.textView = (TextView) textChild;
        }
        View iconChild = itemView.findViewById(R.id.icon_view);
        if (iconChild != null) {
            this.iconView = (ImageView) iconChild;
        }
    }

    @Override
    public void bindItem(Bundle extras) {
        // The item is read under the key "ITEM". If the entry is missing, drawableItem stays null
        // and the row is left unchanged.
        Parcelable itemParcelable = extras.getParcelable("ITEM");
        NavDrawerMenuItemWithDrawable drawableItem = null;
        if (itemParcelable != null) {
            try {
                // An item of another type fails this cast, and the error is logged and the row is
                // left untouched.
                drawableItem = (NavDrawerMenuItemWithDrawable) itemParcelable;
            } catch (Exception e) {
                Timber.e(e, "NavDrawerWithDrawableItemViewHolder can't get the item from bundle.");
                return;
            }
        }
        if (drawableItem != null) {
            String text = drawableItem.getText();
            if (this.textView != null && !TextUtils.isEmpty(text)) {
                this.textView.setText(text);
            }
            int iconId = drawableItem.getIconId();
            // Resource id 0 is never a valid drawable, so it is treated as meaning no icon.
            if (this.iconView != null && iconId != 0) {
                this.iconView.setImageDrawable(this.context.getResources().getDrawable(iconId));
            }
        }
    }
}
