package com.caldaro.android.Azuki.Activity.Home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Class for managing injection and binding of home page fragment
 */
public final class HomeFragment_
        extends HomeFragment
        implements HasViews, OnViewChangedListener
{
    private View rootView_;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    /**
     * See superclass.
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The binder must be current while initFromBundle registers this fragment as listener; the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(binder);
        // Arguments and saved items are read before super.onCreate.
        initFromBundle( savedInstanceState );
        super.onCreate( savedInstanceState );
        OnViewChangedNotifier.replaceNotifier( previousBinder );
    }

    /**
     * See superclass.
     * @param viewId
     * @return
     */
    @Override
    public View findViewById( int viewId)
    {
        // Null before onCreateView and after onDestroyView.
        return rootView_ == null ? null : rootView_.findViewById( viewId );
    }

    /**
     * See superclass.
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if ( rootView_ == null )
        {
            // Inflated only when the superclass returned no view; attachToRoot is false because
            // the fragment manager attaches it.
            rootView_ = inflater.inflate(2130903141, container, false );
        }

        return rootView_;
    }

    /**
     * See superclass. Nulls out members.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // adapter and items are kept, so setupViews can reuse them when the view is recreated.
        rootView_ = null;
        refreshLayout = null;
        recyclerView = null;
    }

    /**
     * Inits the fragment from a bundle.
     * @param bundle
     */
    private void initFromBundle( Bundle bundle )
    {
        OnViewChangedNotifier.registerOnViewChangedListener( this );
        readArguments();
        // A restored list lets setupViews skip the first fetch.
        restoreState( bundle );
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );
        // Triggers onViewChanged, which binds the views and calls setupViews.
        binder.notifyViewChanged( this );
    }

    /**
     * Sets up swipe refresh for content view, and recycler view.
     * @param contentsHasViews
     */
    @Override
    public void onViewChanged( HasViews contentsHasViews )
    {
        refreshLayout = (SwipeRefreshLayout) contentsHasViews.findViewById( R.id.swipe_refresh_layout );
        recyclerView = (RecyclerView) contentsHasViews.findViewById( R.id.home_view );
        setupViews();
    }

    /**
     * Reads the arguments from the current arguments bundle.
     */
    private void readArguments()
    {
        Bundle arguments = getArguments();
        if( arguments != null )
        {
            if( arguments.containsKey( "reload" ) )
            {
                reload = arguments.getBoolean( "reload" );
            }
        }
    }

    /**
     * See superclass.
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState( outState );
        // Items are saved so a recreated fragment can show them without fetching; HomeItem must be
        // Parcelable for this to compile.
        outState.putParcelableArrayList( "items", items );
    }

    /**
     * Restores the state of items from the bundle.
     * @param savedInstanceState
     */
    private void restoreState( Bundle savedInstanceState )
    {
        if( savedInstanceState != null )
        {
            // A missing key gives null, which makes setupViews fetch.
            items = savedInstanceState.getParcelableArrayList( "items" );
        }
    }

}
