/*
 * Shows a read-only summary of the event being created and passes user taps on to the host
 * activity. onAttach casts the activity to IEventHolder, which supplies the Event, and to
 * ConfirmEventFragment$DraftEventActions, which receives the edit, cover, preview and publish
 * requests; if either cast fails, attaching fails. ConfirmEventFragment_ fills the view fields and
 * then calls populateEvent, so populateEvent only has something to write into once those fields
 * are set. The cover appears one of three ways: as an in-memory bitmap in an ImageView, as a
 * remote image loaded by Fresco into a SimpleDraweeView, or as a text placeholder when the event
 * has neither.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.Azuki.ListAdapter.TicketsListAdapter;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Ticket;
import com.caldaro.android.Azuki.Model.Venue;
import com.caldaro.android.azuki.utils.Typeface;

import java.net.URI;

public class ConfirmEventFragment extends Fragment {

    /**
     * Shows the remote cover; it is made invisible whenever a local bitmap is shown in
     * coverImageView instead.
     */
    SimpleDraweeView coverDraweeView;

    ImageView coverImageView;

    RelativeLayout coverContainer;

    TextView nameView;

    TextView organizerView;

    TextView venueView;

    TextView priceView;

    TextView dateView;

    RelativeLayout titleContainer;

    TextView timezoneView;

    LinearLayout ticketsContainer;

    TextView descriptionView;

    TextView ticketsButton;

    TextView placeholderView;

    TextView changeCoverView;

    Button saveDraftButton;

    Button publishButton;

    /**
     * Set in onAttach and cleared in onDetach; populateEvent does nothing while it is null.
     */
    private IEventHolder eventHolder;
    /**
     * Set in onAttach; each forwarding method below checks it for null before calling through.
     */
    private ConfirmEventFragment$DraftEventActions draftActions;

    /**
     * Attached to the Fresco controller that bindCover builds, so cover load events reach
     * ConfirmEventFragment$CoverLoadListener, which is given this fragment.
     */
    ControllerListener controllerListener = new ConfirmEventFragment$CoverLoadListener(this);
    
    /**
     * A local bitmap wins over the event's URI. The URI is used only when it has a non-empty host,
     * so a URI with no host (for example a file URI, whose getHost is null) falls through to the
     * placeholder.
     */
    void bindCover(Event event) {

        Bitmap coverBmp = event.getCoverBmp();
        if (coverBmp != null) {
            // Clears the drawee's image and hides it so that only the bitmap view is visible.
            coverDraweeView.setImageURI((Uri) null);
            coverDraweeView.setVisibility(View.INVISIBLE);
            coverImageView.setImageBitmap(coverBmp);
            coverImageView.setVisibility(View.VISIBLE);
            changeCoverView.setVisibility(View.VISIBLE);

        } else {
            URI cover = event.getCover();
            if (cover != null && cover.getHost() != null && cover.getHost().length() > 0) {

                // Setup draweeview
                Uri coverUri = Uri.parse(cover.toString());

                // Fresco takes an android.net.Uri, so the java.net.URI is converted through its
                // string form; the shared listener is attached so load results are reported back.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setControllerListener(controllerListener)
                        .setUri(coverUri)
                        .build();
                coverDraweeView.setController(controller);

            } else {
                placeholderView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Views below are null-checked because the layout may lack them, and name, venue and date text
     * is replaced only when the event supplies a non-null value. It must run after the view fields
     * are assigned; ConfirmEventFragment_ calls it at the end of onViewChanged.
     */
    void populateEvent() {

        // Get the bound event
        if (eventHolder != null) {
            Event event = eventHolder.getEvent();

            Activity activity = getActivity();

            // Set the cover
            bindCover(event);

            // Set tickets
            if (ticketsContainer != null) {
                Ticket[] tickets = event.getTickets();
                TicketsListAdapter ticketsAdapter;
                View ticketView;

                // LinearLayout has no adapter, so one row per ticket is built by calling the
                // adapter's getView directly, with a null convertView so each row is a fresh view.
                // Rows are appended to whatever the container already holds.
                ticketsAdapter = new TicketsListAdapter(activity, tickets);
                for (int i=0; i < tickets.length; i++) {
                    ticketView = ticketsAdapter.getView(i, null, ticketsContainer);
                    ticketsContainer.addView(ticketView);
                }

            }

            if (organizerView != null) {
                // Text views use the Caldaro font, while the placeholder and change-cover views use
                // FontAwesome because they show icon glyphs.
                organizerView.setTypeface(Typeface.getCaldaro(activity));
            }

            if (priceView != null) {
                priceView.setTypeface(Typeface.getCaldaro(activity));
            }

            if (timezoneView != null) {
                timezoneView.setTypeface(Typeface.getCaldaro(activity));
            }

            if (placeholderView != null) {
                placeholderView.setTypeface(Typeface.getIconTypeface(activity));
            }

            if (changeCoverView != null) {
                changeCoverView.setTypeface(Typeface.getIconTypeface(activity));
            }

            // Set the name
            if (nameView != null && event.getName() != null) {
                // The check uses getName, but the text shown is getAnnotatedName.
                nameView.setText(event.getAnnotatedName());
            }

            // Set the venue
            Venue venue = event.getVenue();
            if (venueView != null && venue != null) {
                CharSequence venueDisplay;
                venueDisplay = venue.buildStyledNameAddress(activity,
                        2131362001,
                        2131362002);
                // A null styled result leaves the venue view's existing text in place.
                if (venueDisplay != null) {
                    venueView.setText(venueDisplay);
                }
            }

            // Set the date time
            if (dateView != null) {
                CharSequence dateStr = event.getFormattedDateTime(activity);
                if (dateStr != null) {
                    dateView.setText(dateStr);
                }
            }

            // Set the description
            if (descriptionView != null) {
                // Set without a null check, so a null description leaves the view empty.
                descriptionView.setText(event.getDescription());
            }
        }
    }

    /**
     * This and the other forwarding methods do nothing when no host actions are attached.
     */
    void editTitle() {
        if (draftActions != null) {
            draftActions.editTitle();
        }
    }
    void editDescription() {
        if (draftActions != null) {
            draftActions.editDescription();
        }
    }

    void editVenue() {
        if (draftActions != null) {
            draftActions.editVenue();
        }
    }

    void editTickets() {
        if (draftActions != null) {
            draftActions.editTickets();
        }
    }

    /**
     * Publishing and saving a draft use the same callback and differ only in the flag: true here,
     * false in saveDraft.
     */
    void publish() {
        if (draftActions != null) {
            draftActions.setPublished(true);
        }
    }

    void saveDraft() {
        if (draftActions != null) {
            draftActions.setPublished(false);
        }
    }

    /**
     * With null, the empty state returns: the drawee is cleared but visible, the bitmap view is
     * hidden, the placeholder is shown and the change-cover link is hidden. With a bitmap, the
     * ImageView shows it and change-cover is offered. Unlike populateEvent, this method does not
     * null-check the views, so the fragment's view must exist when it is called.
     */
    public void setCover(Bitmap bmp) {
        if (bmp == null) {
            coverDraweeView.setImageURI((Uri) null);
            coverDraweeView.setVisibility(View.VISIBLE);
            coverImageView.setVisibility(View.INVISIBLE);
            // Display a place holder
            placeholderView.setVisibility(View.VISIBLE);
            changeCoverView.setVisibility(View.GONE);

        } else {
            // Show preview
            coverDraweeView.setImageURI((Uri) null);
            coverDraweeView.setVisibility(View.INVISIBLE);
            coverImageView.setImageBitmap(bmp);
            coverImageView.setVisibility(View.VISIBLE);

            // Hide place holder
            placeholderView.setVisibility(View.GONE);
            // Show change text
            changeCoverView.setVisibility(View.VISIBLE);
        }
    }

    void previewEvent() {
        if (draftActions != null) {
            draftActions.previewEvent();
        }
    }

    void chooseCover() {
        if (draftActions != null) {
            draftActions.chooseCover();
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each failed cast is rethrown with a message naming the missing interface, so the host
        // activity must implement both.
        try {
            eventHolder = (IEventHolder) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement IEventHolder");
        }

        try {
            draftActions = (ConfirmEventFragment$DraftEventActions) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement DraftEventActions");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After the holder is dropped, a later populateEvent call does nothing.
        eventHolder = null;
    }

}
