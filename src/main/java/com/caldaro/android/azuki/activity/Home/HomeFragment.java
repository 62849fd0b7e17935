/*
 * Shows the home feed as a vertical RecyclerView of HomeItem rows and turns taps on those rows
 * into calls on the host activity. setupViews wires the swipe refresh, the tap detector and the
 * list. It then either reuses items already held or calls loadItems, which fetches from
 * HomeController and refills the same items list object before notifying the single
 * HomeItemsAdapter. onInterceptTouchEvent lets the gesture detector recognise a single tap, and
 * handleItemTap maps the tapped row to an IHomeFragmentActions call; for multi-entry rows it first
 * finds the entry under the finger. The host is bound in onAttach and cleared in onDetach, and
 * host calls and progress updates check it for null first.
 */
package com.caldaro.android.Azuki.Activity.Home;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.caldaro.android.Azuki.Activity.HomeActivity;
import com.caldaro.android.Azuki.Controller.HomeController;
import com.caldaro.android.Azuki.ListAdapter.HomeItemsAdapter;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.UnlockableContent;
import com.caldaro.android.Azuki.Model.User;
import com.caldaro.android.Azuki.CaldaroApplication;
import com.caldaro.android.Azuki.CaldaroConstants;
import com.caldaro.android.Azuki.View.HomeTicketsViewHolder;
import com.caldaro.android.Azuki.View.HomeUnlockableContentsViewHolder;
import com.caldaro.android.Azuki.View.Model.HomeItem;
import com.caldaro.android.Azuki.View.Model.HomeTicket;
import com.caldaro.android.Azuki.View.Model.HomeTickets;
import com.caldaro.android.Azuki.View.Model.HomeUnlockableContent;
import com.caldaro.android.Azuki.View.Model.HomeUnlockableContents;

import rx.functions.Action1;

import timber.log.Timber;

import java.util.ArrayList;

/**
 * Displays home page for user, RecyclerView in essence.
 */
