package com.caldaro.android.Azuki.ListAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.HomeTicketViewHolder;
import com.caldaro.android.Azuki.View.Model.HomeTicket;

/**
 * The home feed's sideways row of the user's tickets (View.HomeTicketsViewHolder): one
 * HomeTicketViewHolder per event, in the given order.
 */
public class HorizontalTicketsAdapter extends RecyclerView.Adapter<HomeTicketViewHolder> {

    private final Event[] events;

    public HorizontalTicketsAdapter(Event[] events) {
        this.events = events;
    }

    @Override
    public HomeTicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_ticket, parent, false);
        return new HomeTicketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeTicketViewHolder holder, int position) {
        holder.bind(new HomeTicket(events[position]));
    }

    @Override
    public int getItemCount() {
        return events == null ? 0 : events.length;
    }
}
