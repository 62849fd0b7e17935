/*
 * Binds a home-screen card that lists up to three pods, each row showing the pod's name, member
 * count and logo, plus a block for the pod's first upcoming event. The constructor finds the three
 * row layouts once and stores the pod views and the upcoming-event views in two sets of parallel
 * arrays indexed 0 to 2. bind fills the first few rows from the HomePods item's pod array, hides
 * the upcoming block for pods with no upcoming events, and tags both clickable areas of a row with
 * the row's index. The pod area reports onPodClicked, the upcoming block reports
 * onPodActionClicked, and the more button passes back the whole HomePods item.
 */
package com.caldaro.android.Azuki.View;

import android.net.Uri;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.R;
import com.caldaro.android.Azuki.View.Model.HomeItem;
import com.caldaro.android.Azuki.View.Model.HomePods;

import java.net.URI;

public class HomeListPodsViewHolder extends HomeItemViewHolder<HomePods> {
    protected TextView headerTitle;

    private CardView cardView;

    /**
     * podGroups, names, memberCounts and logos hold the pod part of each row, with one slot per
     * row index.
     */
    private ViewGroup[] podGroups;

    private TextView[] names;

    private TextView[] memberCounts;

    private SimpleDraweeView[] logos;

    /**
     * upcomingGroups and the four arrays after it hold the upcoming-event block of each row, using
     * the same index as the pod arrays.
     */
    private ViewGroup[] upcomingGroups;

    private TextView[] upcomingNames;

    private TextView[] upcomingVenues;

    private TextView[] upcomingTimes;

    private SimpleDraweeView[] upcomingCovers;

    protected View footer;

    protected TextView moreButton;

    /**
     * May be null; every handler set in bind checks it before calling.
     */
    protected HomeListPodsActionListener listener;

