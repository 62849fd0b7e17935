/*
 * Shows one ticket entry. The constructor gives the title a custom typeface, and bind puts the
 * event's annotated name into the event name text.
 */
package com.caldaro.android.Azuki.View;

import android.view.View;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.utils.Typeface;
import com.caldaro.android.Azuki.View.Model.HomeTicket;

public class HomeTicketViewHolder extends HomeItemViewHolder<HomeTicket> {

    TextView titleText;
    TextView eventNameText;

    public HomeTicketViewHolder(View view) {
        super(view);

        View v = view.findViewById(R.id.title_text);
        if (v != null) {
            this.titleText = (TextView) v;
            this.titleText.setTypeface(Typeface.getCaldaro(view.getContext()));
        }

        v = view.findViewById(R.id.event_name_text);
        if (v != null) {
            this.eventNameText = (TextView) v;
        }
    }

    @Override
    public void bind(HomeTicket homeItem) {
        Event event = homeItem.getEvent();
        // An item without an event, or a layout without event_name_text, leaves whatever text the
        // view already has.
        if (event != null && this.eventNameText != null) {
            this.eventNameText.setText(event.getAnnotatedName());
        }
    }
}
