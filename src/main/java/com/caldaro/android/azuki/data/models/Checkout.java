/*
 * Holds the buyer's cart through checkout: contact details, tickets keyed by ticket id, resales
 * keyed by resale id, the chosen payment and a lock deadline. Whenever the resale map is non-empty
 * it takes over the totals, the price text, the quantity check and the readiness check, and
 * tickets are ignored for them. Totals also drive getCheckoutStep and canCheckout. Jackson maps
 * the class to JSON, turning the ticket map into an array and back through custom (de)serializers,
 * and parcels carry that JSON as a string.
 */
package com.caldaro.android.azuki.data.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.data.deserializers.CheckoutTicketDeserializer;
import com.caldaro.android.azuki.data.serializers.CheckoutTicketsSerializer;
import com.caldaro.android.azuki.utils.CurrencyUtil;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;

import logging.Logger;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Checkout extends Model {

    private boolean anonymized;
    private boolean emailSet;
    private String email;
    private String fullName;
    private boolean followOrganizer;
    private boolean joinPod;
    /**
     * Set only from code through setValidQuantity and false by default; without resales,
     * canCheckout fails until it is true.
     */
    private boolean validQuantity;
    private Payment payment;
    private String promocode;
    private int form2Id;
    private HashMap<Integer, Object> formData;
    /**
     * Keyed by ticket id, so an update or a repeated ticket replaces the entry for that id instead
     * of adding another.
     */
    private HashMap<Integer, CheckoutTicket> tickets;
    private HashMap<Integer, Resale> checkoutResales;
    private TicketTransfer[] transfers;

    /**
     * Epoch-millisecond deadline for a resale hold; zero or less means no hold.
     */
    private long lockedUntil;

    public final static Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public Checkout createFromParcel(Parcel source) {
            ObjectMapper mapper = getObjectMapper();
            try {
                // The string is parsed to a tree first and then bound to Checkout, so the JSON
                // setters below, including setCheckoutTickets, run as for any JSON input. Errors
                // are logged and give null.
                return mapper.readValue(mapper.readTree(source.readString()).traverse(), Checkout.class);
            } catch (Exception e) {
                Logger.log(e, "Deserializing Checkout failed ");
                return null;
            }
        }

        @Override
        public Checkout[] newArray(int i) {
            return new Checkout[i];
        }
    };

    public Checkout() {
        this(null, null);
    }

    /**
     * followOrganizer and joinPod default to true. Unlike setEmail, the check here uses isEmpty,
     * so a whitespace-only email counts as set.
     */
    public Checkout(String email, String fullName) {
        this.email = email;
        this.fullName = fullName;
        this.followOrganizer = true;
        this.joinPod = true;
        this.tickets = new HashMap<Integer, CheckoutTicket>();
        this.checkoutResales = new HashMap<Integer, Resale>();
        this.emailSet = email != null && !email.isEmpty();
    }

    /**
     * Builds the ticket price text from two quantity-weighted sums. For example, two tickets at
     * regular 10 and discounted 8 give 20 and 16, shown as a struck 20 followed by 16.
     */
    private CharSequence formatTicketsPrice(Context context) {
        double discountedPrice = 0;
        double regularPrice = 0;

        if (tickets != null && tickets.size() > 0) {
            for (Integer id : tickets.keySet()) {
                CheckoutTicket ticket = tickets.get(id);
                if (ticket != null) {
                    discountedPrice += (ticket.getDiscountedPrice() * ticket.getQuantity());
                    regularPrice += (ticket.getRegularPrice() * ticket.getQuantity());
                }
            }
        }

        Payment payment = getPayment();
        // A missing payment or currency code yields an error string rather than an exception.
        if (payment == null) {
            return "(ERROR - NO CURRENCY)";
        } else {
            String code = payment.getCurrencyCode();
            Currency currencyObj;
            NumberFormat currencyFormat;

            if (code == null) {
                return "(ERROR - NO CURRENCY)";
            }
            currencyObj = Currency.getInstance(code);
            if (currencyObj == null) {
                return "(ERROR - NO CURRENCY)";
            }
            currencyFormat = NumberFormat.getCurrencyInstance();
            currencyFormat.setCurrency(currencyObj);
            // Fraction digits follow the currency, as CurrencyUtil reports them.
            currencyFormat.setMaximumFractionDigits(CurrencyUtil.getCurrencyDecimalDigits(code));

            // Both sums at zero or below show only the free label.
            if (discountedPrice <= 0 && regularPrice <= 0) {
                return context.getString(R.string.free___);
            }

            if (discountedPrice <= 0 || regularPrice <= 0) {
                SpannableStringBuilder totalPrice = new SpannableStringBuilder();
                // exactly one of the two totals is free: the first part is crossed out, the second is shown
                SpannableString formattedPrice;
                SpannableString formattedFree;

                // With discounted 0 and regular 20, the struck part is the formatted 20 and the
                // free label follows. With regular 0 and a positive discounted sum, the free label
                // is struck and the formatted regular total follows.
                if (discountedPrice <= 0) {
                    formattedPrice = new SpannableString(context.getString(R.string.free___));
                    formattedFree = new SpannableString(currencyFormat.format(regularPrice));
                } else {
                    formattedPrice = new SpannableString(currencyFormat.format(regularPrice));
                    formattedFree = new SpannableString(context.getString(R.string.free___));
                }

                formattedFree.setSpan(new StrikethroughSpan(), 0, formattedFree.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                totalPrice.append(formattedFree).append(" ").append(formattedPrice);
                return totalPrice;
            }

            // Both sums are positive here and are compared exactly as doubles, so any difference
            // shows the struck regular total before the discounted one.
            if (discountedPrice != regularPrice) {
                SpannableStringBuilder totalPrice = new SpannableStringBuilder();
                String discountedPriceStr = currencyFormat.format(discountedPrice);
                String regularStr = currencyFormat.format(regularPrice);
                SpannableString formattedDiscountedPrice = new SpannableString(discountedPriceStr);
                SpannableString formattedRegularPrice = new SpannableString(regularStr);
                formattedRegularPrice.setSpan(new StrikethroughSpan(), 0, formattedRegularPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                totalPrice.append(formattedRegularPrice).append(" ").append(formattedDiscountedPrice);
                return totalPrice;
            } else {
                return currencyFormat.format(regularPrice);
            }
        }
    }

    /**
     * Adds the resale, or replaces one with the same id, and returns the live map rather than a
     * copy.
     */
    @JsonIgnore
    public HashMap<Integer, Resale> addResale(Resale resale) {
        if (this.checkoutResales == null) {
            this.checkoutResales = new HashMap<Integer, Resale>();
        }
        this.checkoutResales.put(resale.getId(), resale);
        return this.checkoutResales;
    }

    /**
     * Sums each resale's price once, with no quantity. The map must be non-null, which callers
     * ensure by first checking that it is non-empty.
     */
    private double getResaleTotal() {
        double result = 0;
        for (Resale resale : this.checkoutResales.values()) {
            result += resale.getPrice();
        }

        return result;
    }

    /**
     * Applies the same weighted sum as the discounted half of formatTicketsPrice; null entries are
     * skipped and an empty or null map gives 0.
     */
    private double getDiscountedTicketTotal() {
        double result = 0;
        if (tickets != null && tickets.size() > 0) {
            for (Integer id : tickets.keySet()) {
                CheckoutTicket ticket = tickets.get(id);
                if (ticket != null) {
                    result += (ticket.getDiscountedPrice() * ticket.getQuantity());
                }
            }
        }

        return result;
    }

    /**
     * A positive quantity adds a ticket or updates an existing one; zero or less removes it, and
     * is a no-op for an absent id. For an existing ticket only the discounted price and quantity
     * change, so the name and regular price passed in are ignored. The ticket map must be
     * non-null.
     */
    @JsonIgnore
    public void updateTicket(int ticketId, String name, double regularPrice, double discountedPrice, int quantity) {
        CheckoutTicket ticket = tickets.get(ticketId);
        if (ticket == null) {
            if (quantity > 0) {
                tickets.put(ticketId, new CheckoutTicket(ticketId, name, quantity, regularPrice, discountedPrice));
            }
        } else {
            if (quantity > 0) {
                ticket.setDiscountedPrice(discountedPrice);
                ticket.setQuantity(quantity);
                tickets.put(ticketId, ticket);
            } else { // remove ticket from list
                tickets.remove(ticketId);
            }
        }
    }

    /**
     * Returns 0 for an absent ticket or a null map.
     */
    @JsonIgnore
    public int getTicketQuantity(int ticketId) {
        if (tickets == null) {
            return 0;
        }

        CheckoutTicket ticket = tickets.get(ticketId);
        if (ticket == null) {
            return 0;
        } else {
            return ticket.getQuantity();
        }
    }

    @JsonProperty("checkout_resales")
    public HashMap<Integer, Resale> getCheckoutResales() {
        return checkoutResales;
    }

    /**
     * Serialized as the "tickets" array, whose order follows HashMap iteration rather than
     * insertion order.
     */
    @JsonProperty("tickets")
    @JsonSerialize(using = CheckoutTicketsSerializer.class)
    public CheckoutTicket[] getCheckoutTickets() {
        if (tickets == null) {
            tickets = new HashMap<Integer, CheckoutTicket>();
        }

        return tickets.values().toArray(new CheckoutTicket[0]);
    }

    /**
     * Returns null without a lock, an empty string once the lock has passed, and otherwise "m:ss"
     * with minutes not wrapped into hours. For example, 125,500 ms left gives 2 minutes with 5,500
     * ms over, so 5 seconds and "2:05"; 3,700,000 ms gives "61:40".
     */
    public CharSequence getClockString() {
        if (lockedUntil <= 0) {
            return null;
        } else {
            Date dateNow = new Date();
            long remainingTimestamp = lockedUntil - dateNow.getTime();
            if (remainingTimestamp <= 0) {
                return "";
            } else {
                int minutes = (int) Math.floor(remainingTimestamp / (60 * 1000));
                remainingTimestamp -= (minutes * 60 * 1000);
                int seconds = (int) Math.floor(remainingTimestamp / 1000);
                return String.format("%d:%02d", minutes, seconds);
            }
        }
    }

    public String getEmail() {
        return this.email;
    }

    @JsonIgnore
    public boolean getEmailSet() {
        return this.emailSet;
    }

    @JsonProperty("form2_id")
    public int getForm2Id() {
        return this.form2Id;
    }

    public HashMap<Integer, Object> getFormData() {
        return this.formData;
    }

    public String getFullName() {
        return this.fullName;
    }

    @JsonIgnore
    public long getLockedUntil() {
        return lockedUntil;
    }

    public Payment getPayment() {
        return this.payment;
    }

    public String getPromocode() {
        return this.promocode;
    }

    /**
     * Resales, when present, replace the ticket total entirely; tickets then add nothing.
     */
    @JsonIgnore
    public double getTotalAmount() {
        if (this.checkoutResales != null && this.checkoutResales.size() > 0) {
            return getResaleTotal();
        } else {
            return getDiscountedTicketTotal();
        }
    }

    /**
     * Counts ticket quantities only; resales are not included.
     */
    @JsonIgnore
    public int getTotalQuantity() {
        int total = 0;
        if (tickets != null && tickets.size() > 0) {
            for (Integer id : tickets.keySet()) {
                CheckoutTicket ticket = tickets.get(id);
                if (ticket != null) {
                    total += ticket.getQuantity();
                }
            }
        }

        return total;
    }

    public TicketTransfer[] getTransfers() {
        return this.transfers;
    }

    @JsonProperty("joinPod")
    public boolean isJoinPod() {
        return this.joinPod;
    }

    /**
     * Checks run in order: something in the cart, then a valid quantity, then an unexpired lock
     * for resales (a lockedUntil of 0 always fails) or a positive summed quantity for tickets,
     * then a payment method whenever the total is positive. That last rule applies only when the
     * event is null, OPEN or OPEN_TO_WINNERS; other statuses pass without a payment method.
     */
    @JsonIgnore
    public boolean canCheckout(Event event) {
        if (tickets == null && checkoutResales == null) {
            return false;
        }
        if ((tickets == null || tickets.size() <= 0) && (checkoutResales == null || checkoutResales.size() <= 0)) {
            return false;
        }
        if (!this.isQuantityValid()) {
            return false;
        }

        if (this.checkoutResales != null && this.checkoutResales.size() > 0) {
            Date dateNow = new Date();
            // check remaining time
            if (dateNow.getTime() > this.lockedUntil) {
                return false;
            }
        } else {
            int total = 0;
            for (CheckoutTicket ticket : this.tickets.values()) {
                total += ticket.getQuantity();
            }
            if (total <= 0) {
                return false;
            }
        }


        // need a payment method if total > 0
        double total = getTotalAmount();
        if (total > 0 && ((this.payment == null || this.payment.getPaymentMethod() == null))) {
            if (event == null || event.getStatus() == Event.EventStatus.OPEN || event.getStatus() == Event.EventStatus.OPEN_TO_WINNERS) {
                return false;
            }
        }

        return true;
    }

    /**
     * Any resale makes the quantity valid; otherwise the flag from setValidQuantity decides.
     */
    @JsonIgnore
    public boolean isQuantityValid() {
        if (this.checkoutResales != null && this.checkoutResales.size() > 0) {
            return checkoutResales.size() > 0;
        }

        return this.validQuantity;
    }

    /**
     * Step 1 means the cart is empty, 2 that there is an amount to pay and 3 that the total is
     * zero. For example, two tickets with discounted price 0 give step 3.
     */
    @JsonIgnore
    public int getCheckoutStep() {
        boolean noTickets = (this.tickets == null || this.tickets.size() <= 0) && (this.checkoutResales == null || this.checkoutResales.size() <= 0);
        if (noTickets) {
            return 1;
        } else {
            if (this.getTotalAmount() > 0) {
                return 2;
            } else {
                return 3;
            }
        }
    }

    /**
     * A null map is replaced by an empty one and returned; removing an absent id changes nothing.
     */
    @JsonIgnore
    public HashMap<Integer, Resale> removeResale(int resaleId) {
        if (this.checkoutResales == null) {
            this.checkoutResales = new HashMap<Integer, Resale>();
            return this.checkoutResales;
        }

        this.checkoutResales.remove(resaleId);
        return this.checkoutResales;
    }

    /**
     * Swaps in a new empty ticket map; resales are untouched.
     */
    @JsonIgnore
    public void clearTickets() {
        this.tickets = new HashMap<Integer, CheckoutTicket>();
    }

    /**
     * Creates a Payment on first use; later calls swap the method and data on the same Payment
     * object.
     */
    public void applyPaymentMethod(PaymentMethod method, HashMap<String, String> paymentData) {
        if (this.payment == null) {
            this.payment = new Payment();
        }
        this.payment.setPaymentMethod(method);
        this.payment.setData(paymentData);
    }

    @JsonProperty("anonymized")
    public void setAnonymized(boolean anonymized) {
        this.anonymized = anonymized;
    }

    @JsonProperty("checkout_resales")
    public void setCheckoutResales(HashMap<Integer, Resale> resales) {
        this.checkoutResales = resales;
    }

    /** Empties the cart's tickets (the legacy checkout drops them when resales are chosen). */
    @JsonIgnore
    public void clearCheckoutTickets() {
        // Empties the existing map in place and leaves a null map null, unlike clearTickets, which
        // swaps in a new map.
        if (this.tickets != null) {
            this.tickets.clear();
        }
    }

    /**
     * Merges into the current map instead of replacing it. Incoming tickets overwrite entries with
     * the same id, the last one wins among duplicates in the array, and other entries stay. A null
     * array, which CheckoutTicketDeserializer returns on failure, leaves the map as it was.
     */
    @JsonProperty("tickets")
    @JsonDeserialize(using = CheckoutTicketDeserializer.class)
    public void setCheckoutTickets(CheckoutTicket[] tickets) {
        if (this.tickets == null) {
            this.tickets = new HashMap<Integer, CheckoutTicket>();
        }

        if (tickets == null) {
            return;
        }

        for (CheckoutTicket ticket : tickets) {
            this.tickets.put(ticket.getTicketId(), ticket);
        }
    }

    /**
     * A blank email such as "  " leaves emailSet false.
     */
    public void setEmail(String email) {
        this.email = email;
        this.emailSet = (email != null && !email.isBlank());
    }

    @JsonProperty("followOrganizer")
    public void setFollowOrganizer(boolean followOrganizer) {
        this.followOrganizer = followOrganizer;
    }

    @JsonProperty("form2_id")
    public void setForm2Id(int form2Id) {
        this.form2Id = form2Id;
    }

    public void setFormData(HashMap<Integer, Object> formData) {
        this.formData = formData;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    @JsonProperty("joinPod")
    public void setJoinPod(boolean joinPod) {
        this.joinPod = joinPod;
    }

    /**
     * Ignored by JSON mapping, so a Checkout rebuilt by CREATOR starts with no lock.
     */
    @JsonIgnore
    public void setLockedUntil(long lockedUntil) {
        this.lockedUntil = lockedUntil;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public void setTransfers(TicketTransfer[] transfers) {
        this.transfers = transfers;
    }

    /**
     * Ignored by JSON mapping, so a Checkout rebuilt by CREATOR starts with the flag false.
     */
    @JsonIgnore
    public void setValidQuantity(boolean validQuantity) {
        this.validQuantity = validQuantity;
    }

    /**
     * With resales, it formats their total, which requires payment to be set; a zero total gives
     * the free label. Without resales it uses the ticket text from formatTicketsPrice.
     */
    @JsonIgnore
    public CharSequence formatTotal(Context context) {
        if (this.checkoutResales != null && this.checkoutResales.size() > 0) {
            double total = getResaleTotal();
            String code = this.payment.getCurrencyCode();
            Currency currencyObj;
            NumberFormat currencyFormat;

            if (code == null) {
                return "(ERROR - NO CURRENCY)";
            }
            currencyObj = Currency.getInstance(code);
            if (currencyObj == null) {
                return "(ERROR - NO CURRENCY)";
            }
            currencyFormat = NumberFormat.getCurrencyInstance();
            currencyFormat.setCurrency(currencyObj);
            currencyFormat.setMaximumFractionDigits(CurrencyUtil.getCurrencyDecimalDigits(code));
            if (total <= 0.0) {
                return context.getString(R.string.free___);
            } else {
                return currencyFormat.format(total);
            }
        } else {
            return formatTicketsPrice(context);
        }
    }

}
