/*
 * Binds each Attendance in an array to a list row that shows the ticket name, the quantity and one
 * sale line. Rows are inflated once and then reused, with a ViewHolder stored as the row's tag so
 * the three TextViews are looked up only once. The sale line has three sources, checked in order.
 * If the attendance has a sale map, it shows the total price or a no-charge string, plus the
 * purchase date and time in the venue's timezone when one is known. Otherwise, if it has a sender,
 * it shows a sold-to string with the sender's nickname. Otherwise the line is empty.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.Attendance;
import com.caldaro.android.Azuki.Model.Deserializers.DateDeserializer;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Ticket;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.utils.CurrencyUtil;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class TicketSalesListAdapter extends ArrayAdapter<Attendance> {

    private String currencyCode;

    private Event event;

    /**
     * Caches the row's TextViews so findViewById runs only when a row is first inflated, not on
     * every bind.
     */
    static class ViewHolder {
        TextView ticketName;

        TextView quantityText;
        TextView saleText;
    }

    private LayoutInflater inflater;

    public TicketSalesListAdapter(Context context, int resource, String currencyCode, Event event, Attendance[] objects) {
        super(context, resource, objects);
        this.currencyCode = currencyCode;
        this.event = event;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;

        // A null convertView means no recycled row is available; a recycled row already carries
        // its holder in its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.ticket_sales_list_item, null);
            holder = new ViewHolder();

            holder.ticketName = view.findViewById(R.id.ticket_name);
            holder.quantityText = view.findViewById(R.id.quantity);
            holder.saleText = view.findViewById(R.id.sale);

            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        Attendance attendance = getItem(position);
        Ticket ticket = attendance.getTicket();

        holder.ticketName.setText(ticket.getName());
        holder.quantityText.setText(Integer.toString(attendance.getQuantity()));

        // Only the "purchased_on" key is read, and its value must be non-null, since toString is
        // called on it directly.
        HashMap sale = attendance.getSale();

        if (sale != null) {
            NumberFormat formatter = NumberFormat.getCurrencyInstance();
            formatter.setCurrency(Currency.getInstance(currencyCode));
            // Currency.getInstance throws for a null or unknown code, so the code passed in must
            // be a valid ISO currency code whenever any row has a sale.
            formatter.setMaximumFractionDigits(CurrencyUtil.getCurrencyDecimalDigits(currencyCode));

            Date saleDate = DateDeserializer.parseDate(sale.get("purchased_on").toString());

            DateFormat dateFormatter = android.text.format.DateFormat.getMediumDateFormat(getContext());
            DateFormat timeFormatter = android.text.format.DateFormat.getTimeFormat(getContext());

            // Without a venue timezone id, both formatters keep the device's default timezone.
            if (this.event != null && this.event.getVenue() != null && this.event.getVenue().getTimezoneId() != null) {
                dateFormatter.setTimeZone(TimeZone.getTimeZone(this.event.getVenue().getTimezoneId()));
                timeFormatter.setTimeZone(TimeZone.getTimeZone(this.event.getVenue().getTimezoneId()));
            }

            String timeText = String.format(getContext().getString(R.string.ticket_sale_sold_at_string),
                    dateFormatter.format(saleDate), timeFormatter.format(saleDate));

            // The total is quantity times the unit ticket price, e.g. 3 × 12.5 = 37.5. An exact
            // zero selects the no-charge text instead of a formatted amount.
            float price = attendance.getQuantity() * ticket.getPrice();

            if (price == 0) {
                holder.saleText.setText(String.format("%s\n%s", getContext().getString(R.string.ticket_sale_no_charge_text), timeText));
            } else {
                holder.saleText.setText(String.format("%s\n%s", formatter.format(price), timeText));
            }
        } else if (attendance.getSender() != null) {
            User sender = attendance.getSender();

            holder.saleText.setText(String.format(getContext().getString(R.string.ticket_sale_sold_to_string), sender.getNickname()));
        } else {
            // The text must be cleared explicitly, or a recycled row would keep the previous row's
            // sale line.
            holder.saleText.setText("");
        }

        return view;
    }

}
