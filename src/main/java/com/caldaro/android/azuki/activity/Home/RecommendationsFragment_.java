/*
 * Subclass that supplies the view for RecommendationsFragment: it inflates a layout when the base
 * returns no view, hands itself to viewHelper once the view is created, and its a(a_2) override
 * looks up the pager and tabs by id and calls setupViewPager.
 */
package com.caldaro.android.Azuki.Activity.Home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import d.a.a.c.a_2;
import d.a.a.c.b_2;
import d.a.a.c.c_2;

public final class RecommendationsFragment_
    extends RecommendationsFragment
    implements a_2, b_2
{

    private View rootView_;
    private final c_2 viewHelper = new c_2();

    public void onCreate(Bundle savedInstanceState) {
        c_2 injectionHelper = c_2.a(viewHelper);
        registerHolder(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.a(injectionHelper);
    }

    /**
     * Returns null before onCreateView and after onDestroyView, so lookups only work while the
     * view exists.
     */
    public View findViewById(int id) {
        if (rootView_ == null) {
            return null;
        } else {
            return rootView_.findViewById(id);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(0x7f03006e, container, false);
        }
        return rootView_;
    }

    /**
     * Drops the old view references; the next view creation binds new ones.
     */
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        viewPager = null;
        tabLayout = null;
    }

    private void registerHolder(Bundle savedInstanceState) {
        c_2.a((b_2) this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.a((a_2) this);
    }

    /**
     * setupViewPager runs only after both lookups, since it uses both views.
     */
    @Override
    public void a(a_2 hasViews) {
        viewPager = ((ViewPager) hasViews.findViewById(0x7f0e0125));
        tabLayout = ((TabLayout) hasViews.findViewById(0x7f0e01ad));
        setupViewPager();
    }
}
