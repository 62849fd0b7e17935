/*
 * A subclass of MainTicketsFragment that owns its root view and fills in the base class's view
 * fields. onCreateView uses the inflated layout when the parent returns no view, and s looks up
 * each view by id through j and attaches the click handlers for the empty button, scroll-to-top
 * and tickets section. onDestroyView clears those fields so the base class's null checks hold
 * between views. FragmentBuilder_ creates this subclass and attaches its arguments.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldaro.android.Azuki.R;

import k.a.a.d.a_2;
import k.a.a.d.b_2;
import k.a.a.d.c_2;

public final class MainTicketsFragment_ extends MainTicketsFragment
    implements a_2, b_2
{

    /**
     * Set in onCreateView and cleared in onDestroyView; j returns null outside that window.
     */
    private View rootView;

    private final c_2 viewChangedNotifier_ =new c_2();

    private void init_(Bundle savedInstanceState) {
        c_2.b(this);
    }

    @Override
    public<T extends View> T j(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewChangedNotifier_ is put in place around init_ and super.onCreate, and the value
        // c_2.c returned is restored afterwards.
        c_2 previousNotifier =c_2.c(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(2131558533, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        toolbar = null;
        titleView = null;
        scrollToTopButton = null;
        swipeRefresh = null;
        recyclerView = null;
        emptyLayout = null;
        emptyButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated, so rootView is already set when views are looked up
        // by id.
        viewChangedNotifier_.a(this);
    }

    @Override
    public void s(a_2 hasViews) {
        // Every field assigned here may be null if the layout lacks that id, which is why the
        // click listeners below are only attached to views that were found.
        toolbar = (Toolbar) hasViews.j(R.id.toolbar);
        titleView = (TextView) hasViews.j(R.id.title_label);
        scrollToTopButton = (TextView) hasViews.j(R.id.scroll_to_top_button);
        swipeRefresh = (SwipeRefreshLayout) hasViews.j(R.id.swipe_refresh);
        recyclerView = (RecyclerView) hasViews.j(R.id.list);
        emptyLayout = (ConstraintLayout) hasViews.j(R.id.empty_layout);
        TextView tv_empty = (TextView) hasViews.j(R.id.tv_empty);
        emptyButton = (TextView) hasViews.j(R.id.empty_button);
        View ticketsSection = hasViews.j(R.id.tickets_section);
        if (emptyButton != null) {
            emptyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTicketsFragment_.this.emptyButton();
                }
            });
        }
        if (scrollToTopButton != null) {
            scrollToTopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTicketsFragment_.this.scrollToTop();
                }
            });
        }
        if (ticketsSection != null) {
            ticketsSection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainTicketsFragment_.this.ticketsSection();
                }
            });
        }
        // showTitle dereferences toolbar and titleView without a null check, so both ids must
        // exist in the layout.
        showTitle();
    }

    public static class FragmentBuilder_
        extends k.a.a.b.c_2<FragmentBuilder_, MainTicketsFragment>
    {


        public MainTicketsFragment a() {
            // The builder creates the subclass rather than the base class, so the view binding
            // above is always present.
            MainTicketsFragment_ fragment_ = new MainTicketsFragment_();
            fragment_.setArguments(a);
            return fragment_;
        }

    }

}
