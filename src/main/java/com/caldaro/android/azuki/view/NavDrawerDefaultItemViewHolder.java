/*
 * Binds a plain navigation drawer entry from a Bundle: it reads the entry under "ITEM", casts it
 * to NavDrawerMenuItemDefault and puts its text into the title view. A failed cast is logged and
 * the bind stops. A missing item or empty text leaves the title unchanged.
 */
package com.caldaro.android.Azuki.View;

import timber.log.Timber;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.Model.NavDrawerMenuItemDefault;

public class NavDrawerDefaultItemViewHolder extends NavDrawerItemViewHolder {

    private TextView titleText;

    public NavDrawerDefaultItemViewHolder(View view) {
        super(view);

        View v = view.findViewById(R.id.title_text);
        if (v != null) {
            this.titleText = (TextView) v;
        }
    }

    @Override
    public void bindItem(Bundle args) {
        NavDrawerMenuItemDefault navItem = null;
        Parcelable item = args.getParcelable("ITEM");
        // The cast is inside the try, so a Parcelable of another type under "ITEM" throws a
        // ClassCastException that is logged with Timber and doesn't escape bindItem.
        try {
            if (item != null) {
                navItem = (NavDrawerMenuItemDefault) item;
            }
        } catch (Exception e) {
            Timber.e(e, "NavDrawerDefaultItemViewHolder can't get the item from bundle.");
            return;
        }

        if (navItem == null) {
            return;
        }

        String name = navItem.getText();
        if (this.titleText != null && !TextUtils.isEmpty(name)) {
            this.titleText.setText(name);
        }
    }
}
