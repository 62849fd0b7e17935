/*
 * RecyclerView adapter over a caller-supplied list of events, where a trailing placeholder event
 * flagged as a spinner acts as a loading footer. showLoadingItem appends that placeholder once,
 * guarded by the loading flag, and removeLoadingItem drops the last item and clears the flag, so
 * the two calls are meant to be paired. View type 0 shows an event card with the UserEventProfile
 * found by event id; type 9 shows a progress-bar footer.
 */
package com.caldaro.android.azuki.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.azuki.CaldaroApplication;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.UserEventProfile;
import com.caldaro.android.azuki.events.EventItemClickListener;
import com.caldaro.android.azuki.events.list.EventViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class FeaturedEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, so clear and the loading-item methods also
     * change the caller's list.
     */
    private final ArrayList<Event> events;
    protected HashMap<Integer, UserEventProfile> userEventProfiles;

    private boolean loading;

    private EventItemClickListener itemClickListener;

    public FeaturedEventsAdapter(ArrayList<Event> events,
            ArrayList<UserEventProfile> userEventProfiles) {
        this.events = events;
        this.loading = false;
        // Profiles are indexed by event id, so a later profile for the same event overwrites an
        // earlier one. With a null list the map stays null and every event binds with a null
        // profile.
        if (userEventProfiles != null) {
            this.userEventProfiles = new HashMap<>(userEventProfiles.size());
            for (UserEventProfile profile : userEventProfiles) {
                this.userEventProfiles.put(profile.getEvent().getId(), profile);
            }
        }
    }

    private void resetLoading() {
        loading = false;
    }

    public void clear() {
        events.clear();
        notifyDataSetChanged();
    }

    /**
     * The flag stops a second spinner from being appended while one is already showing.
     */
    public void showLoadingItem() {
        if (loading) {
            return;
        }
        loading = true;

        Event event = new Event();
        event.setSpinner(true);

        events.add(event);
        notifyItemInserted(events.size() - 1);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public int getItemViewType(int position) {
        Event event = events.get(position);
        // 9: loading spinner, 0: event item
        return event.isSpinner() ? 9 : 0;
    }

    /**
     * Removes the last element without checking that it is the spinner, so the spinner must still
     * be last. On an empty list only the flag is reset.
     */
    public void removeLoadingItem() {
        if (events.size() > 0) {
            int index = events.size() - 1;
            events.remove(index);
            notifyItemRemoved(index);
        }
        resetLoading();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                Event event = events.get(position);
                EventViewHolder.EventsListViewItemEvent event_view_item = new EventViewHolder.EventsListViewItemEvent(
                        event);
                if (!event.isSpinner()) {
                    EventViewHolder eventViewHolder = (EventViewHolder) holder;
                    UserEventProfile eventProfile = null;
                    if (userEventProfiles != null) {
                        eventProfile = userEventProfiles.get(event.getId());
                    }

                    if (CaldaroApplication.isTablet()) {
                        // On tablets, positions 0, 3, 6 and so on get the full bindEvent layout;
                        // every other position gets bindDetails.
                        if (position % 3 == 0) {
                            eventViewHolder.bindEvent(event_view_item, eventProfile, position);
                        } else {
                            eventViewHolder.bindDetails(event_view_item, eventProfile, position);
                        }
                    } else {
                        eventViewHolder.bindEvent(event_view_item, eventProfile, position);
                    }
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 0:
                View view = inflater.inflate(R.layout.tagged_search_event_item_view, parent, false);
                EventViewHolder viewHolder = new EventViewHolder(view, null, false);
                // The listener is captured when the holder is created, so a listener set later
                // reaches only holders created after that.
                viewHolder.setEventItemClickListener(itemClickListener);
                viewHolder.setShowPlayVideoButton(true);
                return viewHolder;
            // Any view type other than 0 falls through to the progress-bar footer.
            case 9:
            default:
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_footer_progressbar_view, parent, false);

                return new RecyclerView.ViewHolder(v) {
                };
        }
    }

    public void setEventItemClickListener(EventItemClickListener eventItemClickListener) {
        this.itemClickListener = eventItemClickListener;
    }

    /**
     * Changes only the flag. Setting it to true without a spinner present makes showLoadingItem do
     * nothing.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
