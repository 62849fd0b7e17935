/*
 * Adapts an array of Attendance objects to list rows. Each row is inflated from a layout the
 * caller supplies, which must contain ticket_name, ticket_quantity and ticket_seats text views.
 * The row shows the ticket's annotated name, the quantity, and the seats joined by ", ". Rows are
 * recycled through a ViewHolder kept as the view's tag, so the three view lookups happen only when
 * a row is first inflated.
 */
package com.caldaro.android.azuki.ticketcheckin;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.Attendance;
import com.caldaro.android.azuki.data.models.Ticket;

public class AttendancesListAdapter extends BaseAdapter {
    private Context context;
    private Attendance[] attendances;
    private int layoutResId;

    /**
     * Holds the three text views of one row so a recycled row skips findViewById; it travels with
     * the row view as its tag.
     */
    static class ViewHolder {
        TextView nameText;
        TextView quantityText;
        TextView seatsText;
    }

    public AttendancesListAdapter(Context context, Attendance[] attendances, int layoutResId) {
        this.context = context;
        this.attendances = attendances;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        // The array is held by reference, so the count follows whatever the caller later puts in
        // it; a null array throws here.
        return this.attendances.length;
    }

    @Override
    public Object getItem(int position) {
        return this.attendances[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id belongs to the slot and not to the Attendance currently in
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(layoutResId, parent, false);

            holder = new ViewHolder();

            holder.nameText = (TextView) convertView.findViewById(R.id.ticket_name);
            holder.quantityText = (TextView) convertView.findViewById(R.id.ticket_quantity);
            holder.seatsText = (TextView) convertView.findViewById(R.id.ticket_seats);

            // The tag is what lets the else branch below find the same holder when the framework
            // hands this view back for reuse.
            convertView.setTag(holder);
        } else {
            // A recycled view is expected to come from this adapter, so its tag is always a
            // ViewHolder set in the branch above.
            holder = (ViewHolder) convertView.getTag();
        }

        Attendance attendance = this.attendances[position];
        Ticket ticket = attendance.getTicket();

        holder.nameText.setText(ticket.getAnnotatedName());
        holder.quantityText.setText(Integer.toString(attendance.getQuantity()));
        // An empty seats collection yields an empty string, so the seats text is blank rather than
        // hidden.
        holder.seatsText.setText(TextUtils.join(", ", attendance.getSeats()));

        return convertView;
    }
}
