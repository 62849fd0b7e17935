/*
 * Binds DevicelessCheckinAskValidationDialogFragment to its layout with the AndroidAnnotations
 * view-change notifier. During onCreate the fragment registers itself as a listener on its own
 * OnViewChangedNotifier. onViewCreated then fires that notifier, and onViewChanged looks up the
 * confirm and cancel buttons and routes their clicks to animateConfirm and animateCancel.
 * onDestroyView drops the view and button references, so they are null between views. Instances
 * come from builder(), which attaches the collected arguments.
 */
package com.caldaro.android.azuki.ticketcheckin.validation;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.FragmentBuilder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.caldaro.android.azuki.R;

import java.util.HashMap;
import java.util.Map;

public final class DevicelessCheckinAskValidationDialogFragment_
        extends DevicelessCheckinAskValidationDialogFragment implements HasViews, OnViewChangedListener {

    private View view;

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> injectedObjects = new HashMap<Class<?>, Object>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Registers with whichever notifier is current, which during onCreate is helper.
     */
    private void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because view is unset then.
        return (T) (view == null ? null : view.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to the current notifier, so helper is swapped in
        // first and the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates this resource id only when the superclass returned no view.
        if (view == null) {
            this.view = inflater.inflate(2131624045, container, false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these stops the fragment from holding the destroyed view hierarchy and its
        // buttons.
        view = null;
        confirmButton = null;
        cancelButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set view, so internalFindViewById in onViewChanged can reach
        // the buttons.
        helper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        confirmButton = (Button) viewFinder.internalFindViewById(R.id.confirm_button);
        cancelButton = (Button) viewFinder.internalFindViewById(R.id.cancel_button);
        // If a button is missing from the layout, it stays null and gets no listener.
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    DevicelessCheckinAskValidationDialogFragment_.this.animateConfirm();
                }
            });
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    DevicelessCheckinAskValidationDialogFragment_.this.animateCancel();
                }
            });
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DevicelessCheckinAskValidationDialogFragment> {

        /**
         * Returns the binding subclass typed as the base, carrying the builder's arguments.
         */
        public DevicelessCheckinAskValidationDialogFragment build() {
            DevicelessCheckinAskValidationDialogFragment_ fragment_ = new DevicelessCheckinAskValidationDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
