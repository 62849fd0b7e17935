/*
 * Feeds the checkout ticket list: regular tickets first, then, when resale tickets exist, a
 * separator row followed by the resale tickets. Each position maps to one of three view types: 0
 * for a ticket, 1 for the separator and 2 for a resale ticket. The same type decides both which
 * layout and holder onCreateViewHolder builds and how onBindViewHolder binds it. Ticket holders
 * share the checkout, discount map and winner hash passed in here.
 */
package com.caldaro.android.azuki.events.event.checkout.steps.tickets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.data.models.Checkout;
import com.caldaro.android.azuki.data.models.ResaleTicket;
import com.caldaro.android.azuki.data.models.Ticket;
import com.caldaro.android.azuki.view.CheckoutTicketResaleSummaryViewHolder;
import com.caldaro.android.azuki.view.SeparatorViewHolder;
import com.caldaro.android.azuki.view.model.Separator;

import java.util.Map;

public class CheckoutTicketsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Ticket[] tickets;
    private Separator separator;
    private ResaleTicket[] resaleTickets;
    private Checkout checkout;
    private Map<Integer, Double> discounts;
    private String winnerHash;
    private String currencyCode;
    private CheckoutTicketViewHolder.CheckoutTicketsListItemActions itemActions;
    private CheckoutTicketResaleSummaryViewHolder.CheckoutTicketResaleSummaryActions resaleActions;

    public CheckoutTicketsListAdapter(Context context,
                                      Ticket[] tickets,
                                      Separator separator,
                                      ResaleTicket[] resaleTickets,
                                      Checkout checkout,
                                      Map<Integer, Double> discounts,
                                      String winnerHash,
                                      String currencyCode,
                                      CheckoutTicketViewHolder.CheckoutTicketsListItemActions itemActions,
                                      CheckoutTicketResaleSummaryViewHolder.CheckoutTicketResaleSummaryActions resaleActions) {

        this.tickets = tickets;
        this.separator = separator;
        this.resaleTickets = resaleTickets;
        this.checkout = checkout;
        this.discounts = discounts;
        this.winnerHash = winnerHash;
        this.currencyCode = currencyCode;
        this.itemActions = itemActions;
        this.resaleActions = resaleActions;
    }

    @Override
    public int getItemCount() {
        // The extra row is the separator, which exists only when there is at least one resale
        // ticket. For example, 3 tickets and 2 resale tickets give 6 rows.
        if (resaleTickets != null && resaleTickets.length > 0) {
            return tickets.length + resaleTickets.length + 1; //include separator
        }

        return tickets.length;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the ticket count are resale rows, and the position just after the last
        // ticket is the separator. With no resale tickets the count equals tickets.length, so only
        // type 0 is reached.
        if (position > tickets.length) {
            return 2;
        } else if (position == tickets.length) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // For resale rows, the index skips the tickets and the separator. With 3 tickets, position
        // 5 binds resale ticket 5 - 3 - 1 = 1.
        if (viewType == 0) {
            // Ticket
            ((CheckoutTicketViewHolder) holder).bindTicket(tickets[position], tickets.length);
        } else if (viewType == 1) {
            // Separator
            ((SeparatorViewHolder) holder).bind(separator);
        } else {
            // Resale ticket
            int displayPosition = position - tickets.length - 1;
            ((CheckoutTicketResaleSummaryViewHolder) holder).bind(resaleTickets[displayPosition]);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {
            // Ticket
            View itemView = inflater.inflate(R.layout.list_item_checkout_ticket, parent, false);

            // Each ticket holder gets the shared checkout, discounts and winner hash when it is
            // created, because bindTicket reads them from the holder rather than receiving them on
            // each bind.
            CheckoutTicketViewHolder holder = new CheckoutTicketViewHolder(itemView, checkout, discounts, winnerHash);

            // Actions are attached only when given. Without them, quantity changes are not
            // reported.
            if (itemActions != null) {
                holder.setCheckoutTicketsListItemActions(itemActions);
            }

            return holder;
        } else if (viewType == 1) {
            // Separator
            final View itemView = inflater.inflate(R.layout.list_item_separator, parent, false);
            return new SeparatorViewHolder(itemView);

        } else {
            // Resale ticket
            View itemView = inflater.inflate(R.layout.list_item_checkout_resale_summary, parent, false);

            CheckoutTicketResaleSummaryViewHolder holder = new CheckoutTicketResaleSummaryViewHolder(itemView);

            if (resaleActions != null) {
                holder.setCheckoutTicketResaleSummaryActions(resaleActions);
            }

            return holder;
        }
    }
}
