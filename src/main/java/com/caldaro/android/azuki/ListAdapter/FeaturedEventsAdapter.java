/*
 * Feeds a RecyclerView of featured events mixed with native ads and a trailing loading spinner.
 * Items form one mixed list: Event objects become event rows unless flagged as a spinner,
 * GoogleNativeAd objects become ad rows, and anything else becomes a spinner row. showLoading
 * appends a spinner event once and sets a loading flag, and removeLoading drops the last item and
 * clears the flag, so the two calls work as a pair. Event rows are matched against an optional map
 * of user event profiles, built once in the constructor.
 */
package com.caldaro.android.Azuki.ListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.UserEventProfile;
import com.caldaro.android.Azuki.Model.ads.GoogleNativeAd;
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.AdViewHolder;
import com.caldaro.android.Azuki.View.EventViewHolder;
import com.caldaro.android.Azuki.View.Listeners.EventItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class FeaturedEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private EventItemClickListener eventItemClickListener;
    /**
     * Keeps showLoading from appending a second spinner while one is already shown.
     */
    private boolean loading;
    private ArrayList<Object> items;
    /**
     * Keyed by event id; it stays null when no profile list is given, which onBindViewHolder
     * checks before any lookup.
     */
    protected HashMap<Integer, UserEventProfile> userEventProfiles;

    public FeaturedEventsAdapter(ArrayList<Object> itemsList, ArrayList<UserEventProfile> userEventProfileList) {
        this.items = itemsList;
        this.loading = false;

        if (userEventProfileList != null) {
            this.userEventProfiles = new HashMap<>(userEventProfileList.size());
            for (UserEventProfile userEventProfile : userEventProfileList) {
                // A later profile for the same event id replaces an earlier one.
                this.userEventProfiles.put(userEventProfile.getEvent().getId(), userEventProfile);
            }
        }
    }

    private void resetLoading() {
        this.loading = false;
    }

    public void clearItems() {
        this.items.clear();
        // Clears the shared list itself, so the caller's list is emptied too, and then refreshes
        // every row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object object = this.items.get(position);

        if (object instanceof Event) {
            Event item = (Event) this.items.get(position);
            if (item.isSpinner()) {
                return HOLDER_TYPE_LOADING;
            }

            return HOLDER_TYPE_EVENT;
        } else if (object instanceof GoogleNativeAd) {
            return HOLDER_TYPE_AD;
        }

        // Unknown objects fall back to the spinner type, which binds nothing.
        return HOLDER_TYPE_LOADING;
    }

    public void showLoading() {
        if (this.loading) {
            return;
        }
        this.loading = true;
        Event event = new Event();
        event.setSpinner(true);
        this.items.add(event);
        // The spinner always goes at the end, which is where removeLoading takes it from.
        notifyItemInserted(this.items.size() - 1);
    }

    public void removeLoading() {
        if (this.items.size() > 0) {
            // The last item is removed because showLoading appends the spinner there; on an empty
            // list only the flag is reset.
            int loadingPosition = this.items.size() - 1;
            this.items.remove(loadingPosition);
            notifyItemRemoved(loadingPosition);
        }
        this.resetLoading();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's own view type is used, which matches getItemViewType for the item at this
        // position.
        int viewType = holder.getItemViewType();

        switch (viewType) {
            case HOLDER_TYPE_LOADING:
                break;
            case HOLDER_TYPE_AD:
                ((AdViewHolder) holder).bind((GoogleNativeAd) this.items.get(position));
                break;
            case HOLDER_TYPE_EVENT:
                Event event = (Event) this.items.get(position);
                EventViewHolder.EventsListViewItemEvent eventItem = new EventViewHolder.EventsListViewItemEvent(event);

                // Spinner events are left unbound.
                if (event.isSpinner()) {
                    break;
                }

                UserEventProfile userEventProfile = null;
                EventViewHolder eventViewHolder = (EventViewHolder) holder;
                if (this.userEventProfiles != null) {
                    userEventProfile = this.userEventProfiles.get(event.getId());
                }
                // Every third item keeps the regular layout when the alternate layout is enabled
                if (CaldaroApplication.isAlternateLayoutEnabled()) {
                    // Position 4 gives 4 % 3 = 1 and so uses bindAlternate, while positions 0, 3
                    // and 6 use bind.
                    if (position % 3 == 0) {
                        eventViewHolder.bind(eventItem, userEventProfile, position);
                    } else {
                        eventViewHolder.bindAlternate(eventItem, userEventProfile, position);
                    }
                } else {
                    eventViewHolder.bind(eventItem, userEventProfile, position);
                }
                break;
        }
    }

    private final static int HOLDER_TYPE_EVENT = 0;
    private final static int HOLDER_TYPE_LOADING = 9;
    private final static int HOLDER_TYPE_AD = 10;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Create a new view.
        RecyclerView.ViewHolder vh;
        View view;

        switch (viewType) {
            case HOLDER_TYPE_EVENT:
                view = inflater.inflate(R.layout.viewholder_event_with_video, parent, false);
                // The click listener is read when each holder is created, so
                // setEventItemClickListener must be called before rows appear; holders created
                // earlier keep the listener they got.
                vh = new EventViewHolder(view, null, false);
                ((EventViewHolder) vh).setEventItemClickListener(this.eventItemClickListener);
                ((EventViewHolder) vh).setShowPlayVideoButton(true);
                break;
            case HOLDER_TYPE_LOADING:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_spinner, parent, false);
                // Spinner rows need no binding, so a plain anonymous holder is enough.
                vh = new RecyclerView.ViewHolder(view) {
                };
                break;
            case HOLDER_TYPE_AD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_ad_in_feed, parent, false);
                vh = new AdViewHolder(view);
                break;
            default:
                vh = null;
                break;
        }

        return vh;
    }

    public void setEventItemClickListener(EventItemClickListener listener) {
        this.eventItemClickListener = listener;
    }

    public void setLoading(boolean loadingStatus)
    {
        // Sets only the flag and leaves the list alone, unlike showLoading and removeLoading,
        // which both change the list.
        this.loading = loadingStatus;
    }
}