    public HomeListPodsViewHolder(View itemView, HomeListPodsActionListener listener) {
        super(itemView);

        this.listener = listener;

        View subView = itemView.findViewById(R.id.card_view);
        if (subView != null) {
            cardView = (CardView) subView;
        }

        // Every array has length three, matching the three row ids and the maxItems cap in bind.
        podGroups = new ViewGroup[3];
        names = new TextView[3];
        memberCounts = new TextView[3];
        logos = new SimpleDraweeView[3];

        upcomingGroups = new ViewGroup[3];
        upcomingNames = new TextView[3];
        upcomingVenues = new TextView[3];
        upcomingTimes = new TextView[3];
        upcomingCovers = new SimpleDraweeView[3];

        // Each row block fills slot index and then advances it, so home_pod_item_1, 2 and 3 map to
        // slots 0, 1 and 2.
        int index = 0;
        subView = itemView.findViewById(R.id.home_pod_item_1);
        if (subView != null) {
            // The clickable pod area is the home_item_pod_item layout inside the row, while the
            // name, count and logo are searched across the whole row.
            View podItemBase = subView.findViewById(R.id.home_item_pod_item);
            if (podItemBase != null) {
                ViewGroup viewGroup = (ViewGroup) podItemBase;
                podGroups[index] = viewGroup;
            }

            View title = subView.findViewById(R.id.pod_name);
            if (title != null) {
                names[index] = (TextView) title;
            }

            View subtitle = subView.findViewById(R.id.pod_member_count);
            if (subtitle != null) {
                memberCounts[index] = (TextView) subtitle;
            }

            View logo = subView.findViewById(R.id.pod_logo);
            if (logo != null) {
                logos[index] = (SimpleDraweeView) logo;
            }

            // The upcoming-event children are looked up inside this sub-layout, not the whole row,
            // so ids such as name and venue_name resolve only within that block.
            ViewGroup viewGroup = (ViewGroup) subView.findViewById(R.id.upcoming_event_pod_item_layout);
            if (viewGroup != null) {
                upcomingGroups[index] = viewGroup;
            }

            View upcomingName = viewGroup.findViewById(R.id.name);
            if (upcomingName != null) {
                upcomingNames[index] = (TextView) upcomingName;
            }

            View upcomingVenueName = viewGroup.findViewById(R.id.venue_name);
            if (upcomingVenueName != null) {
                upcomingVenues[index] = (TextView) upcomingVenueName;
            }

            View upcomingEventTime = viewGroup.findViewById(R.id.event_time);
            if (upcomingEventTime != null) {
                upcomingTimes[index] = (TextView) upcomingEventTime;
            }

            View upcomingEventCover = viewGroup.findViewById(R.id.event_cover);
            if (upcomingEventCover != null) {
                upcomingCovers[index] = (SimpleDraweeView) upcomingEventCover;
            }
        }
        index++;

        subView = itemView.findViewById(R.id.home_pod_item_2);
        if (subView != null) {
            View podItemBase = subView.findViewById(R.id.home_item_pod_item);
            if (podItemBase != null) {
                ViewGroup viewGroup = (ViewGroup) podItemBase;
                podGroups[index] = viewGroup;
            }

            View title = subView.findViewById(R.id.pod_name);
            if (title != null) {
                names[index] = (TextView) title;
            }

            View subtitle = subView.findViewById(R.id.pod_member_count);
            if (subtitle != null) {
                memberCounts[index] = (TextView) subtitle;
            }

            View logo = subView.findViewById(R.id.pod_logo);
            if (logo != null) {
                logos[index] = (SimpleDraweeView) logo;
            }

            ViewGroup viewGroup = (ViewGroup) subView.findViewById(R.id.upcoming_event_pod_item_layout);
            if (viewGroup != null) {
                upcomingGroups[index] = viewGroup;
            }

            View upcomingName = viewGroup.findViewById(R.id.name);
            if (upcomingName != null) {
                upcomingNames[index] = (TextView) upcomingName;
            }

            View upcomingVenueName = viewGroup.findViewById(R.id.venue_name);
            if (upcomingVenueName != null) {
                upcomingVenues[index] = (TextView) upcomingVenueName;
            }

            View upcomingEventTime = viewGroup.findViewById(R.id.event_time);
            if (upcomingEventTime != null) {
                upcomingTimes[index] = (TextView) upcomingEventTime;
            }

            View upcomingEventCover = viewGroup.findViewById(R.id.event_cover);
            if (upcomingEventCover != null) {
                upcomingCovers[index] = (SimpleDraweeView) upcomingEventCover;
            }
        }
        index++;

        subView = itemView.findViewById(R.id.home_pod_item_3);
        if (subView != null) {
            View podItemBase = subView.findViewById(R.id.home_item_pod_item);
            if (podItemBase != null) {
                ViewGroup viewGroup = (ViewGroup) podItemBase;
                podGroups[index] = viewGroup;
            }

            View title = subView.findViewById(R.id.pod_name);
            if (title != null) {
                names[index] = (TextView) title;
            }

            View subtitle = subView.findViewById(R.id.pod_member_count);
            if (subtitle != null) {
                memberCounts[index] = (TextView) subtitle;
            }

            View logo = subView.findViewById(R.id.pod_logo);
            if (logo != null) {
                logos[index] = (SimpleDraweeView) logo;
            }

            ViewGroup viewGroup = (ViewGroup) subView.findViewById(R.id.upcoming_event_pod_item_layout);
            if (viewGroup != null) {
                upcomingGroups[index] = viewGroup;
            }

            View upcomingName = viewGroup.findViewById(R.id.name);
            if (upcomingName != null) {
                upcomingNames[index] = (TextView) upcomingName;
            }

            View upcomingVenueName = viewGroup.findViewById(R.id.venue_name);
            if (upcomingVenueName != null) {
                upcomingVenues[index] = (TextView) upcomingVenueName;
            }

            View upcomingEventTime = viewGroup.findViewById(R.id.event_time);
            if (upcomingEventTime != null) {
                upcomingTimes[index] = (TextView) upcomingEventTime;
            }

            View upcomingEventCover = viewGroup.findViewById(R.id.event_cover);
            if (upcomingEventCover != null) {
                upcomingCovers[index] = (SimpleDraweeView) upcomingEventCover;
            }
        }

        subView = itemView.findViewById(R.id.list_header_title);
        if (subView != null) {
            headerTitle = (TextView) subView;
        }

        subView = itemView.findViewById(R.id.list_more_button);
        if (subView != null) {
            moreButton = (TextView) subView;
        }

        footer = itemView.findViewById(R.id.list_footer);
    }

