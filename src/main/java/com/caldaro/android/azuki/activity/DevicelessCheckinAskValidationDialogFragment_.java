/*
 * Connects the ask-validation dialog to its layout. onCreate registers this fragment with its own
 * OnViewChangedNotifier; onCreateView inflates a layout resource when the superclass gives no
 * view; onViewCreated then fires that notifier, so onViewChanged finds both buttons and attaches
 * their click handlers. onDestroyView clears the root and button references, so
 * internalFindViewById returns null until a new view exists. Instances come from builder(), whose
 * build() puts the builder's arguments on a new instance of this class.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DevicelessCheckinAskValidationDialogFragment_ extends DevicelessCheckinAskValidationDialogFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static DevicelessCheckinAskValidationDialogFragment_.FragmentBuilder_ builder() {
        return new DevicelessCheckinAskValidationDialogFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks only inside this fragment's root view; before onCreateView or after onDestroyView
        // every lookup yields null.
        return ((rootView_ == null)?(null):(rootView_.findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so that registerOnViewChangedListener in
        // inject attaches to it; the previous notifier is put back after super.onCreate so later
        // registrations elsewhere are unaffected.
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
        // A view supplied by the superclass is kept; only when it returns null is the layout
        // inflated, without attaching it to the container.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(2131558526, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired only after the view exists, so the lookups in onViewChanged can find the buttons.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references means a button-driven call such as startValidation after this
        // point would hit a null button.
        rootView_ = null;
        validateButton = null;
        cancelButton = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either lookup can return null if the layout lacks that id, in which case that button
        // simply gets no click handler.
        validateButton = ((Button) hasViews.internalFindViewById(2131362797));
        cancelButton = ((Button) hasViews.internalFindViewById(2131361986));
        if (validateButton!= null) {
            validateButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Delegates to the superclass method, which animates the button and then
                    // notifies the listener.
                    DevicelessCheckinAskValidationDialogFragment_.this.startValidation();
                }

            }
            );
        }
        if (cancelButton!= null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DevicelessCheckinAskValidationDialogFragment_.this.onCancel();
                }

            }
            );
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DevicelessCheckinAskValidationDialogFragment_.FragmentBuilder_, DevicelessCheckinAskValidationDialogFragment>
    {


        @Override
        public DevicelessCheckinAskValidationDialogFragment build() {
            // Building this subclass rather than the base class is what makes the view binding
            // above take place.
            DevicelessCheckinAskValidationDialogFragment_ fragment_ = new DevicelessCheckinAskValidationDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
