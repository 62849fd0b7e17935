/*
 * Runs a three-step wizard that builds an Event: step 0 sets the name, start date and time, and
 * venue; step 1 sets the tickets; step 2 sets the organizer's emergency contact; after that the
 * event goes to a draft screen. The hosted fragments report each edit through the listener
 * callbacks. Each callback first calls prepareEvent so the event exists with defaults, then stores
 * the value and refreshes the buttons. currentPage tracks the step, and goToNextStep and
 * goToPreviousStep swap the single fragment container, rebuilding each fragment from the event so
 * entered values reappear. The CreateEventActivity_ subclass fills and saves the fields and routes
 * activity results to onVenueResult and finishWithResult.
 */
package com.caldaro.android.Azuki.Activity;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.Activity.CreateEvent.CreateTicketsFragment$OnTicketsUpdatedListener;
import com.caldaro.android.Azuki.Activity.CreateEvent.CreateTicketsFragment_;
import com.caldaro.android.Azuki.Activity.CreateEvent.EmergencyContactFragment$OnEmergencyContactUpdatedListener;
import com.caldaro.android.Azuki.Activity.CreateEvent.EmergencyContactFragment_;
import com.caldaro.android.Azuki.Activity.CreateEvent.EventDetailsFragment;
import com.caldaro.android.Azuki.Activity.CreateEvent.EventDetailsFragment$OnEventDetailsUpdatedListener;
import com.caldaro.android.Azuki.Activity.CreateEvent.EventDetailsFragment_;
import com.caldaro.android.Azuki.Activity.CreateEvent.VenueSelectActivity_$IntentBuilder_;
import com.caldaro.android.Azuki.Model.Country;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.Pod;
import com.caldaro.android.Azuki.Model.Ticket;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.Model.Venue;
import com.caldaro.android.Azuki.Util.Typeface;

import java.util.Calendar;
import java.util.Date;

