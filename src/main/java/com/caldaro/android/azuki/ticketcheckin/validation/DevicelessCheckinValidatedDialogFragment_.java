/*
 * Binds DevicelessCheckinValidatedDialogFragment to its layout and starts its timed dismissal. The
 * fragment registers on its own OnViewChangedNotifier in onCreate, and onViewCreated fires it.
 * onViewChanged assigns statusImage, wires close_button to onCloseClick, and then calls
 * playDismissAnimation. As a result, the status animation and the two-second dismissal timer start
 * each time a view is bound. Both the close button and the timer end in dismiss.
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
import android.widget.ImageView;

import com.caldaro.android.azuki.R;

import java.util.HashMap;
import java.util.Map;

public final class DevicelessCheckinValidatedDialogFragment_
        extends DevicelessCheckinValidatedDialogFragment implements HasViews, OnViewChangedListener {

    private View view;

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> injectedObjects = new HashMap<Class<?>, Object>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Registers on the notifier current at call time, which onCreate has set to helper.
     */
    private void injectExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView or after onDestroyView.
        return (T) (view == null ? null : view.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Temporarily makes helper current so this fragment registers on it alone; the prior
        // notifier comes back afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = super.onCreateView(inflater, container, savedInstanceState);
        // This resource id is inflated only when the superclass returned null.
        if (view == null) {
            this.view = inflater.inflate(2131624048, container, false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
        // Cleared together with view so the destroyed hierarchy is not retained.
        statusImage = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds views and also starts the dismissal timer.
        helper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Assigned before playDismissAnimation runs below, since that method animates it.
        statusImage = (ImageView) viewFinder.internalFindViewById(R.id.status_image);
        {
            // The close button needs only a click listener, so it is kept in a local.
            View view = viewFinder.internalFindViewById(R.id.close_button);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        DevicelessCheckinValidatedDialogFragment_.this.onCloseClick();
                    }
                });
            }
        }
        // Runs on every bind, so a recreated view starts a fresh animation and a fresh 2000 ms
        // timer.
        playDismissAnimation();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DevicelessCheckinValidatedDialogFragment> {

        /**
         * Returns the binding subclass with the builder's arguments set.
         */
        public DevicelessCheckinValidatedDialogFragment build() {
            DevicelessCheckinValidatedDialogFragment_ fragment_ = new DevicelessCheckinValidatedDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
