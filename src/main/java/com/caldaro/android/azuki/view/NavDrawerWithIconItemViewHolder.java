/*
 * Fills a navigation drawer row with a title and an icon glyph drawn from a
 * NavDrawerMenuItemWithIcon that arrives packed in a Bundle. The constructor looks up the two text
 * views once, and bindItem writes into whichever of them exist. Missing or wrongly typed bundle
 * data makes bindItem return without touching the row.
 */
package com.caldaro.android.Azuki.View;

import timber.log.Timber;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.utils.Typeface;
import com.caldaro.android.Azuki.View.Model.NavDrawerMenuItemWithIcon;

public class NavDrawerWithIconItemViewHolder extends NavDrawerItemViewHolder {

    private TextView titleView;
    private TextView iconView;

    /**
     * Either view can be absent from the inflated layout; its field then stays null, and bindItem
     * checks for that before writing.
     */
    public NavDrawerWithIconItemViewHolder(View v) {
        super(v);
        View headerView = v.findViewById(R.id.menu_text_view);
        if (headerView != null) {
            titleView = (TextView) headerView;
        }
        View iconViewView = v.findViewById(R.id.icon_view);
        if (iconViewView != null) {
            iconView = (TextView) iconViewView;
        }
    }

    @Override
    public void bindItem(Bundle item) {

        NavDrawerMenuItemWithIcon menuItem = null;
        // The item must be stored under the key "ITEM"; a missing key yields null, and the method
        // returns at the null check below.
        Parcelable parcel = item.getParcelable("ITEM");
        if (parcel != null) {
            try {
                // If the stored Parcelable is some other type, the cast throws, the error is
                // logged, and the row keeps its old content.
                menuItem = (NavDrawerMenuItemWithIcon) parcel;
            } catch (Exception ex) {
                Timber.e(ex, "NavDrawerWithIconItemViewHolder can't get the item from bundle.");
                return;
            }
        }

        if (menuItem == null) {
            return;
        }

        String title = menuItem.getText();
        // A null or empty title leaves whatever text the view already held, so a reused row can
        // still show its previous title.
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        String icon = menuItem.getIconText();
        if (iconView != null && !TextUtils.isEmpty(icon)) {
            iconView.setText(icon);
            // A typeface value of 1 selects the icon font; every other value, 0 included, falls
            // back to the getCaldaro typeface, using the context held by the superclass.
            if (menuItem.getTypeface() == 1) {
                iconView.setTypeface(Typeface.getIconTypeface(context));
            } else {
                iconView.setTypeface(Typeface.getCaldaro(context));
            }
        }
    }
}
