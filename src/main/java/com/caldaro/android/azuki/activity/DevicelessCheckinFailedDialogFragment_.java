/*
 * Connects the failure dialog to its layout. onCreate registers this fragment with its own
 * notifier, onCreateView inflates a layout resource when the superclass supplies none, and
 * onViewCreated fires the notifier so onViewChanged binds messageView and a cancel control.
 * onDestroyView clears both references, after which lookups return null. builder() creates a
 * FragmentBuilder_ whose build() returns an instance of this class carrying the builder's
 * arguments.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DevicelessCheckinFailedDialogFragment_ extends DevicelessCheckinFailedDialogFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static DevicelessCheckinFailedDialogFragment_.FragmentBuilder_ builder() {
        return new DevicelessCheckinFailedDialogFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only this fragment's root view; with no root it returns null.
        return ((rootView_ == null)?(null):(rootView_.findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while inject and super.onCreate run, so the registration
        // lands on it; the prior one is restored afterwards.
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
        // The inflated layout is used only when the superclass returns no view of its own.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(2131558527, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view now exists, so notifying here lets onViewChanged find messageView before
        // onStart sets its text.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        // Cleared with the view; onStart would fail on a null messageView if it ran without a new
        // view.
        messageView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound directly into the base class field that onStart writes to.
        messageView = ((TextView) hasViews.internalFindViewById(2131362351));
        {
            // The cancel control is only given a listener, not kept in a field; if the id is
            // missing, nothing is wired.
            View view = hasViews.internalFindViewById(2131361986);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Dismisses the dialog through the base class.
                        DevicelessCheckinFailedDialogFragment_.this.onCancel();
                    }

                }
                );
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DevicelessCheckinFailedDialogFragment_.FragmentBuilder_, DevicelessCheckinFailedDialogFragment>
    {


        @Override
        public DevicelessCheckinFailedDialogFragment build() {
            // Returns this subclass so its view binding runs; args comes from the builder.
            DevicelessCheckinFailedDialogFragment_ fragment_ = new DevicelessCheckinFailedDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
