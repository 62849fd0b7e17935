package com.caldaro.android.Azuki.Activity.Home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendationsFragment_
    extends RecommendationsFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    /**
     * The value taken before super.onCreate is handed back after it. Keep both calls around
     * super.onCreate.
     */
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier injectionHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        registerHolder(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injectionHelper);
    }

    /**
     * Returns null before onCreateView and after onDestroyView.
     */
    public <T extends View> T internalFindViewById(int id) {
        if (rootView_ == null) {
            return null;
        } else {
            return rootView_.findViewById(id);
        }
    }

    /**
     * A layout from the superclass wins. The fixed layout is inflated only when the superclass
     * returns null.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(0x7f03006e, container, false);
        }
        return rootView_;
    }

    /**
     * Drops the view references so the fragment holds no destroyed views.
     */
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        viewPager = null;
        tabLayout = null;
    }

    private void registerHolder(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views are looked up before setupViewPager, which uses them.
        viewPager = ((ViewPager) hasViews.internalFindViewById(0x7f0e0125));
        tabLayout = ((TabLayout) hasViews.internalFindViewById(0x7f0e01ad));
        setupViewPager();
    }
}
