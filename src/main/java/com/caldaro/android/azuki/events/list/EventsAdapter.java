/*
 * Supplies rows to a RecyclerView from a list of items and a map of user profiles keyed by event
 * id. getItemViewType picks the holder: plain events get an EventViewHolder inflated from
 * layoutResId, featured events a bare holder from a fixed layout, and other items a
 * NullViewHolder. Listeners and the play-video flag are copied into each EventViewHolder only when
 * it is created, so their setters take effect only for holders created afterwards.
 * onBindViewHolder looks up the event's profile and binds only non-featured event rows.
 */
package com.caldaro.android.azuki.events.list;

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
import com.caldaro.android.azuki.view.NullViewHolder;
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener;

import java.util.ArrayList;
import java.util.HashMap;

@Deprecated
public class EventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected ArrayList<EventViewHolder.EventsListViewItem> items;
    /**
     * Stays null when the constructor got null profiles and setProfile never received a list. When
     * two profiles share an event id, the later one replaces the earlier.
     */
    protected HashMap<Integer, UserEventProfile> profilesByEventId;
    protected int layoutResId;
    private OnClickRecyclerViewListener recyclerListener;
    private boolean enablePlayVideo = false;
    /**
     * Passed to each EventViewHolder as its showBadge flag, which selects the favorite icon.
     */
    private boolean viewerMode;

    private EventItemClickListener itemClickListener;

    public EventsAdapter(ArrayList<EventViewHolder.EventsListViewItem> items, ArrayList<UserEventProfile> profiles, int layoutResId, OnClickRecyclerViewListener listener, boolean viewerMode) {
        recyclerListener = listener;
        this.viewerMode = viewerMode;
        this.layoutResId = layoutResId;
        this.items = items;
        if (profiles != null) {
            profilesByEventId = new HashMap<>(profiles.size());
            for (UserEventProfile profile : profiles) {
                profilesByEventId.put(profile.getEventId(), profile);
            }
        }
        // Stable ids come from getItemId, which uses the event id, so RecyclerView can match rows
        // across data changes.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        final EventViewHolder.EventsListViewItem item = items.get(position);
        if (!(item instanceof EventViewHolder.EventsListViewItemEvent)) {
            // Every item that is not an event item shares id 0.
            return 0L;
        }
        final EventViewHolder.EventsListViewItemEvent eventItem = (EventViewHolder.EventsListViewItemEvent) item;
        return eventItem.getEvent().getId();
    }

    @Override
    public int getItemViewType(int position) {

        final EventViewHolder.EventsListViewItem item = items.get(position);
        if (!(item instanceof EventViewHolder.EventsListViewItemEvent)) {
            // -1 routes to NullViewHolder in onCreateViewHolder, 9 to the featured layout, and 0
            // to the EventViewHolder layout.
            return -1;
        }
        final EventViewHolder.EventsListViewItemEvent eventItem = (EventViewHolder.EventsListViewItemEvent) item;
        final Event event = eventItem.getEvent();
        if (event.isFeatured()) {
            return 9; // featured item
        }
        return 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final EventViewHolder.EventsListViewItem item = items.get(position);
        if (!(item instanceof EventViewHolder.EventsListViewItemEvent)) {
            return;
        }

        final EventViewHolder.EventsListViewItemEvent eventItem = (EventViewHolder.EventsListViewItemEvent) item;
        final Event event = eventItem.getEvent();

        // Featured items use a bare ViewHolder, so nothing is bound for them here and the cast
        // below is applied only to plain events.
        if (!event.isFeatured()) {
            //Show stuff
            EventViewHolder eventHolder = (EventViewHolder) holder;

            UserEventProfile p = null;
            if (profilesByEventId != null) {
                p = profilesByEventId.get(event.getId());
            }

            // On a tablet, positions 0, 3, 6 get the full bind with the cover image, while 1, 2,
            // 4, 5 get details only.
            if (CaldaroApplication.isTablet()) {
                // every third item is bound with its cover image, the others with details only
                if (position % 3 == 0) {
                    eventHolder.bindEvent(eventItem, p, position);
                } else {
                    eventHolder.bindDetails(eventItem, p, position);
                }
            } else {
                eventHolder.bindEvent(eventItem, p, position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view and extend from ViewHolder
        Context c = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(c);

        RecyclerView.ViewHolder vh = null;

        // create view from correct template
        final View v;

        if (viewType == 0) {

            v = inflater.inflate(layoutResId, parent, false);

            vh = new EventViewHolder(v, recyclerListener, viewerMode);
            ((EventViewHolder)vh).setEventItemClickListener(itemClickListener);
            // The flag is passed only when true, since holders already default to false.
            if (enablePlayVideo) {
                ((EventViewHolder)vh).setShowPlayVideoButton(enablePlayVideo);
            }
        } else if (viewType == 9) {  // featured item
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_event, parent, false);
            vh = new RecyclerView.ViewHolder(v) {
            };
        } else {
            vh = new NullViewHolder(LayoutInflater.from(c).inflate(R.layout.holder_null, parent, false));
        }

        return vh;
    }

    public void setEnablePlayVideo(boolean enablePlayVideo) {
        this.enablePlayVideo = enablePlayVideo;
    }

    public void setEventItemClickListener(EventItemClickListener l) {
        itemClickListener = l;
    }

    /**
     * A null list keeps the existing map. No change is signalled to the RecyclerView, so rows on
     * screen show the new profiles only after they are bound again.
     */
    public void setProfile(ArrayList<UserEventProfile> profiles) {
        if (profiles != null) {
            profilesByEventId = new HashMap<>(profiles.size());
            for (UserEventProfile profile : profiles) {
                profilesByEventId.put(profile.getEventId(), profile);
            }
        }
    }
}
