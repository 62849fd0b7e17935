/*
 * Displays one BundleAttendance row in the bundles list. The constructor fixes editability,
 * currency code and callbacks, binds all subviews once and installs a price watcher. bind repaints
 * the row each time it is reused. Row colour, check icon and price row follow isSelecting and
 * isStatusSeven, the action button follows isSplitting and quantity, and the price field is only
 * editable for editable rows that are not status seven. Clicks and price edits are reported to
 * IBundlesListActions by getAdapterPosition, so the receiver maps positions back to its own list;
 * with null actions nothing is reported.
 */
package com.caldaro.android.azuki.ticketsell.list;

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

import com.caldaro.android.azuki.data.models.BundleAttendance;
import com.caldaro.android.azuki.data.models.BundleConfig;
import com.caldaro.android.azuki.utils.CurrencyUtil;

public class BundleViewHolder
    extends RecyclerView.ViewHolder
{

    private TextView titleView;
    private TextView seatsView;
    private Button actionButton;
    private ImageView checkIcon;
    private ViewGroup priceRow;
    private TextView totalPriceView;
    private TextView descriptionView;
    private TextView quantityLabel;
    private TextView currencyView;
    private ViewGroup editRow;
    private EditText priceEditText;
    private TextView unitPriceView;
    private ViewGroup container;
    /**
     * Fixed per holder at creation; controls the check icon, the action button and whether the
     * price can be edited.
     */
    private boolean editable;
    private IBundlesListActions actions;
    /**
     * Used to format every amount and to choose integer or decimal price input.
     */
    private String currencyCode;

    public BundleViewHolder(View itemView, boolean editable, String currencyCode, IBundlesListActions actions) {
        super(itemView);
        this.editable = editable;
        this.actions = actions;
        this.currencyCode = currencyCode;
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        this.container = ((ViewGroup) itemView.findViewById(2131428027));
        this.checkIcon = ((ImageView) itemView.findViewById(2131428411));
        this.titleView = ((TextView) itemView.findViewById(2131428572));
        this.seatsView = ((TextView) itemView.findViewById(2131428401));
        this.actionButton = ((Button) itemView.findViewById(2131427391));
        this.priceRow = ((ViewGroup) itemView.findViewById(2131428422));
        this.totalPriceView = ((TextView) itemView.findViewById(2131428194));
        this.quantityLabel = ((TextView) itemView.findViewById(2131427459));
        this.currencyView = ((TextView) itemView.findViewById(2131427456));
        this.editRow = ((ViewGroup) itemView.findViewById(2131428281));
        this.priceEditText = ((EditText) itemView.findViewById(2131428280));
        this.unitPriceView = ((TextView) itemView.findViewById(2131428282));
        this.descriptionView = ((TextView)itemView.findViewById(2131428221));
        // Added once here rather than in bind, so reused rows do not collect extra watchers. It
        // also fires when bindAttendance calls setText, reporting the bound price back to actions.
        priceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Partial input such as "" or "." throws and is ignored until it parses; "12."
                    // parses as 12.0.
                    float newPrice = Float.parseFloat(s.toString());
                    if (actions != null) {
                        actions.onPriceChanged(getAdapterPosition(), newPrice);
                    }
                } catch (NumberFormatException e) {
                    // do nothing to wait for change
                }

            }
        });
    }

    public void bind(final BundleAttendance attendance, final BundleConfig bundleConfig) {
        // The background picks one of two colour resources by isSelecting.
        container.setBackgroundColor(itemView.getContext()
                .getResources()
                .getColor((attendance.isSelecting()) ? 2131100065 : 2131099692));
        checkIcon.setVisibility((editable) ? View.VISIBLE : View.GONE);
        // The icon takes the default resource unless the row is selecting, which takes precedence
        // over isStatusSeven.
        int checkIconId = 2131230970;
        if (attendance.isSelecting()) {
            checkIconId = 2131230971;
        } else if (attendance.isStatusSeven()) {
            checkIconId = 2131230973;
        }
        checkIcon.setImageResource(checkIconId);
        // A new listener on each bind replaces the old one, so clicks act on the attendance
        // currently shown.
        checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips a Boolean tag on the icon, treating a missing or non-Boolean tag as false.
                // The callback itself is chosen only by isStatusSeven: status seven reports
                // selection, anything else reports deselection.
                boolean checked = false;
                Object tag = v.getTag();
                if (tag != null && tag instanceof Boolean) {
                    checked = ((Boolean)tag);
                }
                v.setTag(Boolean.valueOf(!checked));
                if (actions != null) {
                    if (attendance.isStatusSeven()) {
                        actions.onBundleSelected(getAdapterPosition());
                    } else {
                        actions.onBundleDeselected(getAdapterPosition());
                    }
                }
            }
        });
        // For example, quantity 2 and ticket name "A" give "2 x A".
        titleView.setText(attendance.getQuantity() + " x " + attendance.getTicket()
                .getName());
        // Seats are joined with ", ", and the applied-price suffix is appended only when that
        // price is above zero.
        String seatsText = TextUtils.join(", ", attendance.getSeats());
        if (0.0f < attendance.getTicketPriceApplied()) {
            seatsText += ", " + itemView.getContext()
                    .getString(2132083770) + ": " + CurrencyUtil.formatCurrency(
                    attendance.getTicketPriceApplied(), currencyCode);
        }
        seatsView.setText(seatsText);
        // Shown only for editable rows that are not status seven and are either splitting or have
        // quantity above 1. For example, quantity 1 and not splitting gives INVISIBLE, which keeps
        // the button's space in the layout.
        actionButton.setVisibility((editable && !attendance.isStatusSeven() && (attendance.isSplitting() || attendance.getQuantity() > 1))? View.VISIBLE : View.INVISIBLE);
        actionButton.setText((attendance.isSplitting()) ? 2132083768 : 2132083772);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actions == null) {
                    return;
                }
                // The click handler repeats the status check, then removes a splitting bundle or
                // adds one otherwise.
                if (attendance.isStatusSeven()) {
                    return;
                }
                if (attendance.isSplitting()) {
                    actions.onBundleRemoved(getAdapterPosition());
                } else {
                    actions.onBundleAdded(getAdapterPosition());
                }
            }
        });

        bindAttendance(attendance, bundleConfig);
    }

    private void bindAttendance(BundleAttendance attendance, BundleConfig bundleConfig) {
        // The price row appears only for selecting or status-seven attendances.
        priceRow.setVisibility(attendance.isSelecting() || attendance.isStatusSeven() ? View.VISIBLE : View.GONE);
        // A quantity prefix is added only above 1: quantity 3 gives "3 x " before the formatted
        // applied price, and quantity 1 gives the price alone.
        String totalPriceText = ((1 < attendance.getQuantity()) ? attendance.getQuantity() + " x " : "") + CurrencyUtil.formatCurrency(
                attendance.getTicketPriceApplied(), currencyCode);
        totalPriceView.setText(totalPriceText);
        String quantityLabelText = ((1 < attendance.getQuantity()) ? attendance.getQuantity() + " x " : "");
        quantityLabel.setText(quantityLabelText);
        currencyView.setText(CurrencyUtil.getCurrencySymbol(currencyCode));
        // Editable rows that are not status seven get the input field; all others get a read-only
        // formatted unit price.
        if (editable && !attendance.isStatusSeven()) {
            editRow.setVisibility(View.VISIBLE);
            unitPriceView.setVisibility(View.GONE);
            // Currencies with decimal digits show Float.toString, so 12.0 becomes "12.0".
            // Currencies without them truncate through an int cast, so 12.9 becomes "12".
            priceEditText.setText(
                    (CurrencyUtil.getCurrencyDecimalDigits(currencyCode) > 0) ? Float.toString(attendance.getUnitPrice()) : Integer.toString((int)
                            attendance.getUnitPrice()));
            // The decimal flag is added only when the currency has decimal digits.
            priceEditText.setInputType(
                    ((CurrencyUtil.getCurrencyDecimalDigits(currencyCode) > 0) ? InputType.TYPE_NUMBER_FLAG_DECIMAL : 0) | InputType.TYPE_CLASS_NUMBER);
            // The field accepts input only while the attendance is selecting.
            priceEditText.setEnabled(attendance.isSelecting());
            // Puts the cursor after the text that was just set.
            priceEditText.setSelection(priceEditText.getText().length());
        } else {
            editRow.setVisibility(View.GONE);
            unitPriceView.setVisibility(View.VISIBLE);
            unitPriceView.setText(CurrencyUtil.formatCurrency(attendance.getUnitPrice(), currencyCode));
        }
        descriptionView.setText(attendance.formatNetPayout(bundleConfig));
    }

    /**
     * Every callback receives the row's adapter position, not an attendance.
     */
    public interface IBundlesListActions {

        void onBundleSelected(int index);
        void onBundleDeselected(int index);
        void onBundleAdded(int index);
        void onBundleRemoved(int index);
        void onPriceChanged(int index, float newPrice);

    }

}
