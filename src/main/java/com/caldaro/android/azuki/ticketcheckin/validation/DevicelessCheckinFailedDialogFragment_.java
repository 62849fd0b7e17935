/*
 * Binds DevicelessCheckinFailedDialogFragment to its layout through an OnViewChangedNotifier
 * registered during onCreate. After onCreateView supplies the view, onViewCreated fires the
 * notifier. onViewChanged then assigns messageView and makes the cancel button call onCloseClick,
 * which dismisses the dialog. The base class writes messageView in onStart, so this binding has to
 * happen before that. onDestroyView clears view and messageView.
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
import android.widget.TextView;

import com.caldaro.android.azuki.R;

import java.util.HashMap;
import java.util.Map;

public final class DevicelessCheckinFailedDialogFragment_
        extends DevicelessCheckinFailedDialogFragment implements HasViews, OnViewChangedListener {

    private View view;

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> injectedObjects = new HashMap<Class<?>, Object>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Adds this fragment to the notifier that is current at call time, which onCreate sets to
     * helper.
     */
    private void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks only inside this fragment's own view; null when no view exists.
        return (T) (view == null ? null : view.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap helper in so the registration lands on it, then restore the previous notifier once
        // super.onCreate returns.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = super.onCreateView(inflater, container, savedInstanceState);
        // A view returned by the superclass wins; otherwise this resource id is inflated.
        if (view == null) {
            this.view = inflater.inflate(2131624046, container, false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
        // messageView is null after this until the next view is bound.
        messageView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged now that view is set and findable.
        helper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Null if the layout has no view with this id.
        messageView = (TextView) viewFinder.internalFindViewById(R.id.invalid_message_text);
        {
            // Only the listener is needed, so the button is kept in a local and not a field.
            View view = viewFinder.internalFindViewById(R.id.cancel_button);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        DevicelessCheckinFailedDialogFragment_.this.onCloseClick();
                    }
                });
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DevicelessCheckinFailedDialogFragment> {

        /**
         * Gives callers the binding subclass with the builder's arguments attached.
         */
        public DevicelessCheckinFailedDialogFragment build() {
            DevicelessCheckinFailedDialogFragment_ fragment_ = new DevicelessCheckinFailedDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
