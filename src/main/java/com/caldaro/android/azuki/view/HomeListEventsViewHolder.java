/*
 * Binds a home-screen card that lists up to three events, each row showing a title, an organizer
 * line, a venue, a time and an optional cover image. The constructor looks up the card's three row
 * layouts once and keeps their child views in parallel arrays indexed 0 to 2. bind then fills the
 * first few rows from the HomeEvents item's event array and wires the click handlers. A row click
 * reports the row's index, read from the row's tag, together with the item's home item type to
 * HomeListEventsActionListener, and the more button hands back the whole HomeEvents item.
 * Subclasses call bind first and then set the header and button text.
 */
package com.caldaro.android.Azuki.View;

import android.net.Uri;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.Model.HomeEvents;
import com.caldaro.android.Azuki.View.Model.HomeItem;

import java.net.URI;

public class HomeListEventsViewHolder extends HomeItemViewHolder<HomeEvents>
{
    protected TextView headerTitle;

    private CardView cardView;

    /**
     * itemGroups, titles, subtitles, venues, times and covers are parallel arrays that share one
     * index per row: slot i holds the views of the i-th row layout. A slot stays null when its
     * layout or child view is not found in the inflated item.
     */
    private ViewGroup[] itemGroups;

    private TextView[] titles;

    private TextView[] subtitles;

    private TextView[] venues;

    private TextView[] times;

    private SimpleDraweeView[] covers;

    protected View footer;

    protected TextView moreButton;

    /**
     * May be null; each click handler checks it before calling.
     */
    protected HomeListEventsActionListener listener;

    public HomeListEventsViewHolder(View itemView, HomeListEventsActionListener listener) {
        super(itemView);

        this.listener = listener;

        View subView = itemView.findViewById(R.id.card_view);
        if (subView != null)
        {
            cardView = (CardView) subView;
        }

        // All six arrays have length three, matching the three row ids looked up below and the
        // maxItems cap in bind; adding a fourth row means changing both.
        itemGroups = new ViewGroup[3];
        titles = new TextView[3];
        subtitles = new TextView[3];
        venues = new TextView[3];
        times = new TextView[3];
        covers = new SimpleDraweeView[3];

        // Each block fills slot index and then advances it, so home_event_item_1 maps to slot 0,
        // item_2 to 1 and item_3 to 2 even when an earlier row layout is missing.
        int index = 0;
        subView = itemView.findViewById(R.id.home_event_item_1);
        if (subView != null)
        {
            ViewGroup viewGroup = (ViewGroup) subView;
            itemGroups[index] = viewGroup;

            View title = viewGroup.findViewById(R.id.title);
            if (title != null)
            {
                titles[index] = (TextView) title;
            }

            View subtitle = viewGroup.findViewById(R.id.subtitle);
            if (subtitle != null)
            {
                subtitles[index] = (TextView) subtitle;
            }

            View venue = viewGroup.findViewById(R.id.venue);
            if (venue != null)
            {
                venues[index] = (TextView) venue;
            }

            View time = viewGroup.findViewById(R.id.time);
            if (time != null)
            {
                times[index] = (TextView) time;
            }

            View cover = viewGroup.findViewById(R.id.cover);
            if (cover != null)
            {
                covers[index] = (SimpleDraweeView) cover;
            }
        }
        index++;

        subView = itemView.findViewById(R.id.home_event_item_2);
        if (subView != null)
        {
            ViewGroup viewGroup = (ViewGroup) subView;
            itemGroups[index] = viewGroup;

            View title = viewGroup.findViewById(R.id.title);
            if (title != null)
            {
                titles[index] = (TextView) title;
            }

            View subtitle = viewGroup.findViewById(R.id.subtitle);
            if (subtitle != null)
            {
                subtitles[index] = (TextView) subtitle;
            }

            View venue = viewGroup.findViewById(R.id.venue);
            if (venue != null)
            {
                venues[index] = (TextView) venue;
            }

            View time = viewGroup.findViewById(R.id.time);
            if (time != null)
            {
                times[index] = (TextView) time;
            }

            View cover = viewGroup.findViewById(R.id.cover);
            if (cover != null)
            {
                covers[index] = (SimpleDraweeView) cover;
            }
        }
        index++;

        subView = itemView.findViewById(R.id.home_event_item_3);
        if (subView != null)
        {
            ViewGroup viewGroup = (ViewGroup) subView;
            itemGroups[index] = viewGroup;

            View title = viewGroup.findViewById(R.id.title);
            if (title != null)
            {
                titles[index] = (TextView) title;
            }

            View subtitle = viewGroup.findViewById(R.id.subtitle);
            if (subtitle != null)
            {
                subtitles[index] = (TextView) subtitle;
            }

            View venue = viewGroup.findViewById(R.id.venue);
            if (venue != null)
            {
                venues[index] = (TextView) venue;
            }

            View time = viewGroup.findViewById(R.id.time);
            if (time != null)
            {
                times[index] = (TextView) time;
            }

            View cover = viewGroup.findViewById(R.id.cover);
            if (cover != null)
            {
                covers[index] = (SimpleDraweeView) cover;
            }
        }

        subView = itemView.findViewById(R.id.list_header_title);
        if (subView != null)
        {
            headerTitle = (TextView) subView;
        }

        subView = itemView.findViewById(R.id.list_more_button);
        if (subView != null)
        {
            moreButton = (TextView) subView;
        }

        footer = itemView.findViewById(R.id.list_footer);
    }

