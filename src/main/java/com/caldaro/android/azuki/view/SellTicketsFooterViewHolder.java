/*
 * Binds the resale footer of a ticket-selling list. The constructor looks up the views once and
 * routes taps on the info label to the Listener. bind(), called per row binding, turns fractional
 * fees into display numbers with formatAmount and picks one of two localized templates depending
 * on whether a fixed fee exists. It then shows the currency-formatted total price.
 */
package com.caldaro.android.Azuki.View;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.utils.CurrencyUtil;

public class SellTicketsFooterViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private TextView priceView;
    private TextView infoView;
    private TextView feeView;
    private Listener listener;
    private String countryCode;

    /**
     * The country code is stored so every later bind formats currency for the same country.
     */
    public SellTicketsFooterViewHolder(View itemView, String countryCode, Listener _listener) {
        super(itemView);
        context = itemView.getContext();
        this.countryCode = countryCode;
        listener = _listener;

        priceView = itemView.findViewById(R.id.tv_total_price);
        infoView = itemView.findViewById(R.id.tv_resale_info);
        infoView.setOnClickListener((e) -> {
            listener.onInfoClick();
        });

        feeView = itemView.findViewById(R.id.tv_transfer_fee);
    }

    /**
     * Whole values print with no decimals, for example 12.0 gives "12". Other values print with
     * two decimals and then trailing zeros (and a trailing dot) are stripped: 2.5 gives "2.50",
     * then "2.5". A float product such as 0.15f * 100 that is not exactly whole still comes out as
     * "15" this way.
     */
    private String formatAmount(float amount) {
        return amount % 1 == 0 ? String.format("%.0f", amount) : String.format("%.2f", amount).replaceAll("\\.?0+$", "");
    }

    public void bind(float totalPrice, float feePercent, float fixedFee, float transferFee) {

        // A zero transfer fee is shown as 30. Any other value is treated as a fraction and scaled
        // by 100, so 0.2 shows as 20.
        if (transferFee == 0f) {
            transferFee = 30f;
        } else {
            transferFee = transferFee * 100;
        }

        String feeText = formatAmount(feePercent * 100);
        String transferText = formatAmount(transferFee);

        String infoText = String.format(context.getResources().getString(R.string.label_resale_info), feeText, transferText);

        // When there is a fixed fee, the info text is rebuilt from a three-argument template in
        // the order fee, fixed amount, transfer. That replaces the two-argument text built above.
        if (fixedFee != 0) {
            String fixedText = CurrencyUtil.formatCurrency(fixedFee, countryCode);
            infoText = String.format(context.getResources().getString(R.string.label_resale_info_with_fixed), feeText, fixedText, transferText);
        }

        String currencySign = CurrencyUtil.formatCurrency(totalPrice, countryCode);
        priceView.setText(currencySign);
        feeView.setText(infoText);
    }

    public interface Listener {
        void onInfoClick();
    }

}
