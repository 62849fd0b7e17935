/*
 * Subclass that inflates fragment_content_list when the parent returns no view, reads the "event"
 * argument during onCreate, and after the view is created binds the list and refresh views and
 * calls setupViews. findViewById searches only rootView, so it returns null before onCreateView
 * and after onDestroyView. onDestroyView drops the view references while the parent's contents and
 * adapter are kept, so the next view gets the held list again.
 */
package com.caldaro.android.Azuki.Activity.Home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.R;

import d.a.a.c.a_2;
import d.a.a.c.b_2;
import d.a.a.c.c_2;

public final class UnlockableContentsFragment_
    extends UnlockableContentsFragment
    implements a_2, b_2
{

    private View rootView;
    private final c_2 injector = new c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is restored after super.onCreate, so the swap lasts only for
        // this call.
        c_2 previous = c_2.a(injector);
        // The event is read before any view exists, so setupViews and loadContents already see it.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(previous);
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_content_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        recyclerView = null;
        swipeRefreshLayout = null;
    }

    private void injectDependencies(Bundle savedInstanceState) {
        c_2.a((b_2) this);
        loadEventArgument();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after rootView is set, so the lookups in a(finder) search the inflated layout.
        injector.a((a_2) this);
    }

    /**
     * Either view may be null if the layout lacks the ID; setupViews checks the refresh layout
     * before using it.
     */
    @Override
    public void a(a_2 finder) {
        recyclerView = ((RecyclerView) finder.findViewById(R.id.list));
        swipeRefreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.refresh));
        setupViews();
    }

    private void loadEventArgument() {
        Bundle args_ = getArguments();
        // A missing bundle or key leaves event null.
        if (args_!= null) {
            if (args_.containsKey("event")) {
                event = ((Event) args_.getParcelable("event"));
            }
        }
    }

}
