/*
 * Raises a ticket row's quantity when the wider plus area is tapped. The area's "min:max" tag is
 * the same one QuantityTextWatcher reads its limits from. The new value reaches the row only
 * through the holder's setQuantity.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.view.View;

class CheckoutTicketsListAdapter$PlusLayoutClickListener implements View.OnClickListener {

    CheckoutTicketsListAdapter$PlusLayoutClickListener(CheckoutTicketsListAdapter adapter, CheckoutTicketsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    ////////// public View.OnClickListener concrete interface

    @Override
    public void onClick(View v) {
        // Steps up by one, jumping to the minimum first: min 2 at quantity 0 gives 2. A step past
        // the maximum is ignored, as is a missing or non-numeric tag.
        int quantity = this.holder.getQuantity();

        try {
            // The increment comes before the tag is read, so the minimum check sees the stepped
            // value. Quantity 1 with min 2 becomes 2, not 3.
            ++quantity;

            String tag[] = ((String)v.getTag()).split(":");
            if (tag.length == 2) {
                int minQty = Integer.parseInt(tag[0]);

                if (quantity < minQty) {
                    quantity = minQty;
                }

                // The max is parsed after the min is applied, so a bad max part discards the whole
                // click even when the min part was fine.
                int maxQty = Integer.parseInt(tag[1]);

                if (quantity > maxQty) {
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