    /**
     * Prefers the event's pod name and falls back to the organizer's nickname, placing either one
     * into the same action_organized_by format string. With neither a pod nor an organizer it
     * returns an empty string rather than null. Uses the inherited context field.
     */
    private String buildSubtitle(Event event)
    {
        String subtitle;

        Pod pod = event.getPod();
        if (pod == null)
        {
            User organizer = event.getOrganizer();
            if (organizer != null)
            {
                subtitle = String.format(context.getString(R.string.action_organized_by), organizer.getNickname());
            }
            else
            {
                subtitle = "";
            }
        }
        else
        {
            subtitle = String.format(context.getString(R.string.action_organized_by), pod.getName());
        }

        return subtitle;
    }

    /**
     * Returns at once, touching no view and leaving the more button's listener unset, when the
     * event array is null or empty.
     */
    @Override
    public void bind(final HomeEvents events)
    {
        int maxItems = 3;
        int count = 0;

        int eventCount;
        Event[] Events = events.getEvents();
        if (Events != null && Events.length > 0)
        {
            eventCount = Events.length;
        }
        else
        {
            return;
        }

        // rows shown: view type minus item type, capped at three and at the number of events
        int viewTypeDiff = events.getHomeItemViewType() - events.getHomeItemType();
        // A negative difference binds nothing. Example: view type 7 minus item type 4 gives 3
        // rows, and with only 2 events count drops to 2. A difference of 5 is first capped to 3.
        if (viewTypeDiff >= 0)
        {
            if (viewTypeDiff <= maxItems)
            {
                count = viewTypeDiff;
            }
            else
            {
                count = maxItems;
            }

            if (eventCount < count)
            {
                count = eventCount;
            }

            // Only rows 0 to count-1 are written, and their views must have been found by the
            // constructor; rows past count keep whatever they held before.
            for (int index = 0; index < count; index++)
            {
                Event event = Events[index];
                // The row index is stored as the view's tag so the click handler can read back
                // which row was tapped from the view it receives.
                itemGroups[index].setTag(Integer.valueOf(index));

                titles[index].setText(event.getAnnotatedName());
                subtitles[index].setText(buildSubtitle(event));

                // The venue name is inserted into the event_venue format string.
                String venue = String.format(context.getString(R.string.event_venue), event.getVenue().getName());
                venues[index].setText(venue);

                String time = event.getFormattedDuration(context);
                times[index].setText(time);

                URI coverImage = event.getCover();
                // A cover is loaded only when its URI has a non-empty host. For example, an
                // absolute http URI loads, while a path-only URI such as "/covers/a.jpg" has no
                // host and takes the else branch.
                if (coverImage != null && coverImage.getHost() != null && coverImage.getHost().length() > 0)
                {
                    Uri uri = Uri.parse(coverImage.toString());
                    covers[index].setImageURI(uri);
                    covers[index].setVisibility(View.VISIBLE);
                }
                else
                {
                    // Clearing the image and hiding the view keeps an image from an earlier bind
                    // of this holder off a row that has no cover.
                    covers[index].setImageURI((Uri) null);
                    covers[index].setVisibility(View.GONE);
                }

                itemGroups[index].setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (listener != null)
                        {
                            Object tag = v.getTag();
                            try
                            {
                                Integer tagObject = (Integer) tag;
                                // Passes the bound item's home item type, taken from the final
                                // events parameter, alongside the row index so the receiver can
                                // tell which list the row belongs to.
                                listener.onEventClicked(tagObject.intValue(), events.getHomeItemType());
                            }
                            catch (ClassCastException e)
                            {
                                // tag is not a row index; ignore the click
                            }
                        }
                    }
                });
            }

            // The listener is replaced on each bind, so it always refers to the most recently
            // bound HomeEvents.
            if (moreButton != null)
            {
                moreButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (listener != null)
                        {
                            listener.onEventsMoreClicked(events);
                        }
                    }
                });
            }
        }
    }

    /**
     * onEventClicked receives the clicked row's index into the HomeEvents event array and that
     * item's home item type; onEventsMoreClicked receives the whole item.
     */
    public static interface HomeListEventsActionListener
    {
        public void onEventClicked(int index, int listItemType);

        public void onEventsMoreClicked(HomeItem item);
    }
}
