/*
 * Connects the validated-check-in dialog to its layout and starts its auto-dismiss. onCreate
 * registers this fragment with its own notifier, onCreateView inflates a layout resource when the
 * superclass returns none, and onViewCreated fires the notifier. onViewChanged binds iconView,
 * wires a control that calls dismissNow and then calls startAutoDismiss, so each newly created
 * view starts a new timer. onDestroyView clears the root and icon references; builder() creates
 * instances of this class with the builder's arguments.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DevicelessCheckinValidatedDialogFragment_ extends DevicelessCheckinValidatedDialogFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static DevicelessCheckinValidatedDialogFragment_.FragmentBuilder_ builder() {
        return new DevicelessCheckinValidatedDialogFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only within this fragment's root view and returns null when there is none.
        return ((rootView_ == null)?(null):(rootView_.findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current while inject and super.onCreate run, so the registration
        // attaches to it; the prior one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass's view is kept if it returns one; otherwise the layout is inflated
        // without attaching it.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(2131558529, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying only after the view exists lets iconView be found before startAutoDismiss
        // animates it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        // After this, a call to startAutoDismiss before the next view would fail on the null
        // iconView.
        iconView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Stored in the base class field that startAutoDismiss animates.
        iconView = ((ImageView) hasViews.internalFindViewById(2131362013));
        {
            // This control is only given a click listener; if the layout lacks the id, no
            // tap-to-close is wired.
            View view = hasViews.internalFindViewById(2131361932);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Closes at once, without waiting for the timer.
                        DevicelessCheckinValidatedDialogFragment_.this.dismissNow();
                    }

                }
                );
            }
        }
        // Called last, so the icon is bound before the animation starts and the dismiss timer is
        // scheduled.
        startAutoDismiss();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DevicelessCheckinValidatedDialogFragment_.FragmentBuilder_, DevicelessCheckinValidatedDialogFragment>
    {


        @Override
        public DevicelessCheckinValidatedDialogFragment build() {
            // Building this subclass is what runs the binding and the auto-dismiss.
            DevicelessCheckinValidatedDialogFragment_ fragment_ = new DevicelessCheckinValidatedDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
