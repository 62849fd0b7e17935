/*
 * Holds one order in progress: buyer name and email, ticket selections keyed by ticket id,
 * payment, promo code and form answers, read and written as JSON per its Jackson annotations.
 * Screens change the selection through updateTicket. The totals, the price display and the
 * checkout state are recomputed from that same ticket map on every call. isValid chains several
 * checks: the externally set quantity flag, a positive quantity sum, payment completeness when
 * money is owed, name and email format, and finally every form field.
 */
package com.caldaro.android.Azuki.Model;

import com.caldaro.android.azuki.data.models.Form2Field;

import android.content.Context;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Patterns;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.caldaro.android.Azuki.Model.Deserializers.CheckoutsTicketDeserializer;
import com.caldaro.android.Azuki.Model.Serializers.CheckoutTicketsSerializer;

import java.text.NumberFormat;
import java.util.Collection;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;

/**
 * Checkout Model class which is responsible for storing data for list of Checkout API that order detail and information.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class Checkout extends Model {

    public static final Parcelable.Creator CREATOR = new CheckoutCreator();
    private String email;
    private String fullName;
    private boolean followOrganizer;
    private boolean joinPod;
    /**
     * Keyed by ticket id, so each ticket type appears once. Both setCheckoutTickets and
     * updateTicket overwrite an entry with the same id instead of adding a second one.
     */
    private HashMap<Integer, CheckoutTicket> tickets;
    /**
     * Passed to each Form2Field in validateForm. Nothing here creates the map, so it may be null.
     */
    private HashMap<Integer, Object> formData;
    /**
     * Never computed in this class and not serialised. Callers must set it, and isValid returns
     * false while it is false.
     */
    private boolean validQuantity;
    private Payment payment;
    private String promocode;
    private TicketTransfer[] transfers;
    private int form2Id;
    private boolean anonymized;


    /**
     * Starts with null name and email, which isValid rejects until both are set.
     */
    public Checkout() {
        this(null, null);

    }

    public Checkout(String email, String fullName)
    {
        this.email = email;
        this.fullName = fullName;
        // Both opt-ins default to true.
        followOrganizer = true;
        joinPod = true;
        tickets = new HashMap<Integer, CheckoutTicket>();
    }

    @JsonProperty("tickets")
    @JsonSerialize(using = CheckoutTicketsSerializer.class)
    public CheckoutTicket[] getCheckoutTickets() {
        if (tickets == null) {
            tickets = new HashMap<Integer, CheckoutTicket>();
        }
        // Builds a fresh array each call, in the map's iteration order rather than the order
        // tickets were added.
        return tickets.values().toArray(new CheckoutTicket[0]);
    }

    @JsonProperty("tickets")
    @JsonDeserialize(using = CheckoutsTicketDeserializer.class)
    public void setCheckoutTickets(final CheckoutTicket[] checkoutTickets) {
        // Merges into the existing map rather than replacing it. Tickets with other ids are kept,
        // and a matching id is overwritten.
        if (tickets == null) {
            tickets = new HashMap<Integer, CheckoutTicket>();
        }
        if (checkoutTickets != null) {
            for (CheckoutTicket ct : checkoutTickets) {
                tickets.put(ct.getTicketId(), ct);
            }
        }
    }

    @JsonIgnore
    public void updateTicket(int ticketId, String ticketName, double price, double discountedPrice, int quantity) {
        CheckoutTicket t = tickets.get(ticketId);
        // A quantity of zero or less removes the ticket, or never adds it. For an existing entry
        // the name and regular price stay as they were; only the discounted price and quantity
        // change. Example: updateTicket(7, "A", 10, 8, 2) adds ticket 7 with quantity 2 at 8, and
        // a later call with quantity 0 removes it.
        if (t == null) {
            if (quantity > 0) {
                t = new CheckoutTicket(ticketId, ticketName, quantity, price, discountedPrice);
                tickets.put(ticketId, t);
            }
        } else {

            if (quantity > 0) {
                t.setDiscountedPrice(discountedPrice);
                t.setQuantity(quantity);
                tickets.put(ticketId, t);
            } else {
                tickets.remove(ticketId);
            }
        }
    }

    @JsonIgnore
    public int getTicketQuantity(int ticketId) {
        // Returns 0 for a null map or an unknown id instead of throwing.
        int quantity;
        if (tickets == null) {
            quantity = 0;
        } else {
            CheckoutTicket t = tickets.get(ticketId);
            if (t == null) {
                quantity = 0;
            } else {
                quantity = t.getQuantity();
            }
        }
        return quantity;
    }

    public Payment getPayment() {
        return payment;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

    public void applyPaymentMethod(final PaymentMethod paymentMethod, final HashMap<String,String> data) {
        // Creates the Payment on first use, and later calls only replace its method and data.
        if (payment == null) {
            payment = new Payment();
        }
        payment.setPaymentMethod(paymentMethod);
        payment.setData(data);
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPromocode() {
        return promocode;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    @JsonProperty("followOrganizer")
    public void setFollowOrganizer(boolean follow) {
        this.followOrganizer = follow;
    }

    @JsonProperty("joinPod")
    public boolean isJoinPod() {
        return joinPod;
    }

    @JsonProperty("joinPod")
    public void setJoinPod(boolean joinPod) {
        this.joinPod = joinPod;
    }

    public TicketTransfer[] getTransfers() {
        return transfers;
    }

    public void setTransfers(TicketTransfer[] transfers) {
        this.transfers = transfers;
    }

    @JsonProperty("form2_id")
    public int getForm2Id() {
        return form2Id;
    }

    @JsonProperty("form2_id")
    public void setForm2Id(int form2Id) {
        this.form2Id = form2Id;
    }

    @JsonProperty("anonymized")
    public boolean isAnonymized() {
        return anonymized;
    }

    @JsonProperty("anonymized")
    public void setAnonymized(boolean anonymous) {
        this.anonymized = anonymous;
    }

    public HashMap<Integer, Object> getFormData() {
        return formData;
    }

    public void setFormData(HashMap<Integer, Object> formData) {
        this.formData = formData;
    }

    @JsonIgnore
    public boolean isValidQuantity() {
        return validQuantity;
    }

    @JsonIgnore
    public void setValidQuantity(boolean validQuantity) {
        this.validQuantity = validQuantity;
    }

    @JsonIgnore
    public int getTotalQuantity() {
        int total = 0;

        // Sums every ticket's quantity and skips null map values. Example: quantities 2 and 3 give
        // 5.
        if ((tickets == null) || (tickets.size() == 0)) {
            return 0;
        }

        for(Integer key : tickets.keySet()) {
            CheckoutTicket ticket = tickets.get(key);
            if (ticket != null) {
                total += ticket.getQuantity();
            }
        }
        return total;
    }

    @JsonIgnore
    public double getTotalAmount()
    {
        // Each ticket counts at its discounted price, which falls back to the regular price when
        // none was set. Example: 2 tickets at 8 plus 1 at 0 give 16.
        double total = 0.0;

        if ((tickets == null) || (tickets.size() == 0)) {
            return 0.0;
        }

        for(Integer key : tickets.keySet()) {
            CheckoutTicket ticket = tickets.get(key);
            if (ticket != null) {
                total += ticket.getDiscountedPrice() * ticket.getQuantity();
            }
        }
        return total;
    }

    /**
     * Returns price display strings
     */
    @JsonIgnore
    public CharSequence getPriceDisplay(Context context) {

        // Both totals are summed first so the branches below can compare them. Example: 2 tickets
        // at regular 10 and discounted 8 give total 16 and totalBeforeDiscount 20.
        double total = 0.0;
        double totalBeforeDiscount = 0.0;

        if ((tickets != null) && (tickets.size() > 0)) {
            for (Integer key : tickets.keySet()) {
                CheckoutTicket ticket = tickets.get(key);
                if (ticket != null) {
                    total += ticket.getDiscountedPrice() * ticket.getQuantity();
                    totalBeforeDiscount += ticket.getRegularPrice() * ticket.getQuantity();
                }
            }
        }

        String currencyCode = null;
        Payment p = getPayment();
        // Without a payment currency code, the result is a plain error text instead of a price.
        if (p == null) {
            return "(ERROR - NO CURRENCY)";
        }
        currencyCode = p.getCurrencyCode();
        if (currencyCode == null) {
            return "(ERROR - NO CURRENCY)";
        }

        // The code must be a valid ISO 4217 currency code, since Currency.getInstance throws for
        // any other value.
        Currency currency = Currency.getInstance(currencyCode);
        if (currency == null) {
            return "(ERROR - NO CURRENCY)";
        }

        //create formatter
        NumberFormat formatter = NumberFormat.getCurrencyInstance();

        formatter.setCurrency(currency);
        // Yen is shown with no decimals and every other currency with up to two, for example 1500
        // versus 15.50.
        int max_digits = currencyCode.equals("JPY") ? 0 : 2;
        formatter.setMaximumFractionDigits(max_digits);

        CharSequence priceDisplay = null;

        if ((total <= 0.0) && (totalBeforeDiscount <= 0.0)) {
            // Both totals are zero or less, so only the resource string with this id is shown.
            priceDisplay = context.getString(2131165416);
        } else if ((total <= 0.0) || (totalBeforeDiscount <= 0.0)) {
            //display both
            SpannableStringBuilder sb = new SpannableStringBuilder();
            SpannableString before = null;
            SpannableString after = null;

            // Here exactly one total is zero or less, and that side shows the resource string. In
            // both cases the before-discount side is the one struck through. Example: total 0 and
            // before 20 give a struck "20", a space, then the resource text.
            if (total <= 0.0) {
                after = new SpannableString(context.getString(2131165416));
                before = new SpannableString(formatter.format(totalBeforeDiscount));
            } else {
                after = new SpannableString(formatter.format(total));
                before = new SpannableString(context.getString(2131165416));
            }
            before.setSpan(new StrikethroughSpan(), 0, before.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(before);
            sb.append(" ");
            sb.append(after);

            priceDisplay = sb;
        } else {
            // Equal positive totals mean no discount applies, so one formatted amount is shown.
            if (total == totalBeforeDiscount) {
                priceDisplay = formatter.format(totalBeforeDiscount);
            } else {
                //display both
                SpannableStringBuilder sb = new SpannableStringBuilder();

                // A real discount: total 16 and before 20 render a struck-through 20, a space,
                // then 16.
                String totalStr = formatter.format(total);
                String totalBeforeDiscountStr = formatter.format(totalBeforeDiscount);
                SpannableString after = new SpannableString(totalStr);
                SpannableString before = new SpannableString(totalBeforeDiscountStr);
                before.setSpan(new StrikethroughSpan(), 0, before.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append(before);
                sb.append(" ");
                sb.append(after);

                priceDisplay = sb;
            }
        }
        return priceDisplay;
    }

    // 1: no tickets, 2: payment required, 3: free checkout
    @JsonIgnore
    public int getCheckoutState() {
        int checkoutState;

        if ((tickets == null) || (tickets.size() == 0)) {
            checkoutState = 1;
        } else {
            // Decided by the discounted total, so tickets discounted to 0 give state 3 even with a
            // positive quantity.
            if (getTotalAmount() > 0) {
                checkoutState = 2;
            } else {
                checkoutState = 3;
            }
        }
        return checkoutState;
    }


    @JsonIgnore
    public boolean isValidName(final String name) {
        // Outside a default locale equal to Locale.JAPAN, only word characters and spaces pass, so
        // hyphens or apostrophes fail. Under Locale.JAPAN, only a fixed katakana range, spaces,
        // the ideographic space and the long-vowel mark pass. A default of plain Japanese with no
        // country does not equal Locale.JAPAN.
        if (!TextUtils.isEmpty(name)) {
            final String regex; // Use unicode to check it.
            if (!Locale.JAPAN.equals(Locale.getDefault())) {
                regex = "^[\\w ]+$";
            } else {
                regex = "^[\u30a1-\u30f6 \u3000\u30fc]+$";
            }
            return name.matches(regex);
        } else {
            return false;
        }
    }

    @JsonIgnore
    public boolean isValidEmail(final String email) {
        // Requires a non-empty value that matches Android's built-in email pattern.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    @JsonIgnore
    public boolean isValid(final Form2 form) {
        boolean isValid = false;

        // at least one ticket in list and
        // at least one ticket that has quantity greater than 0 and
        // quantities valid and
        // payment is valid.
        if ((tickets != null) && (tickets.size() > 0) && isValidQuantity()) {

            int quantity = 0;

            Collection<CheckoutTicket> ticketValues = tickets.values();
            for(CheckoutTicket ticket : ticketValues) {
                quantity += ticket.getQuantity();
            }

            // When nothing is owed, the payment check is skipped, so a free order passes with a
            // null payment. The form is checked only after everything else holds.
            if ((quantity > 0)
                && (!(getTotalAmount() > 0.0)
                || ((payment != null) && (payment.isComplete())))
                && isValidName(fullName) && isValidEmail(email)) {
                // Form
                isValid = validateForm(form, formData);
            }
        }
        return isValid;
    }

    @JsonIgnore
    public boolean validateForm(final Form2 form, final HashMap<Integer, Object> formData) {
        boolean isFormValid = true;
        // A null form or an empty schema counts as valid. Otherwise the first field with an
        // invalid value stops the loop and makes the result false.
        if ((form != null) && (form.getSchema() != null) && (form.getSchema().length > 0)) {
            for (Form2Field field : form.getSchema()) {
                isFormValid = field.hasValidValue(formData);
                if (!isFormValid) {
                    break;
                }
            }
        }
        return isFormValid;
    }
}
