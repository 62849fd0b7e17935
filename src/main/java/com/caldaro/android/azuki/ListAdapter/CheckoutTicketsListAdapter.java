/*
 * Binds an array of purchasable tickets to rows showing a name, a price and plus/minus quantity
 * controls, and keeps each row in step with a Checkout. getView creates a holder for each new row
 * and attaches click listeners to the four controls and a text watcher to the quantity, all built
 * with this adapter and the holder. On every bind it writes the ticket's data into the views and
 * their tags. Quantities come from the checkout, and a ticket that must be bought in one fixed
 * amount and is tied to a winner or attendance id has its controls hidden and becomes the
 * checkout's only ticket.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.Checkout;
import com.caldaro.android.Azuki.Model.CheckoutTicket;
import com.caldaro.android.Azuki.Model.Ticket;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.utils.Typeface;

import java.util.Map;

public class CheckoutTicketsListAdapter extends BaseAdapter {

    public CheckoutTicketsListAdapter(Context context, Ticket[] tickets, Checkout checkout, Map<Integer, Double> quantities, CheckoutTicketsListAdapter$CheckoutTicketsListItemActions actions) {
        this.tickets = tickets;
        this.checkout = checkout;
        this.quantities = quantities;
        this.actions = actions;
        this.inflater = LayoutInflater.from(context);
    }


    ////////// public BaseAdapter concrete interface

    @Override
    public int getCount() {
        // Rows map one to one onto the tickets array, so a position is also the index used by
        // getItem and getView.
        return this.tickets.length;
    }

    @Override
    public Object getItem(int index) {
        return this.tickets[index];
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheckoutTicketsViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.checkout_tickets_list_item, null);

            holder = new CheckoutTicketsViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.ticket_name);
            holder.price = (TextView) convertView.findViewById(R.id.ticket_price);
            holder.quantity = (TextView) convertView.findViewById(R.id.ticket_quantity);
            holder.minusLayout = convertView.findViewById(R.id.ticket_minus_layout);
            holder.plusLayout = convertView.findViewById(R.id.ticket_plus_layout);
            holder.minusButton = (TextView) convertView.findViewById(R.id.ticket_subtract);
            holder.plusButton = (TextView) convertView.findViewById(R.id.ticket_add);

            // The icon typeface and listeners are set only at inflation because a recycled row
            // keeps them.
            holder.minusButton.setTypeface(Typeface.getIconTypeface(convertView.getContext()));
            holder.plusButton.setTypeface(Typeface.getIconTypeface(convertView.getContext()));

            holder.minusLayout.setOnClickListener(new CheckoutTicketsListAdapter$MinusLayoutClickListener(this, holder));
            holder.plusLayout.setOnClickListener(new CheckoutTicketsListAdapter$PlusLayoutClickListener(this, holder));
            holder.minusButton.setOnClickListener(new CheckoutTicketsListAdapter$MinusButtonClickListener(this, holder));
            holder.plusButton.setOnClickListener(new CheckoutTicketsListAdapter$PlusButtonClickListener(this, holder));
            holder.quantity.addTextChangedListener(new CheckoutTicketsListAdapter$QuantityTextWatcher(this, holder, holder));

            convertView.setTag(holder);
        } else {
            holder = (CheckoutTicketsViewHolder) convertView.getTag();
        }

        Ticket ticket = this.tickets[position];

        holder.name.setText(ticket.getName());
        // When the map has an entry for the ticket's id, that value is formatted as the price;
        // otherwise the ticket's own price is used. A map holding {7: 5.0} shows 5.0 for ticket 7
        // and the normal price for every other ticket.
        if (quantities != null) {
            Double price = quantities.get(ticket.getId());

            holder.price.setText(ticket.formatPrice(convertView.getContext(), price != null ? price : ticket.getPrice()));
        } else {
            holder.price.setText(ticket.formatPrice(convertView.getContext(), ticket.getPrice()));
        }
        // The tags hold the ticket's own price and its id whichever price is displayed.
        holder.price.setTag(new Double(ticket.getPrice()));
        holder.quantity.setTag(new Integer(ticket.getId()));
        // The +/- controls carry the "min:max" purchase limits in their tags
        holder.minusLayout.setTag(String.format("%d:%d", ticket.getMinQtyPerPurchase(), ticket.getMaxQtyPerPurchase()));
        // Each of the four controls gets the same string, so min 1 and max 10 give "1:10" on all
        // of them.
        holder.minusButton.setTag(String.format("%d:%d", ticket.getMinQtyPerPurchase(), ticket.getMaxQtyPerPurchase()));
        holder.plusLayout.setTag(String.format("%d:%d", ticket.getMinQtyPerPurchase(), ticket.getMaxQtyPerPurchase()));
        holder.plusButton.setTag(String.format("%d:%d", ticket.getMinQtyPerPurchase(), ticket.getMaxQtyPerPurchase()));

        // With no checkout, only the name, price and tags are set for the row.
        if (this.checkout != null) {
            int quantity = this.checkout.getTicketQuantity(ticket.getId());

            // A lone ticket with a fixed amount (min equals max, above 0) is preselected at that
            // amount; with min 2 and max 2 the row shows 2 even if the checkout holds 0.
            if (this.tickets.length == 1 && ticket.getMaxQtyPerPurchase() > 0 && ticket.getMinQtyPerPurchase() == ticket.getMaxQtyPerPurchase()) {
                quantity = ticket.getMaxQtyPerPurchase();
            }

            // Zero and negative quantities are both shown as 0.
            if (quantity > 0) {
                holder.setQuantity(quantity);
            } else {
                holder.setQuantity(0);
            }

            // Fixed-amount tickets tied to a winner or attendance record can't be changed here, so
            // all four controls are hidden.
            if (ticket.getMaxQtyPerPurchase() > 0 && ticket.getMinQtyPerPurchase() == ticket.getMaxQtyPerPurchase() && (ticket.getWinnerId() > 0 || ticket.getAttendanceId() > 0)) {
                holder.plusLayout.setVisibility(View.INVISIBLE);
                holder.plusButton.setVisibility(View.INVISIBLE);
                holder.minusLayout.setVisibility(View.INVISIBLE);
                holder.minusButton.setVisibility(View.INVISIBLE);

                CheckoutTicket checkoutTicket = new CheckoutTicket(ticket.getId(), ticket.getName(), ticket.getMaxQtyPerPurchase(), ticket.getPrice());

                if (ticket.getWinnerId() > 0) {
                    checkoutTicket.setWinnerId(ticket.getWinnerId());
                } else if (ticket.getAttendanceId() > 0) {
                    checkoutTicket.setAttendanceId(ticket.getAttendanceId());
                }

                // Replaces the checkout's whole ticket list with this single ticket every time the
                // row is bound. When both ids are set, the winner id is used and the attendance id
                // is not.
                this.checkout.setCheckoutTickets(new CheckoutTicket[]{checkoutTicket});
            } else {
                // Plus is always shown in this branch; minus is made visible only for a positive
                // quantity.
                holder.plusLayout.setVisibility(View.VISIBLE);
                holder.plusButton.setVisibility(View.VISIBLE);
                if (quantity > 0) {
                    holder.minusLayout.setVisibility(View.VISIBLE);
                    holder.minusButton.setVisibility(View.VISIBLE);
                }
            }
        }

        return convertView;
    }


    ////////// private
    private Ticket tickets[];
    private Checkout checkout;
    private LayoutInflater inflater;
    /**
     * Maps a ticket id to a price shown in place of the ticket's own price; it may be null.
     */
    Map<Integer, Double> quantities;
    CheckoutTicketsListAdapter$CheckoutTicketsListItemActions actions;
}
