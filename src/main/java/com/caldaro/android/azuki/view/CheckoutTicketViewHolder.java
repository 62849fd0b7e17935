/*
 * Shows one ticket row at checkout and lets the user step its quantity up or down within
 * per-purchase limits and the remaining seats. bind stores the ticket id on quantityView's tag,
 * the base price on priceView's tag and a "min:max" string on the four step controls. The click
 * listeners parse that string to work out a new quantity, then call setQuantity to write it as
 * text. Every text change runs the TextWatcher, including the one bind causes. The watcher shows
 * limit warnings and, once an actions listener is set, reports the id, name, prices and quantity
 * to it.
 */
package com.caldaro.android.Azuki.View;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.Model.Checkout;
import com.caldaro.android.Azuki.Model.CheckoutTicket;
import com.caldaro.android.Azuki.Model.Ticket;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.utils.Typeface;

import java.util.Map;

import timber.log.Timber;

public class CheckoutTicketViewHolder extends RecyclerView.ViewHolder {
    private TextView nameView;
    private TextView priceView;
    private TextView quantityView;
    private View decrementButton;
    private View incrementButton;
    private TextView decrementLabel;
    private TextView incrementLabel;
    /**
     * Receives quantity changes; while it is null the watcher still shows warnings and updates the
     * decrement controls' visibility, but reports nothing.
     */
    CheckoutTicketsListItemActions actions;
    Checkout checkout;
    /**
     * Optional map from ticket id to a price that replaces the ticket's own price for display and
     * for the totalPrice argument; ids missing from the map fall back to the ticket's price.
     */
    Map<Integer, Double> prices;
    private Context context;
    /**
     * Seats max minus seats sold, set in bind; the increment listener uses it as the cap when it
     * is at or below the per-purchase limit.
     */
    private int seatsAvailable;
    /**
     * Copied onto the locked CheckoutTicket in bind when the ticket has a winner id.
     */
    String winnerHash;

    public interface CheckoutTicketsListItemActions {
        /**
         * ticketPrice is always the base price from priceView's tag, while totalPrice is the
         * currency-map value for the id, or the base price when there is none.
         */
        void onTicketQuantityChanged(int ticketId, String ticketName, double ticketPrice, double totalPrice, int ticketQuantity);
    }

