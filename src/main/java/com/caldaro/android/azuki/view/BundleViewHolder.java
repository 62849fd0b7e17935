/*
 * RecyclerView holder for one bundle attendance row. The constructor fixes whether prices are
 * editable, the currency code and the listener, then finds all views once and attaches a single
 * price watcher. bind sets the background, selection icon, quantity and seats text and the seats
 * button from a BundleAttendance, then calls updatePrices for the price rows and the net summary.
 * User actions leave through IBundlesListActions, keyed by adapter position.
 */
package com.caldaro.android.Azuki.View;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.Model.BundleAttendance;
import com.caldaro.android.Azuki.Model.BundleConfig;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.utils.CurrencyUtil;

public class BundleViewHolder extends RecyclerView.ViewHolder {

    /**
     * Every callback receives the holder's adapter position, including onPriceChanged, whose first
     * argument is named requestCode.
     */
    public static interface IBundlesListActions {
        void onItemChecked(int position);
        void onItemUnchecked(int position);
        void onAddSeats(int position);
        void onEditSeats(int position);
        void onPriceChanged(int requestCode, float price);
    }

    private ViewGroup container;
    private ImageView selectIcon;
    private TextView quantityText;

    private TextView seatsText;
    private Button actionButton;

    private ViewGroup priceRow;
    private TextView priceText;

    private TextView quantityPrefixText;
    private TextView currencySymbolText;
    private ViewGroup priceEditRow;
    private EditText priceEdit;
    private TextView priceLabel;

    private TextView summaryText;

    private boolean editable = false;
    private IBundlesListActions listener;
    /**
     * This currency code drives every formatting call, the symbol and the decimal rules for the
     * price field.
     */
    private String currency;

    public BundleViewHolder(View itemView, boolean editable, String currency, IBundlesListActions listener) {
        super(itemView);
        this.editable = editable;
        this.listener = listener;
        this.currency = currency;
        initViews(itemView);
    }

