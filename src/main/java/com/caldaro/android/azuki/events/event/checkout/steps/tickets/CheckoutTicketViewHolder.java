/*
 * Shows one ticket type in the checkout list with its name, price and a quantity field changed by
 * plus and minus buttons, and reports each quantity change to a listener. bindTicket stores the
 * per-ticket data the listeners need later in view tags: the ticket id on the quantity view, the
 * undiscounted price on the price view, and a "min:max" per-purchase string on each button and
 * button label. The click listeners compute a new quantity and write it through setQuantity. The
 * text watcher on the quantity view then reads the quantity back, shows limit warnings and calls
 * onTicketQuantityChanged with the ticket id, name, base price and discounted price.
 */
package com.caldaro.android.azuki.events.event.checkout.steps.tickets;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.data.models.Checkout;
import com.caldaro.android.azuki.data.models.CheckoutTicket;
import com.caldaro.android.azuki.data.models.Ticket;
import com.caldaro.android.azuki.utils.Typeface;

import java.util.Map;

import timber.log.Timber;

public class CheckoutTicketViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set after construction through setCheckoutTicketsListItemActions. While it is null, the text
     * watcher still shows warnings but reports nothing.
     */
    CheckoutTicketsListItemActions itemActions;

    private TextView nameView;
    private TextView priceView;
    private TextView quantityView;
    private View decrementButton;
    private View incrementButton;
    private TextView decrementButtonText;
    private TextView incrementButtonText;

    /**
     * Seats still for sale, computed in bindTicket as seats max minus seats sold. The increment
     * listener uses it as the cap when it is not above the per-purchase maximum.
     */
    private int seatsLeft;

    /**
     * Shared with the adapter and every holder it creates. bindTicket reads saved quantities from
     * it and may replace its ticket list.
     */
    Checkout checkout;
    /**
     * Maps a ticket id to the price shown and reported in place of the base price. Tickets with no
     * entry use their base price.
     */
    Map<Integer, Double> discounts;
    String winnerHash;

    private Context context;


    public CheckoutTicketViewHolder(View itemView, Checkout checkout, Map<Integer, Double> discounts, String winnerHash) {
        super(itemView);
        this.context = itemView.getContext();

        this.checkout = checkout;
        this.discounts = discounts;
        this.winnerHash = winnerHash;

        nameView = (TextView) itemView.findViewById(R.id.name);
        priceView = (TextView) itemView.findViewById(R.id.price);
        quantityView = (TextView) itemView.findViewById(R.id.quantity);

        decrementButton = itemView.findViewById(R.id.decrementButton);
        incrementButton = itemView.findViewById(R.id.incrementButton);
        decrementButtonText = (TextView) itemView.findViewById(R.id.decrementButtonText);
        incrementButtonText = (TextView) itemView.findViewById(R.id.incrementButtonText);
        decrementButtonText.setTypeface(Typeface.getButtonTypeface(itemView.getContext()));
        incrementButtonText.setTypeface(Typeface.getButtonTypeface(itemView.getContext()));
        // The button and its label get the same listener, and bindTicket gives both the same
        // "min:max" tag, because each listener parses the tag of whichever view was clicked.
        decrementButton.setOnClickListener(decrementListener);
        incrementButton.setOnClickListener(incrementListener);
        decrementButtonText.setOnClickListener(decrementListener);
        incrementButtonText.setOnClickListener(incrementListener);

        // Runs on every text change, including those made by setQuantity during bindTicket.
        // Binding a row with a saved quantity therefore also reports that quantity to itemActions.
        quantityView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                int quantity = getQuantity();
                try {
                    //Int minQtyPerPurchase:maxQtyPerPurchase
                    final String[] tags = ((String) incrementButton.getTag()).split(":");
                    if (tags.length == 2) {
                        final int minQtyPerPurchase = Integer.parseInt(tags[0]);
                        final int maxQtyPerPurchase = Integer.parseInt(tags[1]);
                        showQuantityWarnings(quantity, minQtyPerPurchase, maxQtyPerPurchase);
                    }
                } catch (Exception e) {
                    // pass
                }
                if (itemActions == null) return;
                // if this is a valid ticket, fire the ticket quantity changed listener
                final Object idTag = quantityView.getTag();
                // Rows not yet bound, or bound with a ticket id of zero or less, are never
                // reported.
                if (idTag == null) return;
                final int ticketId = (Integer) idTag;
                if (ticketId <= 0) return;

                final Object priceTag = priceView.getTag();
                if (priceTag == null) return;
                final double ticketPrice = (Double) priceTag;
                if (quantity <= 0) {
                    decrementButton.setVisibility(View.INVISIBLE);
                    decrementButtonText.setVisibility(View.INVISIBLE);
                } else {
                    decrementButton.setVisibility(View.VISIBLE);
                    decrementButtonText.setVisibility(View.VISIBLE);
                }
                // The discounted price falls back to the base price when the map or its entry is
                // missing, so the listener always gets two prices.
                if (discounts != null) {
                    final Double discount = discounts.get(ticketId);
                    itemActions.onTicketQuantityChanged(ticketId, nameView.getText().toString(), ticketPrice, discount == null ? ticketPrice : discount.doubleValue(), quantity);
                } else {
                    itemActions.onTicketQuantityChanged(ticketId, nameView.getText().toString(), ticketPrice, ticketPrice, quantity);
                }
            }
        });
    }

    protected View.OnClickListener decrementListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Example with limits 2:6: going down from 2 gives 1, which is below the minimum. A
            // toast about the minimum is shown and the quantity drops straight to 0 instead of 1.
            int quantity = getQuantity() - 1;
            try {
                //Int minQtyPerPurchase:maxQtyPerPurchase
                final String[] tags = ((String) view.getTag()).split(":");
                if (tags.length == 2) {
                    final int minQtyPerPurchase = Integer.parseInt(tags[0]);
                    final int maxQtyPerPurchase = Integer.parseInt(tags[1]);
                    showQuantityWarnings(quantity, minQtyPerPurchase, maxQtyPerPurchase);
                    if (quantity < minQtyPerPurchase) {
                        quantity = 0;
                    }
                }
            } catch (Exception e) {
                // Without a parsable tag the click changes nothing.
                return;
            }
            setQuantity(quantity > 0 ? quantity : 0);
        }
    };

    protected View.OnClickListener incrementListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Example with limits 2:6 and 3 seats left: from empty (0), the first click jumps to
            // the minimum of 2. From 3, the next click gives 4, which is above the 3-seat cap, so
            // the seats toast is shown and the quantity stays at 3.
            int quantity = getQuantity() + 1;

            try {
                //Int minQtyPerPurchase:maxQtyPerPurchase
                final String[] tags = ((String) view.getTag()).split(":");
                if (tags.length == 2) {
                    final int minQtyPerPurchase = Integer.parseInt(tags[0]);
                    final int maxQtyPerPurchase = Integer.parseInt(tags[1]);
                    if (quantity < minQtyPerPurchase) {
                        quantity = minQtyPerPurchase;
                    }
                    showQuantityWarnings(quantity, minQtyPerPurchase, maxQtyPerPurchase);
                    boolean override = false;
                    int maxQty;
                    // The cap is the seats left when that number is not above the per-purchase
                    // maximum. Only in that case does going over the cap show the seats toast
                    // instead of the per-purchase warning.
                    if (seatsLeft <= maxQtyPerPurchase) {
                        maxQty = seatsLeft;
                        override = true;
                    } else {
                        maxQty = maxQtyPerPurchase;
                    }
                    if (quantity > maxQty) {
                        if (override) {
                            showMaxTicketsToast(maxQty);
                        } else {
                            showQuantityWarnings(quantity, minQtyPerPurchase, maxQtyPerPurchase);
                        }
                        // Over the cap, the quantity is left unchanged.
                        return;
                    }
                }
            } catch (Exception e) {
                return;
            }
            setQuantity(quantity);
        }
    };

    private void showMaxTicketsToast(int limit) {
        Toast.makeText(context, String.format(context.getString(R.string.max_ticket_available), limit), Toast.LENGTH_SHORT).show();
    }

    /**
     * A quantity of zero never triggers the minimum warning. The maximum warning is skipped when
     * the minimum equals the maximum, because the count is then fixed.
     */
    private void showQuantityWarnings(int quantity, int minQtyPerPurchase, int maxQtyPerPurchase) {
        if (quantity > 0 && quantity < minQtyPerPurchase) {
            Toast.makeText(quantityView.getContext(), String.format(quantityView.getContext().getString(R.string.you_must_get_d_or_more_tickets_at_a_checkout), minQtyPerPurchase), Toast.LENGTH_SHORT).show();
        }
        if (quantity > maxQtyPerPurchase) {
            if (minQtyPerPurchase != maxQtyPerPurchase) {
                Toast.makeText(quantityView.getContext(), String.format(quantityView.getContext().getString(R.string.only_d_tickets_can_be_purchased_at_a_checkout), maxQtyPerPurchase), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Empty text stands for zero, matching setQuantity. Text that does not parse as an integer is
     * logged and also read as zero.
     */
    public int getQuantity() {
        if (quantityView == null) return 0;
        final String value = quantityView.getText().toString();
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        int quantity = 0;
        try {
            quantity = Integer.parseInt(value);
        } catch (Exception e) {
            Timber.d(e.getMessage());
        }
        return quantity;
    }

    /**
     * Must run before the listeners can act, because it sets every tag they read. totalTickets is
     * the number of ticket types in the list and is used to preset a fixed-quantity ticket when it
     * is the only one.
     */
    public void bindTicket(Ticket ticket, int totalTickets) {
        nameView.setText(ticket.getName());
        if (discounts != null) {
            final Double discount = discounts.get(ticket.getId());
            priceView.setText(ticket.formatPrice(itemView.getContext(), discount == null ? ticket.getPrice() : discount.doubleValue()));
        } else {
            priceView.setText(ticket.formatPrice(itemView.getContext(), ticket.getPrice()));
        }
        // The tag keeps the base price even when a discounted price is shown, so the watcher can
        // report both.
        priceView.setTag(Double.valueOf(ticket.getPrice()));
        quantityView.setTag(Integer.valueOf(ticket.getId()));
        decrementButton.setTag(String.format("%d:%d", ticket.getMinQtyPerPurchase(), ticket.getMaxQtyPerPurchase()));
        decrementButtonText.setTag(String.format("%d:%d", ticket.getMinQtyPerPurchase(), ticket.getMaxQtyPerPurchase()));
        incrementButton.setTag(String.format("%d:%d", ticket.getMinQtyPerPurchase(), ticket.getMaxQtyPerPurchase()));
        incrementButtonText.setTag(String.format("%d:%d", ticket.getMinQtyPerPurchase(), ticket.getMaxQtyPerPurchase()));
        seatsLeft = ticket.getSeatsMax() - ticket.getSeatsSold();
        // Made visible on each bind because a reused holder may have hidden the buttons for a
        // fixed-quantity ticket.
        incrementButton.setVisibility(View.VISIBLE);
        incrementButtonText.setVisibility(View.VISIBLE);
        //if this ticket is in the checkout object, set the correct matching quantity
        if (checkout != null) {
            int ticketQuantity = checkout.getTicketQuantity(ticket.getId());

            CheckoutTicket[] ticketObjects = null;
            CheckoutTicket checkoutTicket = null;

            // A sole ticket type with a fixed quantity (minimum equal to a maximum above zero) is
            // preset to that quantity. For example, limits 4:4 give 4, whatever quantity the
            // checkout had stored.
            if (totalTickets == 1
                    && ticket.getMaxQtyPerPurchase() > 0
                    && ticket.getMinQtyPerPurchase() == ticket.getMaxQtyPerPurchase()) {

                ticketQuantity = ticket.getMaxQtyPerPurchase();
            }

            if (ticketQuantity > 0) {
                setQuantity(ticketQuantity);
            } else {
                setQuantity(0);
            }

            // Runs after setQuantity so that hiding the buttons here is not undone by setQuantity
            // making the minus button visible again.
            if (ticket.getMaxQtyPerPurchase() > 0 && ticket.getMinQtyPerPurchase() == ticket.getMaxQtyPerPurchase()) {
                if (ticket.getWinnerId() > 0 || ticket.getAttendanceId() > 0) {
                    // Fixed quantity: hide the buttons and put only this ticket in the checkout
                    incrementButton.setVisibility(View.INVISIBLE);
                    incrementButtonText.setVisibility(View.INVISIBLE);
                    decrementButton.setVisibility(View.INVISIBLE);
                    decrementButtonText.setVisibility(View.INVISIBLE);

                    checkoutTicket = new CheckoutTicket(ticket.getId(),
                            ticket.getName(),
                            ticket.getMaxQtyPerPurchase(),
                            ticket.getPrice());


                    if (ticket.getWinnerId() > 0) {
                        checkoutTicket.setWinnerId(ticket.getWinnerId());
                        checkoutTicket.setWinnerHash(winnerHash);
                    } else if (ticket.getAttendanceId() > 0) {
                        checkoutTicket.setAttendanceId(ticket.getAttendanceId());
                    }

                    ticketObjects = new CheckoutTicket[1];
                    ticketObjects[0] = checkoutTicket;

                    // Replaces the checkout's whole ticket list with this single ticket, which
                    // carries the winner id and hash or the attendance id.
                    checkout.setCheckoutTickets(ticketObjects);
                }
            }
        }
    }

    public void setCheckoutTicketsListItemActions(CheckoutTicketsListItemActions itemActions) {
        this.itemActions = itemActions;
    }

    /**
     * Negative values are clamped to zero, and zero clears the text and hides the minus button.
     * Setting the text triggers the watcher, which reports the new quantity.
     */
    public void setQuantity(int quantity) {
        if (quantity < 0) {
            quantity = 0;
        }
        if (quantity <= 0) {
            quantityView.setText("");
            decrementButton.setVisibility(View.INVISIBLE);
            decrementButtonText.setVisibility(View.INVISIBLE);
        } else {
            quantityView.setText(Integer.toString(quantity));
            decrementButton.setVisibility(View.VISIBLE);
            decrementButtonText.setVisibility(View.VISIBLE);
        }
    }

    public interface CheckoutTicketsListItemActions {
        void onTicketQuantityChanged(int id, String ticketName, double price, double discountedPrice, int quantity);
    }
}
