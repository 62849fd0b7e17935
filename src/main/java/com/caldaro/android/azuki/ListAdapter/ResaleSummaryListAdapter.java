/*
 * Summarises resale tickets in a list, one row per ticket showing its annotated name and a
 * starting-price label built from its formatted minimum price. The row layout is fixed rather than
 * passed in. Rows are reused through a ViewHolder stored as the view's tag.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.ResaleTicket;
import com.caldaro.android.Azuki.R;

public class ResaleSummaryListAdapter extends BaseAdapter {

    private Context context;
    private ResaleTicket[] resaleTickets;

    public ResaleSummaryListAdapter(Context context, ResaleTicket[] resaleTickets) {
        this.context = context;
        this.resaleTickets = resaleTickets;
    }

    @Override
    public int getCount() {
        return this.resaleTickets.length;
    }

    @Override
    public Object getItem(int position) {
        return this.resaleTickets[position];
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions in the array.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.row_resale_summary, parent, false);

            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.ticket_summary_name);
            holder.minPriceView = convertView.findViewById(R.id.min_price);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ResaleTicket resaleTicket = this.resaleTickets[position];
        holder.nameView.setText(resaleTicket.getAnnotatedName());
        // The label resource is used as a format string with the formatted minimum as its only
        // argument, so it needs a placeholder for that value.
        holder.minPriceView.setText(String.format(this.context.getString(R.string.resale_tickets_list_starting_price_label), resaleTicket.getFormattedMin()));

        return convertView;
    }

    static class ViewHolder {
        TextView nameView;
        TextView minPriceView;
    }
}
