package com.caldaro.android.azuki.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.azuki.R;

import java.util.HashMap;
import java.util.Map;

import ra.a_2;
import ra.b_2;
import ra.c_2;

/**
 * Inflates the layout, assigns the view fields, and then runs setupList.
 */
public final class EventsFragment_ extends EventsFragment
        implements a_2, b_2 {

    private View rootView;

    public static class FragmentBuilder_
            extends pa.c_2<FragmentBuilder_, EventsFragment> {    }

    private final c_2 injector = new c_2();

    private final Map<Class<?>, Object> components = new HashMap<>();

    @SuppressWarnings("unused")
    private void injectDependencies(Bundle savedInstanceState) {
        c_2.b(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T i(int id) {
        return rootView == null ?
                null :
                (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's injector is installed only for injection and super.onCreate, then the
        // previous one is restored.
        c_2 previousInjector = c_2.c(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated only when the parent class supplies no view.
        if ((rootView =
                     super.onCreateView(inflater, container, savedInstanceState)) == null) {
            rootView = inflater.inflate(2131624056, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped with the view. They are assigned again, and setupList runs
        // again, for the next view.
        rootView = null;
        swipeRefreshLayout = null;
        recyclerView = null;
        emptyContainer = null;
        emptyText = null;
        linkButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injector.a(this);
    }

    @Override
    public void x(a_2 finder) {
        swipeRefreshLayout =
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) finder.i(R.id.swipeRefreshLayout);
        recyclerView =
                (androidx.recyclerview.widget.RecyclerView) finder.i(R.id.recyclerView);
        emptyContainer =
                (android.view.ViewGroup) finder.i(R.id.emptyContainer);
        emptyText =
                (android.widget.TextView) finder.i(R.id.emptyText);
        linkButton =
                (android.widget.Button) finder.i(R.id.linkButton);
        // setupList needs all five views assigned first.
        setupList();
    }
}