    /**
     * Returns without binding anything or setting the more button's listener when the pod array is
     * null or empty.
     */
    @Override
    public void bind(final HomePods pods) {
        int maxItems = 3;
        int count = 0;

        int podCount;
        Pod[] poddies = pods.getPods();
        if (poddies != null && poddies.length > 0) {
            podCount = poddies.length;
        } else {
            return;
        }

        // rows shown: view type minus item type, capped at three and at the number of pods
        int viewTypeDiff = pods.getHomeItemViewType() - pods.getHomeItemType();
        // Example: a difference of 2 with 5 pods binds 2 rows, and a difference of 4 with 1 pod is
        // capped to 3 and then to 1. A negative difference binds nothing.
        if (viewTypeDiff >= 0) {
            if (viewTypeDiff <= maxItems) {
                count = viewTypeDiff;
            } else {
                count = maxItems;
            }

            if (podCount < count) {
                count = podCount;
            }

            // Only rows 0 to count-1 are written, and their views must have been found by the
            // constructor; rows past count are left unchanged.
            for (int index = 0; index < count; index++) {
                Pod pod = poddies[index];
                // Both clickable areas of a row carry the same index tag, so either handler
                // reports the same position in the pod array.
                podGroups[index].setTag(Integer.valueOf(index));
                upcomingGroups[index].setTag(Integer.valueOf(index));

                names[index].setText(pod.getName());

                int numMembers = pod.getNumMembers();
                // Exactly one member uses the singular string and any other count, including 0,
                // uses the plural one. For example, 1 gives pod_member_count_single and 0 or 4
                // give pod_member_count_multi, each formatted with the number.
                if (numMembers == 1) {
                    String memberCountText = String.format(itemView.getContext().getString(R.string.pod_member_count_single), numMembers);
                    memberCounts[index].setText(memberCountText);
                } else {
                    String memberCountText = String.format(itemView.getContext().getString(R.string.pod_member_count_multi), numMembers);
                    memberCounts[index].setText(memberCountText);
                }

                URI logoURI = pod.getLogoURI();
                // A logo is loaded only when its URI has a non-empty host; otherwise the image is
                // cleared and the view hidden so an earlier bind's logo does not remain.
                if (logoURI != null && logoURI.getHost() != null && logoURI.getHost().length() > 0) {
                    Uri uri = Uri.parse(logoURI.toString());
                    logos[index].setImageURI(uri);
                    logos[index].setVisibility(View.VISIBLE);
                } else {
                    logos[index].setImageURI((Uri) null);
                    logos[index].setVisibility(View.GONE);
                }

                // Only the first upcoming event is shown. The whole block is made visible or
                // hidden on each bind, so a recycled row does not keep a block for a pod that has
                // no upcoming events.
                Event[] upcomingEvents = pod.getUpcomingEvents();
                if (upcomingEvents != null && upcomingEvents.length > 0) {
                    upcomingGroups[index].setVisibility(View.VISIBLE);
                    Event upcomingEvent = upcomingEvents[0];

                    URI eventCover = upcomingEvent.getCover();
                    // A cover without a host is cleared, but unlike the logo the cover view's
                    // visibility is not changed.
                    if (eventCover != null && eventCover.getHost() != null && eventCover.getHost().length() > 0) {
                        Uri uri = Uri.parse(eventCover.toString());
                        upcomingCovers[index].setImageURI(uri);
                    } else {
                        upcomingCovers[index].setImageURI((Uri) null);
                    }
                    upcomingNames[index].setText(upcomingEvent.getName());
                    upcomingVenues[index].setText(upcomingEvent.getVenue().getName());

                    // The upcoming time comes from the event's formatDateRange with the item
                    // view's context.
                    CharSequence eventTime = upcomingEvent.formatDateRange(itemView.getContext());
                    upcomingTimes[index].setText(eventTime);
                } else {
                    upcomingGroups[index].setVisibility(View.GONE);
                }

                // A tap on the pod area reports the tagged row index and the bound item's home
                // item type through onPodClicked.
                podGroups[index].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            Object tag = v.getTag();
                            try {
                                Integer tagObject = (Integer) tag;
                                listener.onPodClicked(tagObject.intValue(), pods.getHomeItemType());
                            } catch (ClassCastException e) {
                                // tag is not a row index; ignore the click
                            }
                        }
                    }
                });

                // A tap on the upcoming block goes to a separate callback, onPodActionClicked,
                // with the same index and home item type.
                upcomingGroups[index].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            Object tag = v.getTag();
                            try {
                                Integer tagObject = (Integer) tag;
                                listener.onPodActionClicked(tagObject.intValue(), pods.getHomeItemType());
                            } catch (ClassCastException e) {
                                // tag is not a row index; ignore the click
                            }
                        }
                    }
                });
            }

            // The listener is replaced on each bind, so it always passes back the most recently
            // bound HomePods.
            if (moreButton != null) {
                moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onPodsMoreClicked(pods);
                        }
                    }
                });
            }
        }
    }

    /**
     * The index arguments are positions in the HomePods pod array; listItemType is the bound
     * item's home item type.
     */
    public static interface HomeListPodsActionListener {
        public void onPodClicked(int index, int listItemType);

        public void onPodsMoreClicked(HomeItem item);

        public void onPodActionClicked(int index, int listItemType);
    }
}