    private void initViews(View itemView) {

        container = (ViewGroup) itemView.findViewById(R.id.container);
        selectIcon = (ImageView) itemView.findViewById(R.id.select_icon);
        quantityText = (TextView) itemView.findViewById(R.id.quantity_and_name);
        seatsText = (TextView) itemView.findViewById(R.id.seat_name);
        actionButton = (Button) itemView.findViewById(R.id.btn_add_seat);

        priceRow = (ViewGroup) itemView.findViewById(R.id.price_row);
        priceText = (TextView) itemView.findViewById(R.id.price);

        quantityPrefixText = (TextView) itemView.findViewById(R.id.quantity_prefix);
        currencySymbolText = (TextView) itemView.findViewById(R.id.currency_symbol);
        priceEditRow = (ViewGroup) itemView.findViewById(R.id.price_edit_row);
        priceEdit = (EditText) itemView.findViewById(R.id.price_edit);
        priceLabel = (TextView) itemView.findViewById(R.id.price_label);

        summaryText = (TextView) itemView.findViewById(R.id.summary_text);

        // The watcher is added once per holder rather than per bind, so rebinding does not stack
        // listeners on the recycled field.
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Text such as "12.5" parses, while empty or partial text like "" or "."
                    // throws and is skipped, so clearing the field reports nothing.
                    float price = Float.parseFloat(s.toString());
                    if (listener != null) {
                        // While a layout is pending, getAdapterPosition can be
                        // RecyclerView.NO_POSITION (-1).
                        listener.onPriceChanged(getAdapterPosition(), price);
                    }
                } catch (NumberFormatException e) {
                    // input that is not a number is ignored
                }
            }
        });
    }

    private void updatePrices(final BundleAttendance attendance, final BundleConfig bundle) {

        // The price row appears only while the attendance is being selected or is already sold.
        priceRow.setVisibility(
                attendance.isSelecting() || attendance.isSold() ? View.VISIBLE : View.GONE);

        // A prefix is added only above quantity 1, so quantity 3 at an applied price of 5 in USD
        // reads like "3 x $5.00".
        String price = (1 < attendance.getQuantity() ? attendance.getQuantity() + " x " : "");
        price += CurrencyUtil.formatCurrency(attendance.getTicketPriceApplied(), currency);
        priceText.setText(price);

        String quantityPrefix = (1 < attendance.getQuantity() ? attendance.getQuantity() + " x " : "");
        quantityPrefixText.setText(quantityPrefix);

        currencySymbolText.setText(CurrencyUtil.getCurrencySymbol(currency));

        // Editable holders show an input for unsold rows; every other row gets a formatted,
        // read-only label.
        if (editable && !attendance.isSold()) {
            priceEditRow.setVisibility(View.VISIBLE);
            priceLabel.setVisibility(View.GONE);

            // Zero-decimal currencies show the unit price cast to int, so 1500.0 JPY becomes
            // "1500" and 99.9 becomes "99"; others use Float.toString, so 12.5 becomes "12.5".
            String priceStr = (CurrencyUtil.getCurrencyDecimalDigits(currency) > 0 ? Float.toString(attendance.getUnitPrice()) :
                    Integer.toString((int)attendance.getUnitPrice()));

            // setText fires the watcher's afterTextChanged, so each bind also reports the bound
            // unit price through onPriceChanged.
            priceEdit.setText(priceStr);
            // The decimal flag is set only when the currency has fraction digits, so JPY and TWD
            // keyboards offer no decimal point.
            priceEdit.setInputType(InputType.TYPE_CLASS_NUMBER |
                    (CurrencyUtil.getCurrencyDecimalDigits(currency) > 0 ? InputType.TYPE_NUMBER_FLAG_DECIMAL : 0));
            // The field is shown for unsold rows but only accepts input while the row is being
            // selected.
            priceEdit.setEnabled(attendance.isSelecting());
            // Moving the cursor to the end lets typing append to the bound value.
            priceEdit.setSelection(priceEdit.getText().length());
        } else {
            priceEditRow.setVisibility(View.GONE);
            priceLabel.setVisibility(View.VISIBLE);
            String formattedPrice = CurrencyUtil.formatCurrency(attendance.getUnitPrice(), currency);
            priceLabel.setText(formattedPrice);
        }

        summaryText.setText(attendance.formatNetPrice(bundle));
    }

    public void bind(final BundleAttendance attendance, final BundleConfig bundle) {

        // The background shows the selecting state.
        container.setBackgroundColor(itemView.getContext().getResources().getColor(attendance.isSelecting() ? R.color.input_group_background : R.color.ticket_item_background));
        selectIcon.setVisibility(editable ? View.VISIBLE : View.GONE);
        // Icon precedence is selecting first, then sold, then unchecked, so a row that is both
        // selecting and sold shows as checked.
        int res = attendance.isSelecting() ? R.drawable.bundle_item_common_checkbutton_checked :
                attendance.isSold() ? R.drawable.bundle_item_common_checkbutton_sold :
                        R.drawable.bundle_item_common_checkbutton_unchecked;
        selectIcon.setImageResource(res);

        // A new listener is set on each bind so it captures the attendance currently shown.
        selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean isChecked = false;
                Object tag = v.getTag();
                if (null != tag && tag instanceof Boolean) {
                    isChecked = (Boolean) tag;
                }
                // The Boolean tag on the view flips on each tap and persists on the recycled view,
                // but it does not choose the callback below.
                v.setTag(new Boolean(!isChecked));

                if (listener != null) {
                    // Which callback fires depends only on attendance.isSold(): sold rows report
                    // onItemChecked, and all others report onItemUnchecked.
                    if (attendance.isSold()) {
                        listener.onItemChecked(getAdapterPosition());
                    } else {
                        listener.onItemUnchecked(getAdapterPosition());
                    }
                }
            }
        });

        quantityText.setText(attendance.getQuantity() + " x " + attendance.getTicket().getName());
        String formattedSeats = TextUtils.join(", ", attendance.getSeats());
        // The extra price is appended only when the applied ticket price is positive, so seats A1
        // and A2 with 3.0 read "A1, A2, <extra price label>: $3.00".
        if (0.0f < attendance.getTicketPriceApplied()) {
            formattedSeats = formattedSeats + ", " + itemView.getContext().getString(R.string.subticket_extra_price) + ": " +
                    CurrencyUtil.formatCurrency(attendance.getTicketPriceApplied(), currency);
        }
        seatsText.setText(formattedSeats);
        // INVISIBLE keeps the button's space. The button shows only when the holder is editable,
        // the row is not sold, and it is either splitting or has quantity above 1, so quantity 1
        // without splitting hides it.
        actionButton.setVisibility(!editable || attendance.isSold() || (!attendance.isSplitting() && attendance.getQuantity() <= 1) ? View.INVISIBLE : View.VISIBLE);
        actionButton.setText(attendance.isSplitting() ? R.string.action_edit_seats : R.string.btn_add_seats);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }

                // The sold check covers taps even though the visibility rule above already hides
                // the button for sold rows.
                if (attendance.isSold()) {
                    // nothing to do for a sold attendance
                    return;
                }

                if (attendance.isSplitting()) {
                    listener.onEditSeats(getAdapterPosition());
                } else {
                    listener.onAddSeats(getAdapterPosition());
                }
            }
        });
        // Prices are filled last, after the selection state the price rows depend on.
        updatePrices(attendance, bundle);
    }
}
