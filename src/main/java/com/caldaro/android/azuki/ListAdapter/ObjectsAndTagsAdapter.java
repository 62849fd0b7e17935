/*
 * Shows a mixed list of Event, Pod and Tag array items in one RecyclerView. getItemViewType sorts
 * each item into a numeric view type, onCreateViewHolder inflates the layout and holder for that
 * type, and onBindViewHolder looks the item up again by position and binds it according to its
 * runtime class. On tablets every third position, starting at 0, is bound large and the other
 * positions small; on other devices every row is large. Item ids come from the Event or Pod id, or
 * from hashCode for any other item.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.Tag;
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.EventViewHolder;
import com.caldaro.android.Azuki.View.PodViewHolder;
import com.caldaro.android.Azuki.View.TagsCardViewHolder;

import java.net.URI;
import java.util.List;

public class ObjectsAndTagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is stored by reference, not copied, so a caller that changes it has to tell the
     * adapter through RecyclerView's notify methods.
     */
    List<Object> items;

    public ObjectsAndTagsAdapter(List<Object> items) {
        this.items = items;
        // Stable ids let RecyclerView match rows across data changes by getItemId rather than by
        // position, so each item's id has to stay the same while it is in the list.
        setHasStableIds(true);
    }

    public @Override
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The type codes match getItemViewType: 1 is an event, 3 a pod without events, 4 a pod
        // with events, and 5 and 6 are those two pod cases shown with a logo. Any other code,
        // including 2 for tag arrays, gets the tags card.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_event_horizontal, parent, false);
            holder = new EventViewHolder(view);
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.item_pod_no_events, parent, false);
            holder = new PodViewHolder(view);
        } else if (viewType == 4) {
            View view = inflater.inflate(R.layout.item_pod_vertical, parent, false);
            holder = new PodViewHolder(view);
        } else if (viewType == 5){
            View view = inflater.inflate(R.layout.item_pod_no_events_avatar, parent, false);
            holder = new PodViewHolder(view);
        } else if (viewType == 6){
            View view = inflater.inflate(R.layout.item_pod_vertical_avatar, parent, false);
            holder = new PodViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_tags_card, parent, false);
            holder = new TagsCardViewHolder(view);
        }
        return holder;
    }

    public @Override
    void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object item = items.get(position);
        // The branch follows the item's class, not the holder's class. Any exception from the cast
        // or the bind is caught and dropped, so the row keeps whatever the holder showed before.
        if (item instanceof  Event) {
            Event event = (Event)item;
            try {
                EventViewHolder holder = (EventViewHolder)viewHolder;
                if(CaldaroApplication.isTablet()) {
                    // Example on a tablet: positions 0 and 3 call bindLarge, and positions 1, 2, 4
                    // and 5 call bindSmall.
                    if (position%3 == 0) {
                        holder.bindLarge(event);
                    } else {
                        holder.bindSmall(event);
                    }
                } else {
                    holder.bindLarge(event);
                }
            } catch (Exception ex) {
            }

        } else if (item instanceof Pod ) {
            Pod pod = (Pod)item;
            try {
                PodViewHolder holder = (PodViewHolder)viewHolder;
                if(CaldaroApplication.isTablet()) {
                    if (position % 3 == 0) {
                        holder.bindLarge(pod);
                    } else {
                        holder.bindSmall(pod);
                    }
                } else {
                    holder.bindLarge(pod);
                }
            } catch (Exception ex) {
            }
        } else {
            try {
                // Any item that is neither an Event nor a Pod is cast to a Tag array. The holder
                // gets null as its second argument.
                Tag[] tags = (Tag[])item;
                TagsCardViewHolder tagsCardViewHolder = (TagsCardViewHolder)viewHolder;
                tagsCardViewHolder.bind(tags, null);
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        int resId = 1;
        if (item instanceof Event) {
            resId = 1;
        } else if (item instanceof Pod) {
            // Return the appropriate pod layout based on which fields are available
            Pod pod = (Pod)item;
            URI uri = pod.getCoverURI();
            // A cover counts as missing when the URI is null or has no host, for example a
            // relative path.
            boolean hasNoCover = (uri == null || uri.getHost() == null || uri.getHost().length() <= 0);
            uri = pod.getLogoURI();
            boolean hasNoLogo = (uri == null || uri.getHost() == null || uri.getHost().length() <= 0);
            // The logo layout is used only when the cover is missing and a logo is present, so a
            // pod that has both uses the cover layout.
            boolean usesLogo = hasNoCover && !hasNoLogo;
            Event[] events = pod.getUpcomingEvents();
            // A null events array counts as empty. Example: no events and only a logo gives 5;
            // events and a cover gives 4.
            if (events == null || events.length <= 0) {
                resId = usesLogo ? 5 : 3;
            } else {
                resId = usesLogo ? 6 : 4;
            }
        } else {
            // onCreateViewHolder has no branch for 2, so it falls through to the tags card layout.
            resId = 2;
        }
        return resId;
    }

    @Override
    public long getItemId(int position) {
        long id = 0;
        Object item = items.get(position);
        if (item instanceof Event) {
            id = ((Event)item).getId();
        } else if (item instanceof Pod) {
            id = ((Pod)item).getId();
        } else {
            // Arrays keep Object's identity hashCode, so a tag array keeps its id only while that
            // same array instance stays in the list.
            id = item.hashCode();
        }
        return id;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