public class HomeFragment
        extends HomeBaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerView.OnItemTouchListener
{
    /* ***************************************************************************
     * Public fields
     * ***************************************************************************/
    public boolean reload;

    /* ***************************************************************************
     * Protected fields
     * ***************************************************************************/
    protected SwipeRefreshLayout refreshLayout;
    /**
     * Bound by the subclass in onViewChanged and set to null in onDestroyView; setupViews and the
     * first-load branch of loadItems use it without a null check.
     */
    protected RecyclerView recyclerView;
    /**
     * Created at most once, from the items list; loadItems refills that same list object and
     * notifies this adapter instead of building a new one.
     */
    protected RecyclerView.Adapter adapter;
    protected RecyclerView.LayoutManager layoutManager;
    /* ***************************************************************************
     * Package fields
     * ***************************************************************************/
    ArrayList<HomeItem> items;
    /**
     * Created lazily in setupViews and kept across view recreation; onInterceptTouchEvent uses it
     * without a null check, so setupViews must run first.
     */
    GestureDetector gestureDetector;
    /**
     * The attached host, set in onAttach and cleared in onDetach. Null means the fragment is
     * detached, and the code then skips host calls and progress updates.
     */
    IHomeFragmentActions actions;

    /* ***************************************************************************
     * Getters & setters
     * ***************************************************************************/
    public ArrayList<HomeItem> getItems()
    {
        // Returns the field itself, the same list the adapter was built from.
        return items;
    }

    /* ***************************************************************************
     * Events
     * ***************************************************************************/
    @Override
    public void onRefresh()
    {
        // The spinner is started here because loadItems only ever stops it, in both its success
        // and error paths. Reload type 0 is the same one onUserChanged uses.
        refreshLayout.setRefreshing( true );
        loadItems( 0 );
    }

    /* ***************************************************************************
     * Internal methods
     * ***************************************************************************/

    /**
     * Wires up refresh layout, recycler view and gesture detector.
     */
    void setupViews()
    {
        if (refreshLayout != null)
        {
            // The refresh layout is optional; without it pull-to-refresh is simply not wired.
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setColorSchemeResources(CaldaroConstants.getSwipeRefreshColors());
        }
        if (gestureDetector == null)
        {
            // Returning true from onSingleTapUp makes onTouchEvent return true for the event that
            // completes a single tap. That is how onInterceptTouchEvent tells taps apart from
            // scrolls and flings.
            gestureDetector = new GestureDetector(
                    getActivity(),
                    new GestureDetector.SimpleOnGestureListener() {

                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            return true;
                        }

                    }
            );
        }

        // recyclerView has no null check here, so this must run only once the list view is bound,
        // as onViewChanged in the subclass does.
        recyclerView.setHasFixedSize(true);

        // A new layout manager is made on every call because a layout manager can belong to only
        // one RecyclerView, and a recreated view brings a new one.
        layoutManager = new LinearLayoutManager( getActivity() );
        recyclerView.setLayoutManager( layoutManager );
        recyclerView.b( this );
        recyclerView.a( this );
        // Items outlive view recreation and can be restored from saved state, so a non-empty list
        // is shown without fetching. A null or empty list triggers loadItems with reload type 1.
        if( items != null && items.size() > 0 )
        {
            // Only one adapter is ever created here; later calls attach it to the current view and
            // refresh it.
            if( adapter == null )
            {
                adapter = new HomeItemsAdapter( items );
                recyclerView.setAdapter( adapter );
            }
            else
            {
                recyclerView.setAdapter( adapter );
                adapter.notifyDataSetChanged();
            }
        }
        else
        {
            loadItems( 1 );
        }
    }

    /**
     * Gets home items.
     * @param reloadType
     */
    void loadItems( int reloadType )
    {
        // If user not logged in, load non-logged-in items instead.
        if( ! CaldaroApplication.isLoggedIn() )
        {
            // Logged-out users always get reload type 2, whatever the caller asked for: 0 from a
            // refresh and 1 from setup both become 2.
            reloadType = 2;
        }
        // The last tag stored on the application is sent with the reload type to select the items.
        String tag = CaldaroApplication.getLastTag();
        if (actions != null) {
            ((HomeActivity) getActivity()).showProgress();
        }
        HomeController.fetchHomeItems(tag, reloadType)
                .a( j())
                .subscribe(new Action1<ArrayList<HomeItem>>() {
                    final HomeFragment fragment = HomeFragment.this;

                    public void onItemsLoaded( ArrayList<HomeItem> items ) {
                        // The first load makes a new list sized to the result. Later loads clear
                        // the existing list and notify the adapter at once, so it does not keep
                        // the old count while the list is refilled.
                        if( fragment.items == null ) {
                            fragment.items = new ArrayList<HomeItem>( items.size() );
                        } else {
                            fragment.items.size();
                            fragment.items.clear();
                            if( fragment.adapter != null )
                            {
                                fragment.adapter.notifyDataSetChanged();
                            }
                        }
                        // Items are added one by one into the fragment's own list instead of
                        // replacing it with the result list, so the list the adapter was built
                        // from stays the one that is updated.
                        for( HomeItem item : items )
                        {
                            fragment.items.add( item );
                        }
                        // On the first successful load with no adapter, one is created and
                        // attached here, so recyclerView must be bound by then.
                        if( fragment.adapter == null )
                        {
                            fragment.adapter = new HomeItemsAdapter( fragment.items );
                            fragment.recyclerView.setAdapter( fragment.adapter );
                        }
                        else
                        {
                            fragment.adapter.notifyDataSetChanged();
                        }
                        if( fragment.refreshLayout != null )
                        {
                            fragment.refreshLayout.setRefreshing( false );
                        }
                        // actions here is the outer fragment's field, the same value as
                        // fragment.actions.
                        if( actions != null )
                        {
                            ((HomeActivity) fragment.getActivity()).hideProgress();
                        }
                    }

                    @Override
                    public void call( ArrayList<HomeItem> ite ) {
                        onItemsLoaded( ite );
                    }
                }, new Action1<Throwable>() {
                    final HomeFragment fragment = HomeFragment.this;

                    public void onLoadError( Throwable error ) {
                        // Only network errors get a message, and only while attached; other errors
                        // just stop the spinner and the progress indicator.
                        if( error instanceof NetworkErrorException )
                        {
                            if( actions != null )
                            {
                                Toast.makeText( fragment.getActivity(), 2131165484, Toast.LENGTH_LONG ).show();
                            }
                        }
                        if( fragment.refreshLayout != null )
                        {
                            fragment.refreshLayout.setRefreshing(false);
                        }
                        if( actions != null )
                        {
                            ((HomeActivity) fragment.getActivity()).hideProgress();
                        }
                    }

                    @Override
                    public void call( Throwable ite ) {
                        onLoadError( ite );
                    }
                });
    }

    /* ***************************************************************************
     * Events
     * ***************************************************************************/
    /**
     * Reloads the items when the user changes.
     * @param user
     */
    @Override
    public void onUserChanged( User user )
    {
        // Reload type 0, which loadItems turns into 2 when no one is logged in.
        loadItems( 0 );
    }

    /**
     * Handles an item tap. Returns true if the tap was handled.
     *
     * @param adapterPosition
     * @param motionEvent
     */
    boolean handleItemTap( int adapterPosition, MotionEvent motionEvent )
    {
        // Negative or out-of-range positions and a null list return false as unhandled, so the
        // touch still reaches the list normally.
        boolean tapHandled = false;
        if( adapterPosition < 0
                || items  == null
                || items.size() <= adapterPosition )
        {
            return false;
        }

        HomeItem item = items.get( adapterPosition );
        if( item == null )
        {
            return false;
        }

        // Each type code leads to a cast to a specific HomeItem subclass, so a row's type must
        // match the class it was built as or the cast throws.
        switch( item.getHomeItemType() )
        {
            case 1:
                // While logged out, single-ticket and single-content rows only show a message, and
                // the tap still counts as handled.
                if( ! CaldaroApplication.isLoggedIn() )
                {
                    Toast.makeText( getActivity(), 2131165483, Toast.LENGTH_LONG ).show();
                    tapHandled = true;
                    break;
                }
                Event event = ((HomeTicket) item).getEvent();
                if( event != null && actions != null )
                {
                    actions.onEventClicked2( event );
                }
                tapHandled = true;
                break;
            case 100:
            {
                // Multi-entry rows work out which entry was hit. The touch point is made relative
                // to the row: a touch at x=300 on a row whose left edge is at x=100 gives 200. The
                // view holder then maps that point to an entry index, negative when no entry is
                // hit.
                View childView = recyclerView.findChildViewUnder( motionEvent.getX(), motionEvent.getY() );
                if( childView == null )
                {
                    break;
                }
                HomeTicketsViewHolder viewHolder;
                // A holder of another type is logged and the tap left unhandled instead of
                // crashing the touch handling.
                try
                {
                    viewHolder = ( HomeTicketsViewHolder ) recyclerView.a( adapterPosition );
                }
                catch( ClassCastException exception )
                {
                    Timber.c(exception, "ViewHolder was not HomeTicketsViewHolder: %s", exception.getMessage() );
                    break;
                }
                int which = viewHolder.getItemIndexAt( motionEvent.getX() - childView.getX(), motionEvent.getY() - childView.getY() );
                if( which < 0 )
                {
                    break;
                }
                HomeTickets tickets = (HomeTickets) item;
                Event [] events = tickets.getEvents();
                // A null array, an index past its end or a null entry leaves the tap unhandled.
                if( events == null
                        || events.length <= which )
                {
                    break;
                }
                event = events[ which ];
                if( event == null )
                {
                    break;
                }
                if( event != null && actions != null )
                {
                    actions.onEventClicked2( event );
                }
                tapHandled = true;
                break;
            }
            case 7:
                if( ! CaldaroApplication.isLoggedIn() )
                {
                    Toast.makeText( getActivity(), 2131165483, Toast.LENGTH_LONG ).show();
                    tapHandled = true;
                    break;
                }
                UnlockableContent content = ((HomeUnlockableContent) item).getUnlockableContent();
                if( content != null && actions != null )
                {
                    actions.onUnlockableContentSelected( content );
                }
                tapHandled = true;
                break;
            case 700:
            {
                // Same hit test as the ticket row, applied to unlockable-content entries and their
                // holder type.
                View childView = recyclerView.findChildViewUnder( motionEvent.getX(), motionEvent.getY() );
                if( childView == null )
                {
                    break;
                }
                HomeUnlockableContentsViewHolder viewHolder;
                try
                {
                    viewHolder = ( HomeUnlockableContentsViewHolder ) recyclerView.a( adapterPosition );
                }
                catch( ClassCastException exception )
                {
                    Timber.c(exception, "ViewHolder was not HomeUnlockableContentsViewHolder: %s", exception.getMessage() );
                    break;
                }
                int which = viewHolder.getItemIndexAt( motionEvent.getX() - childView.getX(), motionEvent.getY() - childView.getY() );
                if( which < 0 )
                {
                    break;
                }
                HomeUnlockableContents contents = (HomeUnlockableContents) item;
                UnlockableContent [] unlockableContents = contents.getUnlockableContents();
                if( unlockableContents == null
                        || unlockableContents.length <= which )
                {
                    break;
                }
                content = unlockableContents[ which ];
                if( content == null )
                {
                    break;
                }
                if( content != null && actions != null )
                {
                    actions.onUnlockableContentSelected( content );
                }
                tapHandled = true;
                break;
            }
            // Asks the host to reload but leaves tapHandled false, so the touch is not intercepted
            // and still reaches the row.
            case 1001:
                if( actions != null )
                {
                    actions.onReloadRequested();
                }
                break;
        }

        return tapHandled;
    }

    /**
     * Handles intercepted touch event. Looks like this responds to child view touches of recycler
     * view.
     * @param recyclerView
     * @param motionEvent
     * @return
     */
    @Override
    public boolean onInterceptTouchEvent( RecyclerView recyclerView, MotionEvent motionEvent )
    {
        // Returning true takes over the rest of the gesture for this listener, so that happens
        // only for a tap handleItemTap acted on; all other touches, scrolls included, go on to the
        // children.
        boolean intercepted = false;
        if( this.recyclerView != null )
        {
            // The field is checked rather than the parameter, so nothing happens once
            // onDestroyView has set it to null.
            View childView = this.recyclerView.findChildViewUnder( motionEvent.getX(), motionEvent.getY() );
            // The gesture detector sees an event only when a child is under it, and its true
            // result marks the end of a single tap.
            if( childView != null
                    && gestureDetector.onTouchEvent( motionEvent ) )
            {
                int adapterPosition = this.recyclerView.d( childView );
                if( handleItemTap( adapterPosition, motionEvent ) )
                {
                    intercepted = true;
                }
            }
        }
        return intercepted;
    }

    /**
     * Not used; taps are handled in onInterceptTouchEvent.
     * @param recyclerView
     * @param motionEvent
     */
    @Override
    public void onTouchEvent( RecyclerView recyclerView, MotionEvent motionEvent )
    {

    }

    /**
     * Not used.
     * @param disallowIntercept
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent( boolean disallowIntercept )
    {
    }

    /* ***************************************************************************
     * Lifecycle & housekeeping
     * ***************************************************************************/

    /**
     * See superclass.
     * @param context
     */
    @Override
    public void onAttach( Context context )
    {
        super.onAttach( context );
        try
        {
            // The host context must implement IHomeFragmentActions; otherwise attaching fails with
            // a ClassCastException naming the context.
            actions = (IHomeFragmentActions) context;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString() + " must implement IHomeFragmentActions");
        }
    }

    /**
     * See superclass. Releases the actions callback.
     */
    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cleared so that fetch callbacks arriving late do not call into a detached activity.
        actions = null;
    }

    /* ***************************************************************************
     * Callback interface
     * ***************************************************************************/
    public interface IHomeFragmentActions
    {
        /**
         * Called with the event of a tapped ticket row or ticket entry.
         */
        void onEventClicked2(Event event);
        /**
         * Called with the content of a tapped unlockable-content row or entry.
         */
        void onUnlockableContentSelected(UnlockableContent content);
        /**
         * Called when a row of the reload type is tapped.
         */
        void onReloadRequested();
    }

}
