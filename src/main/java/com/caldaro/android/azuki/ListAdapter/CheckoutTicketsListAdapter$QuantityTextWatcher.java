/*
 * Reacts to each edit of a ticket row's quantity text. It shows a toast when the new quantity is
 * below the minimum or at the maximum, shows or hides the minus controls, and reports the row to
 * the adapter's actions. Limits come from the "min:max" tag on plusLayout. The ticket id comes
 * from the quantity view's tag and the base price from the price view's tag. Nothing is reported
 * when actions is null, the id is missing or not positive, or the price tag is null.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.caldaro.android.Azuki.R;

/**
 * Checks the quantity after each text change and reports it, with prices, to the adapter's
 * actions.
 */
class CheckoutTicketsListAdapter$QuantityTextWatcher implements TextWatcher {

    /**
     * holder supplies the quantity, the tags and the minus controls. priceHolder supplies only the
     * name sent with onItemChanged.
     */
    CheckoutTicketsListAdapter$QuantityTextWatcher(CheckoutTicketsListAdapter adapter, CheckoutTicketsViewHolder holder, CheckoutTicketsViewHolder priceHolder) {
        this.adapter = adapter;
        this.holder = holder;
        this.priceHolder = priceHolder;
    }


    ////////// public interface TextWatcher : noop methods

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }


    ////////// public interface TextWatcher : real methods

    @Override
    public void afterTextChanged(Editable s) {
        // The limits come from the plus area's "min:max" tag. A bad tag only skips the messages
        // below.
        int quantity = this.holder.getQuantity();

        try {
            String tag[] = ((String)this.holder.plusLayout.getTag()).split(":");
            if (tag.length == 2) {
                int minQty = Integer.parseInt(tag[0]);

                // Quantity 0 is exempt, so clearing a row to 0 below its minimum gives no warning.
                // With min 2, quantity 1 warns and 0 does not.
                if (quantity > 0 && quantity < minQty) {
                    Toast.makeText(this.holder.quantity.getContext(), String.format(this.holder.quantity.getContext().getString(R.string.message_ticket_min_quantity), minQty), Toast.LENGTH_SHORT).show();
                }

                // Reaching the max warns too, not only going past it. With max 4, quantity 4 shows
                // the message.
                int maxQty = Integer.parseInt(tag[1]);

                // No max message for fixed-quantity tickets, where min equals max.
                if (quantity >= maxQty && minQty != maxQty) {
                    Toast.makeText(this.holder.quantity.getContext(), String.format(this.holder.quantity.getContext().getString(R.string.message_ticket_max_quantity), maxQty), Toast.LENGTH_SHORT).show();
                }
            }
        }
        catch (Exception e) {
        }

        if (this.adapter.actions != null) {
            // The casts require the quantity tag to be an Integer and the price tag a Double.
            // Other types throw here, outside the try above.
            Integer ticketId = (Integer)this.holder.quantity.getTag();

            // Only rows with a positive ticket id and a price tag are reported.
            if (ticketId != null && ticketId > 0) {
                Double ticketPrice = (Double)this.holder.price.getTag();

                if (ticketPrice != null) {
                    // At 0 the minus controls become invisible but keep their space, so the row
                    // layout does not shift.
                    if (quantity <= 0) {
                        this.holder.minusLayout.setVisibility(View.INVISIBLE);
                        this.holder.minusButton.setVisibility(View.INVISIBLE);
                    } else {
                        this.holder.minusLayout.setVisibility(View.VISIBLE);
                        this.holder.minusButton.setVisibility(View.VISIBLE);
                    }

                    if (this.adapter.quantities != null) {
                        // Looked up by ticket id. A null map and a missing entry both fall back to
                        // the base price.
                        Double price = this.adapter.quantities.get(ticketId);

                        // getView passes this row's holder as priceHolder too. The discount price
                        // is the map entry for this ticket, otherwise the base price.
                        this.adapter.actions.onItemChanged(ticketId, this.priceHolder.name.getText().toString(), ticketPrice, price != null ? price : ticketPrice, quantity);
                    } else {
                        this.adapter.actions.onItemChanged(ticketId, this.priceHolder.name.getText().toString(), ticketPrice, ticketPrice, quantity);
                    }
                }
            }
        }
    }


    final CheckoutTicketsListAdapter adapter;
    final CheckoutTicketsViewHolder holder;
    final CheckoutTicketsViewHolder priceHolder;
}
