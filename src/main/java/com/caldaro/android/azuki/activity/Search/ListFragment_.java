/*
 * Subclass that inflates fragment_content_simple_list when the parent returns no view, and after
 * view creation binds the searchResults RecyclerView and runs setupRecyclerView. findViewById
 * searches only rootView, so it returns null before onCreateView and after onDestroyView. No
 * arguments are read, and builder() returns a new ListFragment_$FragmentBuilder_.
 */
package com.caldaro.android.Azuki.Activity.Search;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.R;

import d.a.a.c.a_2;
import d.a.a.c.b_2;
import d.a.a.c.c_2;

public final class ListFragment_
    extends ListFragment
    implements a_2, b_2
{

    private View rootView;
    private final c_2 injector = new c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is restored after super.onCreate, so the swap lasts only for
        // this call.
        c_2 previous = c_2.a(injector);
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
            rootView = inflater.inflate(R.layout.fragment_content_simple_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // The parent's searchResults and adapter are kept, so setupRecyclerView reattaches them to
        // the next view without asking the host again.
        recyclerView = null;
    }

    private void injectDependencies(Bundle savedInstanceState) {
        c_2.a((b_2) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after rootView is set, so the lookup in a(finder) searches the inflated layout.
        injector.a((a_2) this);
    }

    public static ListFragment_$FragmentBuilder_ builder() {
        return new ListFragment_$FragmentBuilder_();
    }

    @Override
    public void a(a_2 finder) {
        recyclerView = ((RecyclerView) finder.findViewById(R.id.searchResults));
        // setupRecyclerView also needs the host, so it has no effect if the fragment is detached
        // at this point.
        setupRecyclerView();
    }

}
