/*
 * Lowers a ticket row's quantity when the wider minus area is tapped, using the min part of the
 * area's "min:max" tag. The result is written through the shared view holder into the quantity
 * text.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.view.View;

class CheckoutTicketsListAdapter$MinusLayoutClickListener implements View.OnClickListener {

    CheckoutTicketsListAdapter$MinusLayoutClickListener(CheckoutTicketsListAdapter adapter, CheckoutTicketsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    ////////// public View.OnClickListener concrete interface

    @Override
    public void onClick(View v) {
        // Steps down by one. Going below the minimum drops straight to 0, so min 2 at quantity 2
        // gives 0. A missing or non-numeric tag leaves the quantity unchanged.
        int quantity = this.holder.getQuantity();

        --quantity;
        try {
            // Splitting "2:5" gives two parts. A tag without a colon gives one part, and then only
            // the floor at 0 applies.
            String tag[] = ((String)v.getTag()).split(":");

            if (tag.length == 2) {
                int minQty = Integer.parseInt(tag[0]);

                if (quantity < minQty) {
                    quantity = 0;
                }
            }
        } catch(Exception e) {
            return;
        }

        // Keeps 0 from stepping to -1 when no minimum applies.
        if (quantity < 0) {
            quantity = 0;
        }

        this.holder.setQuantity(quantity);
    }


    final CheckoutTicketsListAdapter adapter;
    final CheckoutTicketsViewHolder holder;
}
