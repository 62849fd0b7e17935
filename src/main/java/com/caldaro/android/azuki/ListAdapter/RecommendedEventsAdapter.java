/*
 * Shows recommended events in a RecyclerView with a single layout, each event held in a Bundle.
 * Binding passes the whole bundle to the holder, while getItemId takes the Event stored under the
 * key "EVENT" to get a stable id. On tablets every third position, starting at 0, is bound large
 * and the others small; on other devices every row is large.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.RecommendedEventViewHolder;

import java.util.ArrayList;

public class RecommendedEventsAdapter extends RecyclerView.Adapter<RecommendedEventViewHolder> {

    /**
     * Each bundle must hold a Parcelable Event under "EVENT", because getItemId reads it. The list
     * is stored by reference.
     */
    ArrayList<Bundle> eventBundles;

    public RecommendedEventsAdapter() {
        this(new ArrayList<Bundle>());
    }

    public RecommendedEventsAdapter(ArrayList<Bundle> bundles) {
        setHasStableIds(true);
        this.eventBundles = bundles;
    }

    public RecommendedEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEventViewHolder(parent, viewType);
    }

    public RecommendedEventViewHolder createEventViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_event_list, parent, false);
        return new RecommendedEventViewHolder(view);
    }

    Event getEvent(int position) {
        Bundle bundle = eventBundles.get(position);
        Parcelable parcelable = bundle.getParcelable("EVENT");
        // If the key is missing, getParcelable returns null and getItemId throws
        // NullPointerException.
        return (Event)parcelable;
    }

    public void onBindViewHolder(RecommendedEventViewHolder holder, int position) {
        bindEventViewHolder(holder, position);
    }

    public void bindEventViewHolder(RecommendedEventViewHolder holder, int position) {
        Bundle bundle = eventBundles.get(position);
        if(CaldaroApplication.isTablet()) {
            // Example on a tablet: positions 0, 3 and 6 are large, and positions 1, 2, 4 and 5 are
            // small.
            if (position%3 == 0) {
                holder.bindLarge(bundle);
            } else {
                holder.bindSmall(bundle);
            }
        } else {
            holder.bindLarge(bundle);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // There is only one layout, so every position reports the same type.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        Event event = getEvent(position);
        // Event ids must be unique within the list, because stable ids are on.
        return event.getId();
    }

    @Override
    public int getItemCount() {
        return eventBundles.size();
    }
}
