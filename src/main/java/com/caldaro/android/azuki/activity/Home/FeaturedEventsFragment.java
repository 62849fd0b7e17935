/*
 * Loads featured events page by page into the list inherited from EventsFragment, ten per page.
 * onCreate fixes the platform feature tag and campaign values. loadFirstPage asks for page 0 and
 * loadNextPage derives the next page number from how many events are already held; both go through
 * the private loadEvents. That method shows the host activity's progress indicator and subscribes
 * to EventController.fetchFeaturedEvents. On success or failure it completes the caller's listener
 * and hides the progress again, skipping this UI work when actions is null. hasMorePages reads the
 * same count to decide whether paging continues.
 */
package com.caldaro.android.Azuki.Activity.Home;

import android.accounts.NetworkErrorException;
import android.os.Bundle;
import android.widget.Toast;

import com.caldaro.android.Azuki.Activity.HomeActivity;
import com.caldaro.android.Azuki.Controller.EventController;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.User;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Displays a RecyclerView with featured events
 */
public class FeaturedEventsFragment extends EventsFragment
{
    /**
     * Sets up the analytics values for the featured events list.
     * @param savedInstanceState
     */
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        platformFeature = "pf-app-featured";
        // Set up utm arguments
        utmArgs = new HashMap<String, String>( 3 );
        utmArgs.put("utmCampaign", "featured-events");
        utmArgs.put("utmSource", "ExampleAppAndroid Featured Events List");
    }

    /**
     * Returns true if no events are loaded yet, or if the number of loaded events is a
     * non-zero multiple of the page size (10), i.e. the last page was full.
     * @return
     */
    @Override
    boolean hasMorePages()
    {
        // Worked cases: a null or empty list gives true, so the first page is fetched. 7 events
        // gives false. 10 or 30 gives true. 25 gives false because the last page came back short.
        boolean hasMorePages = true;
        if( events != null && events.size() > 0 )
        {
            if( events.size() < 10 )
            {
                hasMorePages = false;
            }
            else if( events.size() % 10 != 0 )
            {
                hasMorePages = false;
            }
        }
        return hasMorePages;
    }

    @Override
    public void loadFirstPage()
    {
        loadEvents( 1, completionListener, 0 );
    }

    @Override
    protected void loadNextPage()
    {
        // Pages count from 0, as loadFirstPage shows, so with 10 events held this asks for page 1
        // and with 20 for page 2. Integer division rounds down, so 25 would give 2, the page
        // already partly loaded; hasMorePages reports false in that case.
        int page = events.size() / 10;
        loadEvents(1, completionListener, page);
    }

    @Override
    protected void loadEvents( int loadType, OnGetEventsCompletedListener completionListener )
    {
        // Sends the inherited two-argument load to page 0, so a load through the base class starts
        // again at the first page.
        loadEvents( loadType, completionListener, 0 );
    }

    /**
     * Fetches a page of featured events and adds them to the list.
     * @param loadType
     * @param completionListener
     * @param page
     */
    private void loadEvents( int loadType, final OnGetEventsCompletedListener completionListener, int page )
    {
        // The progress indicator is shown only while actions is set, matching the null checks in
        // both callbacks, so show and hide stay paired.
        if( actions != null )
        {
            ( (HomeActivity) getActivity() ).showProgress();
        }

        EventController.fetchFeaturedEvents( page, loadType )
                .a( j() )
                .b( Schedulers.a() )
                .a( AndroidSchedulers.a() )
                .subscribe(
                        new Action1<ArrayList<Event>>() {
                            // Kept in final fields so the callback holds the listener passed to
                            // this call and the outer fragment.
                            final EventsFragment.OnGetEventsCompletedListener listener = completionListener;
                            final FeaturedEventsFragment fragment = FeaturedEventsFragment.this;

                            public void onEventsLoaded( ArrayList<Event> events )
                            {
                                // Results that arrive while actions is null are dropped: the
                                // listener is not completed and no events are added.
                                if (fragment.actions != null)
                                {
                                    if (listener != null) {
                                        listener.onComplete();
                                    }
                                    fragment.addEvents(events, 10);
                                    ((HomeActivity) fragment.getActivity()).hideProgress();
                                }
                            }

                            @Override
                            public void call(ArrayList<Event> events) {
                                onEventsLoaded( events );
                            }

                        }, new Action1<Throwable>() {
                            final EventsFragment.OnGetEventsCompletedListener listener = completionListener;
                            final FeaturedEventsFragment fragment = FeaturedEventsFragment.this;

                            public void onEventsError(Throwable error) {
                                if (fragment.actions != null) {
                                    // Only network failures show a message. Any other error still
                                    // completes the listener and hides the progress, with nothing
                                    // shown to the user.
                                    if (error instanceof NetworkErrorException) {
                                        Toast.makeText(fragment.getActivity(), 2131165484, Toast.LENGTH_LONG).show();
                                    }
                                    if( listener != null )
                                    {
                                        listener.onComplete();
                                    }
                                    ((HomeActivity) fragment.getActivity()).hideProgress();
                                }
                            }

                            @Override
                            public void call(Throwable throwable) {
                                onEventsError( throwable );
                            }

                        }
                );
    }

    /* ***************************************************************************
     * Events
     * ***************************************************************************/
    @Override
    public void onUserChanged( User user )
    {

    }
}
