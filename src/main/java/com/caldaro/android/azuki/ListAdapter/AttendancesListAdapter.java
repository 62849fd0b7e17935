/*
 * Shows an array of attendances in a classic adapter-backed list, one row per attendance with the
 * ticket's annotated name, the quantity and the seats. getView inflates the caller-given layout
 * only when no recycled row is offered. It caches the three text views in a ViewHolder stored as
 * the row's tag, then fills them from the attendance at that position.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.Attendance;
import com.caldaro.android.Azuki.Model.Ticket;
import com.caldaro.android.Azuki.R;

public class AttendancesListAdapter extends BaseAdapter {

    private Context context;
    private Attendance[] attendances;
    /**
     * Layout used for every row; it has to contain views with the ids ticket_name, quantity and
     * seats, because getView looks them up and writes to them.
     */
    private int layoutResId;

    public AttendancesListAdapter(Context context, Attendance[] attendances, int layoutResId) {
        this.context = context;
        this.attendances = attendances;
        this.layoutResId = layoutResId;
    }

    @Override public int getCount() {
        return this.attendances.length;
    }

    @Override public Object getItem(int position) {
        return this.attendances[position];
    }

    @Override public long getItemId(int position) {
        // Row ids are simply positions, so an item's id changes whenever the array order changes.
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(this.layoutResId, parent, false);

            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.ticket_name);
            holder.quantityView = convertView.findViewById(R.id.quantity);
            holder.seatsView = convertView.findViewById(R.id.seats);

            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set when it was first inflated, so the
            // view lookups are skipped.
            holder = (ViewHolder) convertView.getTag();
        }

        // Get the corresponding Attendance
        Attendance attendance = this.attendances[position];

        // Format the Ticket's name and its annotation (if it has one)
        Ticket ticket = attendance.getTicket();

        holder.nameView.setText(ticket.getAnnotatedName());

        holder.quantityView.setText(Integer.toString(attendance.getQuantity()));
        // Seats are joined with a comma and a space, so seats A1 and A2 show as "A1, A2"; an empty
        // seat list gives an empty text.
        holder.seatsView.setText(TextUtils.join(", ", attendance.getSeats()));

        return convertView;
    }

    static class ViewHolder {
        TextView nameView;
        TextView quantityView;
        TextView seatsView;
    }
}
