/*
 * Adds layout inflation, view lookup and follow-button wiring to PermissionOnboardingFragment.
 * onCreate registers this fragment on its own notifier. onCreateView inflates the permission
 * layout into rootView_. onViewCreated then fires the notifier, which calls onViewChanged to
 * attach the click handler and call onViewsBound. Instances are obtained through builder(), whose
 * build creates this subclass and passes the collected arguments to it.
 */
package com.caldaro.android.Azuki.Activity.Onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PermissionOnboardingFragment_
    extends PermissionOnboardingFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for init_ and super.onCreate, so this fragment's
        // listener registration goes to onViewChangedNotifier_ and the outer notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static PermissionOnboardingFragment_.FragmentBuilder_ builder() {
        return new PermissionOnboardingFragment_.FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view is used if it returns one; only a null result falls back to
        // inflating the permission layout without attaching it to container.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_permission_onboarding, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that internalFindViewById returns null once the view is gone, instead of
        // searching a destroyed hierarchy.
        rootView_ = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View button = hasViews.internalFindViewById(R.id.followButton);
        // A layout without followButton gets no handler, but onViewsBound still runs.
        if (button!= null) {
            button.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PermissionOnboardingFragment_.this.followButton();
                }

            }
            );
        }
        onViewsBound();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after onCreateView has set rootView_, because internalFindViewById
        // depends on that field.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, PermissionOnboardingFragment>
    {


        @Override
        public PermissionOnboardingFragment build() {
            PermissionOnboardingFragment_ fragment_ = new PermissionOnboardingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
