/*
 * Connects GroupOnboardingFragment to its layout through the AndroidAnnotations notifier. onCreate
 * installs this fragment's notifier while the fragment registers itself. onViewCreated then fires
 * the notifier so onViewChanged can look up recyclerView and emptyView and call setupRecyclerView.
 * onDestroyView drops the view references, and FragmentBuilder_ creates instances with whatever
 * arguments it has collected.
 */
package com.caldaro.android.Azuki.Activity.Onboarding;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupOnboardingFragment_ extends GroupOnboardingFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    /**
     * The saved state is not read; registering with the notifier that onCreate installed is the
     * only step.
     */
    private void injectFields(Bundle instanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

    }

    public static GroupOnboardingFragment_.FragmentBuilder_ builder() {
        return new GroupOnboardingFragment_.FragmentBuilder_();
    }

    /**
     * Null before onCreateView and after onDestroyView, the only span in which rootView is set.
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
        // annotationHelper is installed only around injectFields and super.onCreate, so the
        // registration lands on this fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        this.injectFields(instanceState_);
        super.onCreate(instanceState_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater layoutInflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        // Inflates the fixed layout resource when the parent supplies no view, without attaching
        // it to container.
        rootView = super.onCreateView(layoutInflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = layoutInflater.inflate(2131558535, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The parent's pods observer calls showEmptyState, which uses these fields, so they are
        // valid only while a view exists.
        super.onDestroyView();
        this.rootView = null;
        this.recyclerView = null;
        this.emptyView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.annotationHelper.notifyViewChanged(this);
    }

    /**
     * Both views must be found before setupRecyclerView, which calls methods on recyclerView
     * directly.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.recyclerView = ((RecyclerView) hasViews.internalFindViewById(2131362221));
        this.emptyView = ((TextView) hasViews.internalFindViewById(R.id.message));
        this.setupRecyclerView();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<GroupOnboardingFragment_.FragmentBuilder_, GroupOnboardingFragment> {

        public GroupOnboardingFragment build() {
            GroupOnboardingFragment_ fragment_ = new GroupOnboardingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
