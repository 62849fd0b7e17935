/*
 * Backs a ListView with an array of tickets, showing each ticket's annotated name, display price
 * and a status line. Row views are recycled. A newly inflated view gets a TicketViewHolder2 that
 * holds its three text views in the view's tag, and every call reads the holder back from the tag
 * and fills it for the ticket at that index.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.Ticket;
import com.caldaro.android.Azuki.R;

public class TicketsListAdapter extends BaseAdapter {

	private Ticket[] tickets;
	private Context context;

	public TicketsListAdapter(Context context, Ticket[] tickets) {
		super();
		this.tickets = tickets;
		this.context = context;
	}

	@Override
	public int getCount()  {
		return tickets.length;
	}

	@Override
	public Object getItem(int index) {
		return tickets[index];
	}

	@Override
	public long getItemId(int index) {
		// Ids are array positions, so they change if the array is reordered.
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup viewGroup) {

		// With one view type, a non-null convertView can only be a view built here, so its tag
		// always holds a TicketViewHolder2.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_ticket4, viewGroup, false);
			TicketViewHolder2 holder = new TicketViewHolder2();
			holder.name = (TextView)view.findViewById(R.id.textview_ticket_name);
			holder.status = (TextView)view.findViewById(R.id.textview_status);
			holder.price = (TextView)view.findViewById(R.id.textview_price);
			view.setTag(holder);
		}

		// A recycled view is reused as it is, so every text view below is set on each call to
		// replace the previous ticket's values.
		TicketViewHolder2 holder = (TicketViewHolder2)view.getTag();
    	Ticket ticket = tickets[index];
		holder.name.setText(ticket.getAnnotatedName());
		holder.price.setText(ticket.formatDisplayPrice(context));

		// Sold out takes precedence over selling fast. When neither applies, the status text is
		// cleared.
		if (ticket.isUnavailable()) {
			holder.status.setText(context.getString(R.string.ticket_status_sold_out));
		} else if (ticket.isAlmostSoldOut()) {
			holder.status.setText(context.getString(R.string.ticket_status_selling_fast));
		} else {
			holder.status.setText("");
		}

		return view;
	}

    /** The views of one ticket row, kept as the row view's tag. */
    static class TicketViewHolder2 {
        TextView name;
        TextView price;
        TextView status;
    }
}
