/*
 * Subclass of WalkthroughActivity that binds its views and saved text. onCreate restores titles
 * and details, runs the parent onCreate, then sets activity_walkthrough. setContentView notifies
 * viewHelper, whose onViewChanged looks up the pager, tab strip, labels, skip views and container,
 * hooks up the skip button and calls setupPager. Only the two string arrays are saved; icons are
 * rebuilt from their ids.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.Azuki.View.SlidingTabLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WalkthroughActivity_
    extends WalkthroughActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in initialize reaches viewHelper only while it is the current notifier,
        // hence the swap and the restore around it.
        OnViewChangedNotifier previousViewInjectionHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjectionHelper);
        // This is the call that triggers onViewChanged and so setupPager.
        setContentView(R.layout.activity_walkthrough);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Restored arrays are rebuilt again by onStart, which always loads them afresh.
        restoreInstanceState(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((ViewPager) hasViews.findViewById(R.id.walkthroughPager));
        tabLayout = ((SlidingTabLayout) hasViews.findViewById(R.id.slideTab));
        firstLabel = ((TextView) hasViews.findViewById(R.id.pageindex1));
        secondLabel = ((TextView) hasViews.findViewById(R.id.pageindex2));
        thirdLabel = ((TextView) hasViews.findViewById(R.id.pageindex3));
        skipButton = ((TextView) hasViews.findViewById(R.id.skipButton));
        skipContainer = ((LinearLayout) hasViews.findViewById(R.id.skipContainer));
        container = ((RelativeLayout) hasViews.findViewById(R.id.container));
        // The click listener is attached only if the layout has a skip button; setupPager runs
        // either way.
        if (skipButton!= null) {
            skipButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    skip();
                }

            });
        }
        // Called after all eight fields are assigned, because setupPager and its listener use
        // every one of them.
        setupPager();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // icons are not saved; getImage reloads them when a page needs one.
        outState.putStringArray("titles", titles);
        outState.putStringArray("details", details);
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState!= null) {
            titles = savedInstanceState.getStringArray("titles");
            details = savedInstanceState.getStringArray("details");
        }
    }

}
