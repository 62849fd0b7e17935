/*
 * Shows the tickets in a cart as rows with name, formatted price and quantity. getView inflates
 * the given layout only when no recycled row is offered, caches its three text views in a holder
 * stored as the view's tag, and fills them from the CheckoutTicket at that position, formatting
 * the price with the adapter's currency code.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.CheckoutTicket;
import com.caldaro.android.Azuki.R;

public class CartTicketsListAdapter extends ArrayAdapter<CheckoutTicket> {

    public CartTicketsListAdapter(Context context, int layoutResource, int priceFormatResource, String currencyCode, CheckoutTicket[] tickets) {
        super(context, layoutResource, priceFormatResource, tickets);
        this.currencyCode = currencyCode;
        this.layoutResource = layoutResource;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Passes 0 as the text view id; rows are bound by getView below, not by ArrayAdapter's default
     * text binding.
     */
    public CartTicketsListAdapter(Context context, int layoutResource, String currencyCode, CheckoutTicket[] tickets) {
        this(context, layoutResource, 0, currencyCode, tickets);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CartTicketsViewHolder holder = null;

        // Only a fresh view is inflated and searched; a recycled view reuses the holder from its
        // tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(this.layoutResource, null);

            holder = new CartTicketsViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.ticket_name);
            holder.price = (TextView) convertView.findViewById(R.id.ticket_price);
            holder.quantity = (TextView) convertView.findViewById(R.id.ticket_quantity);

            convertView.setTag(holder);
        } else {
            holder = (CartTicketsViewHolder) convertView.getTag();
        }

        CheckoutTicket item = getItem(position);

        holder.name.setText(item.getTicketName());
        holder.price.setText(item.getPriceText(this.getContext(), this.currencyCode));
        // Converted to a string because setText with an int would be read as a string resource id.
        holder.quantity.setText(Integer.toString(item.getQuantity()));

        return convertView;
    }


    ////////// private

    private int layoutResource;
    private LayoutInflater inflater;
    private String currencyCode;

    /** The views of one cart row, kept as the row view's tag. */
    static class CartTicketsViewHolder {
        TextView name;
        TextView price;
        TextView quantity;
    }
}
