/*
 * Lowers one ticket row's quantity when the minus button is tapped, writing the result back
 * through the shared CheckoutTicketsViewHolder. The button's tag holds "min:max", and only the min
 * part is read here. The write changes the quantity text, which any attached TextWatcher then
 * sees.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.view.View;

class CheckoutTicketsListAdapter$MinusButtonClickListener implements View.OnClickListener {

    CheckoutTicketsListAdapter$MinusButtonClickListener(CheckoutTicketsListAdapter adapter, CheckoutTicketsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    ////////// public View.OnClickListener concrete interface

    @Override
    public void onClick(View v) {
        // Same rule as the minus area: one step down, falling to 0 below the minimum and never
        // going negative. An unreadable tag changes nothing.
        int quantity = this.holder.getQuantity();

        --quantity;
        try {
            // A tag with other than two parts skips the minimum check. That leaves a plain
            // decrement floored at 0.
            String tag[] = ((String)v.getTag()).split(":");
            if (tag.length == 2) {
                int minQty = Integer.parseInt(tag[0]);
                if (quantity < minQty) {
                    quantity = 0;
                }
            }
        }
        catch (Exception e) {
            return;
        }

        // Floors the result at 0, so quantity 0 stays 0 instead of becoming -1.
        if (quantity < 0) {
            quantity = 0;
        }

        this.holder.setQuantity(quantity);
    }


    final CheckoutTicketsListAdapter adapter;
    final CheckoutTicketsViewHolder holder;
}
