/*
 * Adds layout inflation and view lookup to TagOnboardingFragment. onCreate registers this fragment
 * on its own notifier. onCreateView inflates the tag layout into rootView_, and onViewCreated
 * fires the notifier. onViewChanged then assigns recyclerView and emptyView and calls
 * setupRecyclerView. onDestroyView nulls those fields so that no destroyed views are kept.
 * builder() returns a builder whose build creates this subclass with the collected arguments.
 */
package com.caldaro.android.Azuki.Activity.Onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagOnboardingFragment_
    extends TagOnboardingFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only init_ and super.onCreate run with this fragment's notifier installed; the outer one
        // is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static TagOnboardingFragment_.FragmentBuilder_ builder() {
        return new TagOnboardingFragment_.FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The tag layout is inflated only when the base class supplies no view; it is not attached
        // to container here.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_tag_onbording, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        // These fields are reassigned on the next onViewChanged. Until then they are null, so
        // observer callbacks that reach showEmptyState would find no views.
        recyclerView = null;
        emptyView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView_ is already set at this point, which lets onViewChanged find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        emptyView = ((TextView) hasViews.internalFindViewById(R.id.emptyView));
        // Must follow the two lookups because setupRecyclerView uses recyclerView directly.
        setupRecyclerView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null outside the view's lifetime, before onCreateView or after onDestroyView.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TagOnboardingFragment>
    {


        @Override
        public TagOnboardingFragment build() {
            TagOnboardingFragment_ fragment_ = new TagOnboardingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
