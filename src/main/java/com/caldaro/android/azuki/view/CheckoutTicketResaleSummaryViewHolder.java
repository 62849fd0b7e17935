/*
 * Shows one resale ticket row in a RecyclerView list, with its annotated name and its formatted
 * minimum price, and reports taps on the row to a listener the adapter sets. bind fills the two
 * text views, and the click listener installed in the constructor forwards the tapped position.
 */
package com.caldaro.android.azuki.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.data.models.ResaleTicket;

public class CheckoutTicketResaleSummaryViewHolder extends RecyclerView.ViewHolder {

    public interface CheckoutTicketResaleSummaryActions {
        void onTicketClicked(int position);
    }

    /**
     * Both views are looked up once in the constructor and reused by every bind call.
     */
    TextView ticketNameView, minPriceView;

    CheckoutTicketResaleSummaryActions actions;


    public CheckoutTicketResaleSummaryViewHolder(View itemView) {
        super(itemView);
        ticketNameView = (TextView) itemView.findViewById(R.id.ticketName);
        minPriceView = (TextView) itemView.findViewById(R.id.minPrice);

        // The listener reads actions only when tapped, so a listener set after construction still
        // receives clicks, and taps before one is set are ignored.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(actions != null) {
                    // The position is read at click time, so it reflects the item's current place
                    // in the adapter rather than its place when it was bound.
                    actions.onTicketClicked(getAdapterPosition());
                }
            }
        });
    }


    public void bind(ResaleTicket ticket) {
        ticketNameView.setText(ticket.getAnnotatedName());
        // The min-price string resource serves as a format pattern, with the formatted minimum as
        // its single argument.
        minPriceView.setText(String.format(itemView.getContext().getString(R.string.resale_ticket_min_s),
                ticket.getFormattedMin()));
    }


    public void setCheckoutTicketResaleSummaryActions(CheckoutTicketResaleSummaryActions a) {
        actions = a;
    }
}