public class CreateEventActivity extends BaseActivity
        implements CreateTicketsFragment$OnTicketsUpdatedListener,
        EmergencyContactFragment$OnEmergencyContactUpdatedListener,
        EventDetailsFragment$OnEventDetailsUpdatedListener {
    /**
     * Request codes. CreateEventActivity_.onActivityResult switches on the literal values 0 and 5,
     * so these constants must stay in step with it.
     */
    private static final int REQUEST_VENUE_SELECT = 0;
    private static final int REQUEST_DRAFT = 5;
    /**
     * Fragment tags. onVenueResult finds the details fragment by TAG_EVENT_DETAILS, so it only
     * reaches a fragment added or replaced under that tag.
     */
    private static final String TAG_EVENT_DETAILS = "EventDetails";
    private static final String TAG_CREATE_TICKETS = "CreateTickets";
    private static final String TAG_EMERGENCY_CONTACT = "EmergencyContact";

    /**
     * Filled from the "user" extra and from saved state by CreateEventActivity_.
     */
    User user2;
    Pod pod;
    /**
     * Event under construction. It is null until an event is passed in or the first edit arrives,
     * and prepareEvent creates it on demand.
     */
    Event event;
    /**
     * Wizard step from 0 to 2. It drives the title, the button state and which fragment the next
     * and previous steps build, and the subclass restores it from saved state.
     */
    int currentPage;

    /**
     * Bound in CreateEventActivity_.onViewChanged after setContentView, so these are still null
     * while onCreate runs.
     */
    TextView actionButton;
    TextView nextButton;
    TextView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.a(true);
            actionBar.setElevation(0.0F);
            actionBar.b(true);
            actionBar.a(getString(2131165323));
        }

        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment and currentPage comes from saved state.
        if (savedInstanceState == null) {
            EventDetailsFragment fragment;
            // The subclass reads intent extras before calling this method, so an event passed in
            // prefills the first step.
            if (event == null) {
                fragment = EventDetailsFragment_.builder().build();
            } else {
                String name = event.getName();
                Calendar cal = null;
                if (event.getStarts() != null) {
                    cal = Calendar.getInstance();
                    cal.setTime(event.getStarts());
                }

                // One Calendar feeds both the date and the time pickers.
                fragment = EventDetailsFragment_.builder()
                        .name(name)
                        .date(cal)
                        .time(cal)
                        .venue(event.getVenue())
                        .build();
            }

            getFragmentManager().beginTransaction()
                    .add(R.id.fragment, fragment, TAG_EVENT_DETAILS)
                    .commit();
            currentPage = 0;
        }
    }

    /**
     * Called from onViewChanged once the views exist. The font setup checks for null, but the
     * listener calls below need all three buttons to be present in the layout.
     */
    void setupViews() {
        if (backButton != null) {
            backButton.setTypeface(Typeface.getFontAwesome(this));
        }

        if (nextButton != null) {
            nextButton.setTypeface(Typeface.getFontAwesome(this));
        }

        // One listener instance serves both the next and action buttons.
        final NavigationClickListener clickListener = new NavigationClickListener(this);
        nextButton.setOnClickListener(clickListener);
        actionButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(new CheckoutTicketsViewHolder(this));

        // Sets the first title and, through updateButtons, the initial enabled state.
        updateActionBarTitle();
    }

    /**
     * System back steps back within the wizard and only offers to leave from the first step.
     */
    @Override
    public void onBackPressed() {
        if (currentPage == 0) {
            confirmExit();
        } else {
            goToPreviousStep();
        }
    }

    /**
     * Reached from the up button through the subclass's onOptionsItemSelected. It offers to leave
     * from any step and returns true to mark the item handled.
     */
    boolean onHomeSelected() {
        confirmExit();
        return true;
    }

    void updateActionBarTitle() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A page outside 0 to 2 keeps the old title.
            switch (currentPage) {
                case 0:
                    actionBar.a(getString(2131165323));
                    break;
                case 1:
                    actionBar.a(getString(2131165276));
                    break;
                case 2:
                    actionBar.a(getString(2131165362));
                    break;
            }

            // Buttons refresh only when an action bar exists.
            updateButtons();
        }
    }

    void confirmExit() {
        // With no event, name or venue there is nothing worth keeping, so it leaves without
        // asking.
        if (event == null || event.getName() == null || event.getVenue() == null) {
            superOnBackPressed();
            return;
        }

        AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this);
        confirmBuilder.setMessage(2131165286)
                .setCancelable(true)
                .setNegativeButton(2131165490, new DialogInterface.OnClickListener() {
                    // The negative choice only closes the dialog, leaving the user on the form.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(2131165624, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaves through superOnBackPressed so control does not loop back into
                        // this class's onBackPressed.
                        superOnBackPressed();
                    }
                });
        final AlertDialog confirmationDialog = confirmBuilder.create();
        confirmationDialog.show();
    }

    /**
     * Every update callback calls this first, so event is non-null afterwards. Defaults are filled
     * only when missing, so repeated calls never overwrite user input. A pod is attached only when
     * its id is positive.
     */
    void prepareEvent() {
        if (event == null) {
            event = new Event();
        }

        if (TextUtils.isEmpty(event.getDescription())) {
            event.setDescription(getString(2131165422));
        }

        if (event.getOrganizer() == null) {
            event.setOrganizer(user);
        }

        if (pod != null && pod.getId() > 0) {
            event.setPod(pod);
        }
    }

    @Override
    public void onNameUpdated(String name) {
        prepareEvent();
        event.setName(name);
        updateButtons();
    }

    /**
     * Only year, month and day change; hour and minute come from the existing start, or from the
     * current time when there is none. For example, a start at 18:30 stays at 18:30 when a new day
     * is picked.
     */
    @Override
    public void onDateUpdated(Calendar calendar) {
        prepareEvent();

        Date starts = event.getStarts();
        Calendar newStart;
        if (starts == null) {
            newStart = Calendar.getInstance();
        } else {
            newStart = Calendar.getInstance();
            newStart.setTime(starts);
        }

        newStart.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        newStart.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        newStart.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        event.setStarts(newStart.getTime());
        updateButtons();
    }

    /**
     * Counterpart of onDateUpdated: only hour and minute change, and the date comes from the old
     * start or from today.
     */
    @Override
    public void onTimeUpdated(Calendar calendar) {
        prepareEvent();

        Date starts = event.getStarts();
        Calendar newStart;
        if (starts == null) {
            newStart = Calendar.getInstance();
        } else {
            newStart = Calendar.getInstance();
            newStart.setTime(starts);
        }

        newStart.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        newStart.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
        event.setStarts(newStart.getTime());
        updateButtons();
    }

    @Override
    public void onVenueClicked() {
        prepareEvent();
        new VenueSelectActivity_$IntentBuilder_(this)
                .venue(event.getVenue())
                .startForResult(REQUEST_VENUE_SELECT);
    }

    /**
     * RESULT_OK takes the picked venue from the "VENUE" extra and a cancel keeps the current
     * venue. Result code 3, or any other code, leaves venue null and clears it.
     */
    void onVenueResult(int resultCode, Intent data) {
        Venue venue = null;
        if (resultCode == RESULT_OK) {
            venue = data.getParcelableExtra("VENUE");
        } else if (resultCode == RESULT_CANCELED) {
            venue = event.getVenue();
        } else if (resultCode == 3) {
            venue = null;
        }

        setVenue(venue);
        // The details fragment is absent when another step is showing; then only the event
        // changes.
        Fragment fragment = getFragmentManager().findFragmentByTag(TAG_EVENT_DETAILS);
        if (fragment != null) {
            ((EventDetailsFragment) fragment).setVenue(venue);
        }
    }

    /**
     * With no venue, no country or no tickets, the tickets stay. For example, with tickets in EUR
     * and a country whose first currency is USD, the first mismatch clears every ticket and the
     * loop stops.
     */
    public void setVenue(Venue venue) {
        prepareEvent();

        event.setVenue(venue);
        Ticket[] tickets = event.getTickets();
        if (venue != null) {
            Country country = venue.getCountry();
            if (tickets != null && country != null) {
                String[] currencies = country.getCurrencies();

                // If any ticket is of a different currency, drop all tickets
                for (Ticket ticket : tickets) {
                    // Only the country's first currency counts, and case is ignored, so "usd"
                    // matches "USD". A country with no currencies keeps the tickets. This needs a
                    // currency on every ticket.
                    if (currencies != null && currencies.length > 0 && !ticket.getCurrency().equalsIgnoreCase(currencies[0])) {
                        event.setTickets(null);
                        break;
                    }
                }
            }
        }

        // Clearing tickets can disable the step-1 button, so the buttons refresh here.
        updateButtons();
    }

    @Override
    public void onTicketsUpdated(Ticket[] tickets) {
        prepareEvent();
        // Replaces the whole array; a null or empty array leaves step 1 unable to advance.
        event.setTickets(tickets);
        updateButtons();
    }

    @Override
    public void onEmergencyContactUpdated(String emergencyContact) {
        prepareEvent();
        // The contact is written onto the organizer, with user as the fallback when the event has
        // none.
        User organizer = event.getOrganizer();
        if (organizer == null) {
            organizer = user;
        }

        if (organizer == null) {
            // With no organizer at all, the screen is left instead of failing on a null organizer.
            Crashlytics.log("Organizer was null in MEC");
            superOnBackPressed();
        } else {
            organizer.setEmergencyContact(emergencyContact);
            event.setOrganizer(organizer);
            updateButtons();
        }
    }

    /**
     * Needs a non-null event. The currency is the venue country's first currency, the same one
     * setVenue checks tickets against, or null when the venue, country or currencies are missing
     * or empty.
     */
    Fragment buildTicketsFragment() {
        Ticket[] tickets = event.getTickets();

        String currency = null;
        final Venue venue = event.getVenue();
        if (venue != null) {
            final Country country = venue.getCountry();
            if (country != null) {
                String currencies[] = country.getCurrencies();
                if (currencies != null && currencies.length > 0) {
                    currency = currencies[0];
                }
            }
        }

        return CreateTicketsFragment_.builder()
                .tickets(tickets)
                .currency(currency)
                .build();
    }

    /**
     * Rebuilds the previous step's fragment from the event, because the transactions here are
     * never added to a back stack. Page 1 goes back to details, page 2 goes back to tickets, and
     * page 0 does nothing.
     */
    void goToPreviousStep() {
        Fragment newFragment = null;
        String tag = "";

        switch (currentPage) {
            case 0:
                return;

            case 1:
                if (event == null) {
                    newFragment = new EventDetailsFragment();
                } else {
                    tag = TAG_EVENT_DETAILS;
                    // With no start set, the pickers show the current time.
                    Calendar cal = Calendar.getInstance();
                    if (event.getStarts() != null) {
                        cal.setTime(event.getStarts());
                    }

                    newFragment = EventDetailsFragment_.builder()
                            .name(event.getName())
                            .date(cal)
                            .time(cal)
                            .venue(event.getVenue())
                            .build();
                }

                if (newFragment == null) {
                    return;
                }
                break;

            case 2:
                if (event == null) {
                    newFragment = CreateTicketsFragment_.builder().build();
                } else {
                    tag = TAG_CREATE_TICKETS;
                    newFragment = buildTicketsFragment();
                }

                if (newFragment == null) {
                    return;
                }
                break;
        }

        if (newFragment != null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment, newFragment, tag)
                    .commit();
            // The page changes only after a fragment is committed, which keeps currentPage matched
            // to the shown fragment.
            currentPage--;
            updateActionBarTitle();
        }
    }

    /**
     * Switches out the fragments to continue the event creation process
     */
    void goToNextStep() {

        // On the last step the event, pod and a dirty flag go to the draft screen, and currentPage
        // stays at 2. The draft result returns under REQUEST_DRAFT and this activity finishes with
        // it.
        if (currentPage == 2) {
            new DraftEventActivity_$IntentBuilder_(this)
                    .event(event)
                    .pod(pod)
                    .dirty(true)
                    .startForResult(REQUEST_DRAFT);
        } else {

            Fragment newFragment = null;
            String tag = "";

            switch (currentPage) {
                case 0:
                    if (event == null) {
                        newFragment = CreateTicketsFragment_.builder().build();
                    } else {
                        tag = TAG_CREATE_TICKETS;
                        newFragment = buildTicketsFragment();
                    }

                    if (newFragment == null) {
                        return;
                    }
                    break;

                case 1:
                    if (event == null) {
                        newFragment = EmergencyContactFragment_.builder().build();
                    } else {
                        // Entering the contact step fixes the organizer onto the event, falling
                        // back to user. With neither, the method returns and the step does not
                        // change.
                        User organizer = event.getOrganizer();
                        if (organizer == null) {
                            organizer = user;
                        }

                        if (organizer == null) {
                            return;
                        }

                        event.setOrganizer(organizer);
                        tag = TAG_EMERGENCY_CONTACT;
                        newFragment = EmergencyContactFragment_.builder()
                                .emergencyContact(organizer.getEmergencyContact())
                                .build();
                    }

                    if (newFragment == null) {
                        return;
                    }
                    break;
            }

            if (newFragment != null) {
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment, newFragment, tag)
                        .commit();
                // Incremented only after the commit, mirroring goToPreviousStep.
                currentPage++;
                updateActionBarTitle();
            }
        }
    }

    void updateButtons() {
        updateBackButton();
        updateActionButton();
    }

    /**
     * Back is disabled on the first step because there back means leaving, which the dialog
     * handles.
     */
    void updateBackButton() {
        if (currentPage > 0) {
            if (backButton != null) {
                backButton.setEnabled(true);
            }
        } else {
            if (backButton != null) {
                backButton.setEnabled(false);
            }
        }
    }

    /**
     * The next and action buttons always share one enabled state.
     */
    void setNavigationEnabled(boolean enabled) {
        if (nextButton != null) {
            nextButton.setEnabled(enabled);
        }

        if (actionButton != null) {
            actionButton.setEnabled(enabled);
        }
    }

    /**
     * Decides whether the current step is complete. Page 0 needs a non-empty name, a start, and a
     * venue with a name and address. Page 1 needs at least one ticket, and page 2 needs a
     * non-empty emergency contact on the organizer.
     */
    void updateActionButton() {
        boolean enabled = false;

        // A page above 2 disables navigation outright and leaves the label unchanged.
        if (currentPage > 2) {
            setNavigationEnabled(false);
            return;
        }

        // Steps 0 and 1 share this label; step 2 replaces it below.
        if (actionButton != null) {
            actionButton.setText(getString(2131165488));
        }
        switch (currentPage) {
            case 0:
                if (event != null
                        && !TextUtils.isEmpty(event.getName())
                        && event.getStarts() != null) {
                    Venue venue = event.getVenue();
                    if (venue != null && venue.getName() != null && venue.getAddress() != null) {
                        enabled = true;
                    }
                }
                break;
            case 1:
                if (event != null) {
                    Ticket[] tickets = event.getTickets();
                    if (tickets != null && tickets.length > 0) {
                        enabled = true;
                    }
                }
                break;
            case 2:
                if (actionButton != null) {
                    actionButton.setText(getString(2131165310));
                }
                if (event != null) {
                    User organizer = event.getOrganizer();
                    if (organizer != null && !TextUtils.isEmpty(organizer.getEmergencyContact())) {
                        enabled = true;
                    }
                }
                break;
        }

        setNavigationEnabled(enabled);
    }

    /**
     * Hands the draft screen's result code and data straight back to this activity's caller.
     */
    void finishWithResult(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    /**
     * Runs the base back behaviour directly, skipping this class's override, which would open the
     * dialog or step back again.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
