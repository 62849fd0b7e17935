/*
 * Binds a row of tickets by setting a new HorizontalTicketsAdapter over the item's events on the
 * inherited horizontal RecyclerView each time bind runs.
 */
package com.caldaro.android.Azuki.View;

import android.view.View;

import com.caldaro.android.Azuki.ListAdapter.HorizontalTicketsAdapter;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.View.Model.HomeTickets;

public class HomeTicketsViewHolder extends HorizontalHomeItemsViewHolder<HomeTickets>{

    public HomeTicketsViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(HomeTickets homeItem) {
        Event[] events = homeItem.getEvents();

        // recyclerView is set by the base constructor only when the layout has a recycler_view.
        this.recyclerView.setAdapter(new HorizontalTicketsAdapter(events));
    }
}