    protected View.OnClickListener decrementClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tag that is not a String, or has a non-numeric part, throws and the click is
            // ignored; a tag without exactly two parts skips the limit checks.
            int newQuantity = getQuantity() - 1;
            try {
                String[] parts = ((String)v.getTag()).split(":");
                if (parts.length == 2) {
                    int min = Integer.parseInt(parts[0]);
                    int limit = Integer.parseInt(parts[1]);
                    showQuantityLimitToasts(newQuantity, min, limit);
                    // Going below the minimum clears the row instead of leaving a count that is
                    // too small. For example, with min 2 and quantity 2, the new value 1 first
                    // triggers the minimum toast and then becomes 0.
                    if (newQuantity < min) {
                        newQuantity = 0;
                    }
                }
            } catch(Exception ex) {
                return;
            }
            // Covers a press at 0 when no limits apply, where 0 - 1 would give -1.
            if (newQuantity < 0) {
                newQuantity = 0;
            }
            setQuantity(newQuantity);
        }
    };

    protected View.OnClickListener incrementClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int newQuantity = getQuantity() + 1;
            try {
                String[] parts = ((String)v.getTag()).split(":");
                if (parts.length == 2) {
                    int min = Integer.parseInt(parts[0]);
                    int limit = Integer.parseInt(parts[1]);
                    // The first press jumps straight to the minimum; for example, min 4 from an
                    // empty row gives 4.
                    if (newQuantity < min) {
                        newQuantity = min;
                    }
                    showQuantityLimitToasts(newQuantity, min, limit);
                    boolean showMax = false;
                    // Remaining seats replace the purchase limit when they are as low or lower.
                    // For example, with limit 10 and 3 seats left, pressing at 3 gives 4 > 3,
                    // which shows the max-available toast and keeps 3.
                    if (seatsAvailable <= limit) {
                        limit = seatsAvailable;
                        showMax = true;
                    }
                    if (newQuantity > limit) {
                        if (showMax) {
                            showMaxQuantityToast(limit);
                        } else {
                            showQuantityLimitToasts(newQuantity, min, limit);
                        }
                        // Returning before setQuantity leaves the displayed quantity unchanged.
                        return;
                    }
                }
            } catch(Exception ex) {
                return;
            }
            setQuantity(newQuantity);
        }
    };

    /**
     * Each button and its label get the same listener, so a tap on either control steps the
     * quantity.
     */
    public CheckoutTicketViewHolder(View parent, Checkout checkout, Map<Integer, Double> currencyMap, String winnerHash) {
        super(parent);
        this.context = parent.getContext();
        this.checkout = checkout;
        this.prices = currencyMap;
        this.winnerHash = winnerHash;

        nameView = parent.findViewById(R.id.checkout_ticket_name_label);
        priceView = parent.findViewById(R.id.checkout_ticket_price_label);
        quantityView = parent.findViewById(R.id.checkout_ticket_quantity_label);
        decrementButton = parent.findViewById(R.id.checkout_ticket_decrement_button);
        incrementButton = parent.findViewById(R.id.checkout_ticket_increment_button);
        decrementLabel = parent.findViewById(R.id.checkout_ticket_decrement_label);
        incrementLabel = parent.findViewById(R.id.checkout_ticket_increment_label);

        decrementLabel.setTypeface(Typeface.getButtonTypeface(parent.getContext()));
        incrementLabel.setTypeface(Typeface.getButtonTypeface(parent.getContext()));

        decrementButton.setOnClickListener(decrementClickListener);
        incrementButton.setOnClickListener(incrementClickListener);

        decrementLabel.setOnClickListener(decrementClickListener);
        incrementLabel.setOnClickListener(incrementClickListener);

        quantityView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                int newQuantity = getQuantity();

                // Warn when the quantity is outside the purchase limits
                try {
                    // The limits are read from the increment button because bind writes the same
                    // "min:max" string to all four controls.
                    String[] parts = ((String)incrementButton.getTag()).split(":");
                    if (parts.length == 2) {
                        int min = Integer.parseInt(parts[0]);
                        int limit = Integer.parseInt(parts[1]);
                        showQuantityLimitToasts(newQuantity, min, limit);
                    }
                } catch(Exception ex) {
                    // Missing or malformed limits tag: skip the warnings
                }

                if (actions == null) {
                    return;
                }

                // Only bound rows are reported; without an id tag, or with an id of zero or less,
                // the watcher stops here.
                Object tag = quantityView.getTag();
                if (tag == null) {
                    return;
                }

                // Lookup selected item's ID from tag
                Integer id = (Integer)tag;
                if (id == null) {
                    return;
                }

                if (id <= 0) {
                    return;
                }

                // Lookup selected item's Price from tag
                Object priceTag = priceView.getTag();
                if (priceTag == null) {
                    return;
                }

                Double price = (Double)priceTag;
                if (price == null) {
                    return;
                }
                double t = price.doubleValue();

                // Keeps the decrement controls in step with the count whenever the text changes.
                if (newQuantity <= 0) {
                    decrementButton.setVisibility(View.INVISIBLE);
                    decrementLabel.setVisibility(View.INVISIBLE);
                } else {
                    decrementButton.setVisibility(View.VISIBLE);
                    decrementLabel.setVisibility(View.VISIBLE);
                }

                // For example, a base price of 10.0 and a map entry {5: 12.5} for id 5 report 10.0
                // and 12.5; without an entry, both are 10.0.
                if (prices != null) {
                    Double rate = prices.get(id);
                    double newRate = rate == null ? t : rate.doubleValue();
                    actions.onTicketQuantityChanged(id, nameView.getText().toString(), t, newRate, newQuantity);
                }
                else
                {
                    actions.onTicketQuantityChanged(id, nameView.getText().toString(), t, t, newQuantity);
                }
            }

        });
    }

    /**
     * Fills the max_ticket_available string with the seat cap and shows it briefly.
     */
    private void showMaxQuantityToast(int maxSeats) {
        String message = String.format(context.getString(R.string.max_ticket_available), maxSeats);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows up to two toasts. The first appears for a nonzero quantity below min, so clearing a
     * row to 0 stays silent. The second appears for a quantity above limit, unless min equals
     * limit. For example, with min 2 and limit 5, quantity 1 shows the first toast and quantity 6
     * shows the second.
     */
    private void showQuantityLimitToasts(int newQuantity, int min, int limit) {
        if (newQuantity > 0 && newQuantity < min) {
            String msg = String.format(quantityView.getContext().getString(R.string.you_must_get_d_or_more_tickets_at_a_checkout), min);
            Toast.makeText(quantityView.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
        if (newQuantity > limit && min != limit) {
            String quantityLimitMessage = String.format(quantityView.getContext().getString(R.string.only_d_tickets_can_be_purchased_at_a_checkout), limit);
            Toast.makeText(quantityView.getContext(), quantityLimitMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty text counts as 0, and unparseable text is logged and also gives 0.
     */
    public int getQuantity() {
        if (quantityView == null) {
            return 0;
        }

        String quantity = quantityView.getText().toString();
        if (TextUtils.isEmpty(quantity)) {
            return 0;
        }
        
        int result = 0;
        try {
            result = Integer.parseInt(quantity);
        }
        catch(Exception ex) {
            Timber.e(ex.getMessage());
        }
        return result;
    }

    /**
     * eventState 1 with a fixed-quantity ticket (min equal to max, max above 0) presets the
     * quantity to that fixed value instead of the checkout's stored one.
     */
    public void bind(Ticket ticket, int eventState) {
        nameView.setText(ticket.getName());

        // The displayed price may be the mapped one, but the tag below always stores the base
        // price, which the watcher reports as ticketPrice.
        if (prices != null) {
            Double rate = prices.get(ticket.getId());
            priceView.setText(ticket.formatPrice(itemView.getContext(), rate == null ? ticket.getPrice() : rate.doubleValue()));
        }
        else {
            priceView.setText(ticket.formatPrice(itemView.getContext(), ticket.getPrice()));
        }
        priceView.setTag(new Double(ticket.getPrice()));
        quantityView.setTag(new Integer(ticket.getId()));

        // For example, min 1 and max 6 give "1:6" on every step control.
        decrementButton.setTag(String.format("%d:%d", ticket.getMinQtyPerPurchase(), ticket.getMaxQtyPerPurchase()));
        decrementLabel.setTag(String.format("%d:%d", ticket.getMinQtyPerPurchase(), ticket.getMaxQtyPerPurchase()));
        incrementButton.setTag(String.format("%d:%d", ticket.getMinQtyPerPurchase(), ticket.getMaxQtyPerPurchase()));
        incrementLabel.setTag(String.format("%d:%d", ticket.getMinQtyPerPurchase(), ticket.getMaxQtyPerPurchase()));

        seatsAvailable = ticket.getSeatsMax() - ticket.getSeatsSold();
        // Increment controls are made visible first because a holder reused from a locked ticket
        // may have hidden them.
        incrementButton.setVisibility(View.VISIBLE);
        incrementLabel.setVisibility(View.VISIBLE);
        if (checkout != null) {
            int quantity = checkout.getTicketQuantity(ticket.getId());
            if (eventState == 1) {
                if (ticket.getMaxQtyPerPurchase() > 0 && ticket.getMinQtyPerPurchase() == ticket.getMaxQtyPerPurchase()) {
                    quantity = ticket.getMaxQtyPerPurchase();
                }
            }
            // A zero or negative stored quantity clears the text through setQuantity(0).
            if (quantity > 0) {
                setQuantity(quantity);
            } else {
                setQuantity(0);
            }
            // A fixed-quantity ticket tied to a winner id or an attendance id is locked. All step
            // controls are hidden, and the checkout gets a single CheckoutTicket at the fixed
            // quantity. A winner id takes precedence over an attendance id.
            if (ticket.getMaxQtyPerPurchase() > 0 && ticket.getMinQtyPerPurchase() == ticket.getMaxQtyPerPurchase()) {
                if (ticket.getWinnerId() > 0 || ticket.getAttendanceId() > 0) {
                    incrementButton.setVisibility(View.INVISIBLE);
                    incrementLabel.setVisibility(View.INVISIBLE);
                    decrementButton.setVisibility(View.INVISIBLE);
                    decrementLabel.setVisibility(View.INVISIBLE);

                    CheckoutTicket checkoutTicket = new CheckoutTicket(ticket.getId(), ticket.getName(), ticket.getMaxQtyPerPurchase(), ticket.getPrice());
                    if (ticket.getWinnerId() > 0) {
                        checkoutTicket.setWinnerId(ticket.getWinnerId());
                        checkoutTicket.setWinnerHash(winnerHash);
                    }
                    else if (ticket.getAttendanceId() > 0) {
                        checkoutTicket.setAttendanceId(ticket.getAttendanceId());
                    }
                    checkout.setCheckoutTickets(new CheckoutTicket[] { checkoutTicket });

                }
            }
        }
    }

    public void setCheckoutTicketsListItemActions(CheckoutTicketsListItemActions actions) {
        this.actions = actions;
    }

    /**
     * Negative values clamp to 0, and 0 shows empty text with the decrement controls hidden. The
     * setText call runs the watcher, which reports the change.
     */
    public void setQuantity(int quantity) {
        if (quantity < 0) {
            quantity = 0;
        }
        if (quantity <= 0) {
            quantityView.setText("");
            decrementButton.setVisibility(View.INVISIBLE);
            decrementLabel.setVisibility(View.INVISIBLE);
        } else {
            quantityView.setText(Integer.toString(quantity));
            decrementButton.setVisibility(View.VISIBLE);
            decrementLabel.setVisibility(View.VISIBLE);
        }
    }
}
