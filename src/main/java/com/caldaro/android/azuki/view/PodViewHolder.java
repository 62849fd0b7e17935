/*
 * Binds a pod card: the pod name, a member count chosen between singular and plural wording, and
 * details of the pod's first upcoming event. bindPod fills only the text and the event thumbnail.
 * bindPodImages calls bindPod first and then loads the pod logo and cover, hiding either one when
 * its URI has no host. Every view is looked up again through rootView on each bind. Most views are
 * checked for null, so layouts may leave them out, but the title and member count views are cast
 * without a check and must exist.
 */
package com.caldaro.android.Azuki.View;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.Pod;
import com.caldaro.android.azuki.R;

import java.net.URI;

public class PodViewHolder extends RecyclerView.ViewHolder {

    /**
     * The item view passed to the constructor; it is the root for every findViewById lookup in
     * this class and its subclasses.
     */
    protected View rootView;

    public PodViewHolder(View v) {
        super(v);
        rootView = v;
    }

    /**
     * The title and member count views are used without a null check, so any layout bound with
     * this holder must contain both.
     */
    public void bindPod(Pod pod) {

        // pod name
        View titleView = rootView.findViewById(R.id.title_view);
        ((TextView) titleView).setText(pod.getName());

        // number of members
        TextView membersTextView = (TextView) rootView.findViewById(R.id.pod_members_text_view);
        int num_members = pod.getNumMembers();
        // Exactly 1 member picks the singular string. Any other count, including 0 or 5, picks the
        // plural string, and the count is formatted into it.
        if (num_members == 1) {
            String desc = rootView.getContext().getString(R.string.pod_num_members_singular);
            membersTextView.setText(String.format(desc, num_members));
        } else {
            String desc = rootView.getContext().getString(R.string.pod_num_members);
            membersTextView.setText(String.format(desc, num_members));
        }
        
        // handle upcoming event section
        Event events[] = pod.getUpcomingEvents();

        // Only the first upcoming event is shown. With no events, the event views keep whatever a
        // previous bind put in them.
        if (events != null && events.length > 0) {
            Event event = events[0];
            // bindEvent fills the thumbnail, name, venue and date views; the name, venue and date
            // lines that follow write the same values into the same views.
            bindEvent(event);
            
            // event name
            View view = rootView.findViewById(R.id.event_name_view);
            if (view != null) {
                ((TextView) view).setText(event.getName());
            }

            // handle venue
            view = rootView.findViewById(R.id.venue_view);
            if (view != null) {
                ((TextView) view).setText(event.getVenue().getName());
            }

            // handle date duration
            view = rootView.findViewById(R.id.date_duration_view);
            if (view != null) {
                ((TextView) view).setText(event.formatDateRange(rootView.getContext()));
            }
        }
    }

    /**
     * Order matters here: bindPod runs first so text and the event thumbnail are set before the
     * images are applied.
     */
    public void bindPodImages(Pod pod) {
        bindPod(pod);

        // handle pod logo
        View view = rootView.findViewById(R.id.logo_image_view);
        if (view != null) {
            SimpleDraweeView logoImage = (SimpleDraweeView) view;

            URI logoUri = pod.getLogoURI();
            // A URI only counts as usable if it has a non-empty host. A relative path such as
            // "img/logo.png" has no host, so the logo is cleared and hidden.
            if (logoUri != null && logoUri.getHost() != null && logoUri.getHost().length() > 0) {
                logoImage.setImageURI(Uri.parse(logoUri.toString()));
                logoImage.setVisibility(View.VISIBLE);
            } else {
                // Clearing the image stops a reused row from showing the previous pod's logo; GONE
                // also removes the space it took.
                logoImage.setImageURI((Uri) null);
                logoImage.setVisibility(View.GONE);
            }
        }

        // handle pod cover
        view = rootView.findViewById(R.id.cover_image_view);
        if (view != null) {
            SimpleDraweeView coverImage = (SimpleDraweeView) view;

            URI coverUri = pod.getCoverURI();
            // Same host rule as the logo: without a host the cover is cleared and its space
            // collapses.
            if (coverUri != null && coverUri.getHost() != null && coverUri.getHost().length() > 0) {
                coverImage.setImageURI(Uri.parse(coverUri.toString()));
                coverImage.setVisibility(View.VISIBLE);
            } else {
                coverImage.setImageURI((Uri) null);
                coverImage.setVisibility(View.GONE);
            }
        }

        // upcoming events
        Event eventList[] = pod.getUpcomingEvents();

        // The first event's thumbnail is set again here with the same host rule bindEvent applies.
        // Unlike the logo and cover, the thumbnail is never hidden, only emptied.
        if (eventList != null && eventList.length > 0) {
            Event event = eventList[0];

            // event cover (thumbnail)
            view = rootView.findViewById(R.id.thumbnail_image_view);
            if (view != null) {
                SimpleDraweeView eventCover = (SimpleDraweeView) view;
                
                URI coverUri = event.getCover();

                if (coverUri != null && coverUri.getHost() != null && coverUri.getHost().length() > 0) {
                    eventCover.setImageURI(Uri.parse(coverUri.toString()));
                } else {
                    // set to empty if we don't have an img
                    eventCover.setImageURI((Uri) null);
                }
            }
        }
    }

    /**
     * Fills the event part of the card: the thumbnail, the name, the venue's name and the date
     * range formatted with the view's context. The venue must not be null, because its name is
     * read directly.
     */
    private void bindEvent(Event event) {
        // event cover (thumbnail)
        View view = rootView.findViewById(R.id.thumbnail_image_view);
        if (view != null) {
            SimpleDraweeView coverImage = (SimpleDraweeView) view;

            URI coverUri = event.getCover();
            if (coverUri != null && coverUri.getHost() != null && coverUri.getHost().length() > 0) {
                coverImage.setImageURI(Uri.parse(coverUri.toString()));
            } else {
                // set to empty if we don't have an img
                coverImage.setImageURI((Uri) null);
            }
        }
        
        // event name
        view = rootView.findViewById(R.id.event_name_view);
        if (view != null) {
            ((TextView) view).setText(event.getName());
        }

        // venue
        view = rootView.findViewById(R.id.venue_view);
        if (view != null) {
            ((TextView) view).setText(event.getVenue().getName());
        }

        // date duration
        view = rootView.findViewById(R.id.date_duration_view);
        if (view != null) {
            ((TextView) view).setText(event.formatDateRange(rootView.getContext()));
        }
    }

    /**
     * Returns true when y is at or below the top of the upcoming-events container; x is not part
     * of the test. getY is relative to the container's parent, so y must be given in that parent's
     * coordinates. Without the container the result is false.
     */
    public boolean isItemAbove(float x, float y) {
        View view = rootView.findViewById(R.id.upcoming_events_container);
        return (view != null && view.getY() <= y);
    }
}
