/*
 * Callback through which a ticket row reports a changed selection: ticket id, name, price,
 * discount price and the new quantity.
 */
package com.caldaro.android.Azuki.ListAdapter;

public interface CheckoutTicketsListAdapter$CheckoutTicketsListItemActions {
    void onItemChanged(int ticketId, String ticketName, double ticketPrice, double discountPrice, int quantity);
}
