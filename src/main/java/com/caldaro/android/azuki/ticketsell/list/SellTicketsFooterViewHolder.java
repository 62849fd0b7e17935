/*
 * Renders the list footer: the formatted subtotal, plus a fee description built from commission,
 * an optional per-ticket fee and the resale premium. Taps on the info view are forwarded to
 * Listener.
 */
package com.caldaro.android.azuki.ticketsell.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.utils.CurrencyUtil;

public class SellTicketsFooterViewHolder
    extends RecyclerView.ViewHolder
{

    private Context context;
    private Listener listener;
    private TextView feeInfoButton;
    private TextView subtotalView;
    private TextView totalView;
    private String currencyCode;

    public SellTicketsFooterViewHolder(View itemView, String currencyCode, Listener listener) {
        super(itemView);
        this.context = itemView.getContext();
        this.currencyCode = currencyCode;
        this.listener = listener;
        this.subtotalView = (TextView) itemView.findViewById(2131428620);
        this.feeInfoButton = (TextView) itemView.findViewById(2131428090);
        feeInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so one must be supplied.
                listener.onInfoClicked();
            }
        });
        this.totalView = (TextView) itemView.findViewById(2131428325);
    }

    private String formatAmount(float amount) {
        // Whole numbers print without decimals, so 25.0 gives "25". Others use two decimals with
        // trailing zeros stripped, so 12.5 gives "12.50" and then "12.5".
        if (0 == amount % 1) {
            return String.format("%.0f", amount);
        }
        // drop trailing zeros of the fraction, and the separator if nothing is left
        return String.format("%.2f", amount).replaceAll("\\.?0+$", "");
    }

    public void bind(float total, float commission, float feePerTicket, float resalePercentage) {
        // Fractions become percentages: 0.125 gives 12.5.
        commission = commission * 100.0f;
        resalePercentage = resalePercentage * 100.0f;
        // A resale value of zero falls back to 30.
        if (0 == resalePercentage) {
            // default resale premium when none is configured
            resalePercentage = 30.0f;
        }
        String formattedCommission = formatAmount(commission);
        String formattedResale = formatAmount(resalePercentage);
        String description = String.format(context.getResources()
                .getString(2132083726), formattedCommission, formattedResale);
        // A non-zero fee switches to the second format string, which places the formatted fee
        // between commission and resale.
        if (0 != feePerTicket) {
            description = String.format(context.getResources()
                    .getString(2132083727), formattedCommission, CurrencyUtil.formatCurrency(feePerTicket, currencyCode),
                    formattedResale);
        }
        String subtotalText = CurrencyUtil.formatCurrency(total, currencyCode);
        subtotalView.setText(subtotalText);
        // The fee description goes into totalView, while subtotalView holds the formatted total.
        totalView.setText(description);
    }

    public interface Listener {

        void onInfoClicked();

    }

}
