/*
 * Gives a ticket row's click listeners and text watcher one place to read and write the ticket
 * quantity and to reach the row's views.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.view.View;
import android.widget.TextView;

/**
 * One row of CheckoutTicketsListAdapter: the views getView looks up once per inflated row, kept in
 * the row's tag. The quantity lives in the quantity view's text, which the row's text watcher
 * (CheckoutTicketsListAdapter$QuantityTextWatcher) reports on every change.
 */
class CheckoutTicketsViewHolder {
    TextView name;
    TextView price;
    TextView quantity;
    View minusLayout;
    View plusLayout;
    TextView minusButton;
    TextView plusButton;

    /** The shown quantity; 0 when the text holds no number. */
    int getQuantity() {
        try {
            // trim lets " 3 " read as 3. A negative text such as "-1" parses and is returned as
            // is.
            return Integer.parseInt(quantity.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    void setQuantity(int value) {
        quantity.setText(String.valueOf(value));
    }
}
