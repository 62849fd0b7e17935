/*
 * Displays a list separator row by writing the separator's toString() into the standard
 * android.R.id.text1 view, if the inflated layout has one.
 */
package com.caldaro.android.azuki.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.view.model.Separator;

public class SeparatorViewHolder extends RecyclerView.ViewHolder {
    TextView titleView;

    public SeparatorViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(android.R.id.text1);
    }

    public void bind(Separator separator) {
        // When the layout has no text1 view, the lookup leaves titleView null and binding does
        // nothing.
        if (titleView != null) {
            titleView.setText(separator.toString());
        }
    }
}
