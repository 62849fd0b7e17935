/*
 * Holds the views of one event row in a RecyclerView list and fills them from an event item plus
 * an optional per-user profile. The constructor looks up each sub-view by id, and a field stays
 * null when the inflated layout lacks that id, so every bind step checks for null first. bindEvent
 * runs bindDetails for the text, badge, buttons, quantity badge, icon and row click, then loads
 * the cover through Glide and sets up the play-video control. Ticket items carry a selected flag:
 * tapping the ticket area flips it, and updateButtons swaps the buy button for the secondary and
 * tertiary buttons. The nested item classes form the model hierarchy that the adapter stores.
 */
package com.caldaro.android.azuki.events.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.UserEventProfile;
import com.caldaro.android.azuki.events.EventItemClickListener;
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener;

import androidx.appcompat.content.res.AppCompatResources;

@Deprecated
public class EventViewHolder extends RecyclerView.ViewHolder {
    // view objects
    protected View clickableView;
    protected ImageView badgeImage;
    protected TextView nameText;
    protected TextView venueText;
    protected TextView dateText;
    protected ImageView coverImage;
    protected ImageView playVideoButton;

    protected Button buyButton;
    protected Button secondaryButton;
    protected Button tertiaryButton;
    protected ViewGroup ticketLayout;
    protected ViewGroup quantityContainer;
    protected TextView quantityText;
    protected ImageView iconImage;
    protected View soldOutView;

    /**
     * Comes from the constructor (the adapter's viewerMode). When true, bindDetails shows the
     * favorite icon whatever the profile says.
     */
    private boolean showBadge = false;
    /**
     * Stays false unless setShowPlayVideoButton is called before binding. While false, bindEvent
     * leaves the play-video control as the layout inflated it.
     */
    private boolean showPlayVideoButton = false;

    /**
     * Receives a Bundle holding the event under "OBJECT" and the bind-time position under "ORDER"
     * when the row container is tapped.
     */
    public OnClickRecyclerViewListener recyclerListener;

    /**
     * Gets onEventClicked from the play-video control and onEventActionClicked from a row tap, in
     * addition to recyclerListener.
     */
    public EventItemClickListener itemClickListener; //This is to be used in general for events


    Context context;

    public EventViewHolder(View itemView, OnClickRecyclerViewListener listener, boolean showBadge) {

        super(itemView);

        context = itemView.getContext();
        recyclerListener = listener;
        this.showBadge = showBadge;

        // Each lookup is guarded so one holder class can serve layouts that lack some of these
        // ids. A missing view just leaves its field null.
        View clickable = itemView.findViewById(R.id.container);
        if(clickable != null) {
            clickableView = clickable;
        }

        View badge = itemView.findViewById(R.id.badge);
        if(badge != null) {
            badgeImage = (ImageView) badge;
        }

        View name = itemView.findViewById(R.id.event_name);
        if(name != null) {
            nameText = (TextView) name;
        }

        View venue = itemView.findViewById(R.id.venue);
        if(venue != null) {
            venueText = (TextView) venue;
        }

        View date = itemView.findViewById(R.id.date);
        if(date != null) {
            dateText = (TextView) date;
        }

        View cover = itemView.findViewById(R.id.cover);
        if(cover != null) {
            coverImage = (ImageView) cover;
        }

        // findViewById returns null when the id is absent, and casting null is legal, so this
        // gives the same result as the guarded lookups.
        playVideoButton = (ImageView) itemView.findViewById(R.id.playVideo);

        View but = itemView.findViewById(R.id.buy);
        if(but != null) {
            buyButton = (Button) but;
        }

        View sec = itemView.findViewById(R.id.secondary);
        if(sec != null) {
            secondaryButton = (Button) sec;
        }

        View ter = itemView.findViewById(R.id.tertiary);
        if(ter != null) {
            tertiaryButton = (Button) ter;
        }

        View qua = itemView.findViewById(R.id.quantity_container);
        if(qua != null) {
            quantityContainer = (ViewGroup) qua;
        }
        View qtxt = itemView.findViewById(R.id.quantity);
        if(qtxt != null) {
            quantityText = (TextView) qtxt;
        }
        View img = itemView.findViewById(R.id.icon);
        if(img != null) {
            iconImage = (ImageView) img;
        }
    }

