/*
 * Lists the resales in a cart, one row per resale showing the ticket name with its seats, the
 * price formatted in the adapter's currency, and the quantity. It extends ArrayAdapter, so the
 * array supplies the count and getItem. getView is overridden to inflate its own layout and reuse
 * rows through a ViewHolder kept as the view's tag.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.Attendance;
import com.caldaro.android.Azuki.Model.Resale;
import com.caldaro.android.Azuki.Model.Ticket;
import com.caldaro.android.Azuki.R;

public class CartResalesListAdapter extends ArrayAdapter<Resale> {

    private LayoutInflater inflater;
    private String currency;
    private int layoutResId;

    public CartResalesListAdapter(Context context, int resource, String currency, Resale[] resales) {
        // The 0 text view id has no effect on rows because getView is overridden and never uses
        // ArrayAdapter's own row binding.
        super(context, resource, 0, resales);
        this.currency = currency;
        this.layoutResId = resource;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflating with a null parent means the layout params declared on the layout's root
            // are not applied.
            convertView = this.inflater.inflate(this.layoutResId, null);

            holder = new ViewHolder();
            holder.nameView     = (TextView) convertView.findViewById(R.id.name);
            holder.priceView    = (TextView) convertView.findViewById(R.id.price);
            holder.quantityView = (TextView) convertView.findViewById(R.id.quantity);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Get the corresponding Resale
        Resale resale = this.getItem(position);

        // Format the Ticket's name followed by its seats
        Attendance attendance = resale.getAttendance();
        Ticket ticket = attendance.getTicket();

        // A ticket named "General" with seats A1 and A2 shows as "General (A1,A2)"; with no seats
        // it shows as "General ()".
        holder.nameView.setText(String.format("%s (%s)", ticket.getName(), TextUtils.join(",", attendance.getSeats())));

        // The currency comes from the constructor and is the same for every row.
        holder.priceView.setText(resale.formatPrice(this.currency));
        holder.quantityView.setText(Integer.toString(attendance.getQuantity()));

        return convertView;
    }

    static class ViewHolder {
        TextView nameView;
        TextView priceView;
        TextView quantityView;
    }
}
