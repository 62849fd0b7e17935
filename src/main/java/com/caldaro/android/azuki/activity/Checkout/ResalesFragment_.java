/*
 * Connects ResalesFragment to its arguments, saved state and views through the AndroidAnnotations
 * view-notification API. onCreate installs this fragment's notifier and registers itself on it. It
 * then reads the "event" and "editable" arguments, followed by any saved values, so saved state
 * wins over arguments. Once the view exists, onViewChanged looks up container and recyclerView and
 * calls setupContent, and onDestroyView drops those references. FragmentBuilder_ creates instances
 * with an optional "editable" argument.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResalesFragment_ extends ResalesFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    /**
     * This runs after loadArguments, so on recreation the saved values replace the argument
     * values. For example, an argument of editable true with a saved editable of false ends as
     * false. Null state keeps the argument values.
     */
    private void restoreState(Bundle instanceState_) {
        if (instanceState_ == null) {
            return ;
        }
        event = ((Event) instanceState_.getParcelable("event"));
        editable = instanceState_.getBoolean("editable");
    }

    public static ResalesFragment_.FragmentBuilder_ builder() {
        return new ResalesFragment_.FragmentBuilder_();
    }

    /**
     * Registration goes to whichever notifier onCreate has just installed, so a later
     * notifyViewChanged on annotationHelper reaches onViewChanged.
     */
    private void initInjection(Bundle instanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
        restoreState(instanceState_);
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("event")) {
                event = ((Event) args_.getParcelable("event"));
            }
            if (args_.containsKey("editable")) {
                editable = args_.getBoolean("editable");
            }
        }
    }

    /**
     * Returns null before onCreateView and after onDestroyView, because rootView is set only in
     * between.
     */
    @Override
    public<T extends View> T internalFindViewById(int index) {
        if (this.rootView == null) {
            return null;
        }
        return ((T) this.rootView.findViewById(index));
    }

    @Override
    public void onCreate(Bundle instanceState_) {
        // The previous notifier is put back after super.onCreate, so only the registration made in
        // initInjection lands on annotationHelper.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        this.initInjection(instanceState_);
        super.onCreate(instanceState_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used when it returns one. Otherwise the fixed layout resource is
        // inflated without attaching it to container.
        rootView = super.onCreateView(layoutInflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = layoutInflater.inflate(2131558521, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // After this, removeScrollListener's null check makes it do nothing until views are bound
        // again.
        super.onDestroyView();
        this.rootView = null;
        this.container = null;
        this.recyclerView = null;
    }

    /**
     * Saves both values that loadArguments reads, so restoreState can bring them back after
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("event", event);
        savedInstanceState.putBoolean("editable", editable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.annotationHelper.notifyViewChanged(this);
    }

    /**
     * Runs from onViewCreated through annotationHelper. Both views must be bound before
     * setupContent, which calls container.setVisibility without a null check.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.container = ((ViewGroup) hasViews.internalFindViewById(R.id.container));
        this.recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        this.setupContent();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ResalesFragment_.FragmentBuilder_, ResalesFragment> {

        public ResalesFragment build() {
            ResalesFragment_ fragment_ = new ResalesFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * This is the only argument the builder sets. build hands the collected bundle to the new
         * fragment as its arguments.
         */
        public FragmentBuilder_ setEditable(boolean editable) {
            args.putBoolean("editable", editable);
            return this;
        }
    }

}