    /**
     * On tablets the adapter calls this for only every third position and calls bindDetails for
     * the rest, so the cover and video steps here run only for those rows.
     */
    public void bindEvent(EventsListViewItemEvent eventItem, @Nullable final UserEventProfile profile, final int position) {
        final Event event = eventItem.getEvent();

        bindDetails(eventItem, profile, position);

        if (coverImage != null) {
            ((RequestBuilder) Glide.with(context)
                    .load(event.getCover().toString())
                    .placeholder(R.drawable.default_event_cover))
                    .into(coverImage);
        }


        if (playVideoButton != null && showPlayVideoButton) {
            // An empty video source hides the control. getVideoSrc() must not be null, since
            // equals is called on it.
            if (event.getVideoSrc().equals("")) {
                playVideoButton.setVisibility(View.GONE);
            } else {
                playVideoButton.setVisibility(View.VISIBLE);
                // The listener is attached only if a listener was set before binding. The captured
                // position is the bind-time position.
                if (itemClickListener != null) {
                    playVideoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onEventClicked(event, position);
                        }
                    });
                }
            }
        }
    }

    public void bindDetails(EventsListViewItemEvent eventItem, @Nullable final UserEventProfile profile, final int position) {
        final Event event = eventItem.getEvent();

        if (badgeImage != null) {
            if(event.hasBadge()) {
                badgeImage.setVisibility(View.VISIBLE);
            } else {
                badgeImage.setVisibility(View.GONE);
            }
        }
        if(nameText != null) {
            nameText.setText(event.getAnnotatedName());
        }
        if(venueText != null) {
            venueText.setText(event.getVenue().getName());
        }

        if (dateText != null) {
            dateText.setText(event.formatDateRange(context));
        }

        // Buttons are reset before the ticket logic because holders are recycled. Otherwise a
        // previous event's button visibility would carry over.
        updateButtons(eventItem);

        if (ticketLayout != null && eventItem instanceof EventsListViewItemEventForTicket) {
            final EventsListViewItemEventForTicket ticketEvent = (EventsListViewItemEventForTicket) eventItem;
            // The ticket area is shown only when the event offers an alternative action that
            // selecting the ticket could reveal.
            if(event.hasSecondaryAction() || event.hasTertiaryAction()) {
                ticketLayout.setVisibility(View.VISIBLE);
                // A sold-out or unavailable event disables buy and installs no toggle listener, so
                // the selection cannot change.
                if(event.isSoldOut() || event.isUnavailable()) {

                    buyButton.setEnabled(false);
                } else {
                    buyButton.setEnabled(true);
                    ticketLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // toggle the selection
                            ticketEvent.setSelected(!ticketEvent.getSelected());
                            // Re-runs updateButtons with the flipped flag. For example, if the
                            // flag is now true and the event has only a secondary action, buy
                            // becomes GONE, secondary VISIBLE and tertiary GONE.
                            refreshTicketState(EventViewHolder.this, ticketEvent);
                        }
                    });
                }
            } else {
                ticketLayout.setVisibility(View.GONE);
            }

            // The enabled state depends only on sold-out, not on unavailability, unlike the buy
            // button above.
            if(event.isSoldOut()) {
                ticketLayout.setEnabled(false);
            } else {
                ticketLayout.setEnabled(true);
            }
        }

        // A null profile means no profile was found for this event's id, so the quantity badge is
        // hidden.
        if (quantityContainer != null) {
            //check status of registration and set visibility
            if(profile == null) {
                //Remove the quantity badge
                quantityContainer.setVisibility(View.GONE);
            } else {
                //Update the quantity badge
                quantityContainer.setVisibility(View.VISIBLE);
                if(quantityText != null) {
                    // The quantity is shown as a decimal string; for example, 3 becomes "3".
                    quantityText.setText(Integer.toString(profile.getQuantity()));
                }
                if(!event.isSoldOut()) {
                    quantityContainer.setEnabled(true);
                } else {
                    quantityContainer.setEnabled(false);
                }
            }
        }

        if (soldOutView != null) {
            if(!event.isSoldOut()) {
                soldOutView.setVisibility(View.GONE);
            } else {
                soldOutView.setVisibility(View.VISIBLE);
            }
        }

        // Returning here also skips the row click listener below, so layouts without an icon view
        // get no row tap handling from this method.
        if(iconImage == null) {
            return;
        }

        int iconResend = R.drawable.ic_location_gray_24dp;
        // The favorite icon is chosen when viewer mode is on or the user's profile says they are
        // watching. Otherwise the gray location icon is used.
        if(showBadge || (profile != null && profile.isWatching())) {
            iconResend = R.drawable.ic_favorite_accent_24dp;
        }
        iconImage.setImageDrawable(AppCompatResources.getDrawable(this.context, iconResend));

        if(clickableView != null) {
            clickableView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(recyclerListener != null) {
                        Bundle extras = new Bundle();
                        // putParcelable requires Event to implement Parcelable. The receiver reads
                        // it back under "OBJECT".
                        extras.putParcelable("OBJECT", event);
                        extras.putInt("ORDER", position);

                        recyclerListener.onItemClick(v, extras);
                    }
                    if (itemClickListener != null) {
                        // This uses the holder's position at click time, while the Bundle above
                        // carries the bind-time position. The two can differ after the list
                        // changes.
                        itemClickListener.onEventActionClicked(event, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Static entry point used by the ticket toggle listener, which only holds the holder and item.
     */
    static void refreshTicketState(EventViewHolder holder, EventsListViewItemEvent eventItem) {
        holder.updateButtons(eventItem);
    }


    /**
     * Sets a default state first: buy visible, secondary and tertiary gone. Only a selected ticket
     * item then hides buy and shows whichever of secondary or tertiary the event offers. Plain
     * event items are never selected.
     */
    private void updateButtons(EventsListViewItemEvent eventItem) {
        Event event = eventItem.getEvent();
        boolean selected = false;
        if(eventItem instanceof EventsListViewItemEventForTicket) {
            selected = ((EventsListViewItemEventForTicket)eventItem).getSelected();
        }

        if(buyButton != null) {
            buyButton.setVisibility(View.VISIBLE);
        }
        if(tertiaryButton != null) {
            tertiaryButton.setVisibility(View.GONE);
        }
        if(secondaryButton != null) {
            secondaryButton.setVisibility(View.GONE);
        }

        if(selected) {
            if(buyButton != null) {
                buyButton.setVisibility(View.GONE);
            }
            if(event.hasTertiaryAction()) {
                if (tertiaryButton != null) {
                    tertiaryButton.setVisibility(View.VISIBLE);
                }
            }
            if(event.hasSecondaryAction()){
                if(secondaryButton != null) {
                    secondaryButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //This is to be used in general for events
    public void setEventItemClickListener(EventItemClickListener l) {
        itemClickListener = l;
    }

    public void setShowPlayVideoButton(boolean showplayVideo) {
        showPlayVideoButton = showplayVideo;
    }

    /**
     * Adds a mutable selected flag, false by default, that the ticket toggle flips and
     * updateButtons reads.
     */
    public static class EventsListViewItemEventForTicket extends EventsListViewItemEvent {

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        private boolean selected;

        public EventsListViewItemEventForTicket(Event event) {
            super(event);
        }
    }

    /**
     * Wraps a single Event. The adapter takes its id for stable ids and its featured flag for the
     * view type.
     */
    public static class EventsListViewItemEvent extends EventsListViewItem {
        public Event getEvent() {
            return event;
        }

        private Event event;

        public EventsListViewItemEvent(Event event) {
            this.event = event;

        }
    }

    /**
     * Base item type. The adapter renders items that are not event items with a NullViewHolder and
     * gives them id 0.
     */
    public static class EventsListViewItem {

    }
}
