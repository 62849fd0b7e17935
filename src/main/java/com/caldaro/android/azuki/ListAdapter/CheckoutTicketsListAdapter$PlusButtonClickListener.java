/*
 * Raises a ticket row's quantity when the plus button is tapped. Both parts of the button's
 * "min:max" tag are used: the minimum is a jump target and the maximum is a ceiling. An accepted
 * value is written to the quantity text through the shared view holder.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.view.View;

class CheckoutTicketsListAdapter$PlusButtonClickListener implements View.OnClickListener {

    CheckoutTicketsListAdapter$PlusButtonClickListener(CheckoutTicketsListAdapter adapter, CheckoutTicketsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    ////////// public View.OnClickListener concrete interface

    @Override
    public void onClick(View v) {
        // Same rule as the plus area. With min 2 and max 4, quantity 0 goes to 2 and quantity 4
        // stays at 4.
        int quantity = this.holder.getQuantity();

        try {
            ++quantity;

            // A tag with other than two parts skips both limits, so the quantity rises by one with
            // no ceiling.
            String tag[] = ((String)v.getTag()).split(":");
            if (tag.length == 2) {
                int minQty = Integer.parseInt(tag[0]);

                if (quantity < minQty) {
                    quantity = minQty;
                }

                int maxQty = Integer.parseInt(tag[1]);

                if (quantity > maxQty) {
                    // Returning here leaves the quantity text untouched, so no text change happens
                    // at the maximum.
                    return;
                }
            }
        } catch(Exception e) {
            return;
        }

        this.holder.setQuantity(quantity);
    }


    final CheckoutTicketsListAdapter adapter;
    final CheckoutTicketsViewHolder holder;
}
