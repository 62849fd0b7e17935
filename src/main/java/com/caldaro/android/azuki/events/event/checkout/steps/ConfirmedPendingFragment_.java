/*
 * Adds view lookup, click wiring and argument reading to ConfirmedPendingFragment. onCreate
 * registers the fragment with this instance's notifier and copies "payByDate" from the arguments.
 * onCreateView inflates fragment_checkout_pending unless the superclass returns a view.
 * onViewCreated fires the notifier, and onViewChanged then binds the blurb, connects the
 * payment-details and discover buttons to their handlers and calls updateBlurb. The builder writes
 * the date under the key that readArguments reads.
 */
package com.caldaro.android.azuki.events.event.checkout.steps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

import com.caldaro.android.Azuki.R;

import java.util.HashMap;
import java.util.Map;

public final class ConfirmedPendingFragment_
    extends ConfirmedPendingFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this fragment's registration during onCreate and is fired from onViewCreated.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();
    private View rootView;

    public static ConfirmedPendingFragment_.FragmentBuilder_ builder() {
        return new ConfirmedPendingFragment_
.FragmentBuilder_();
    }

    private void initFromBundle(Bundle savedInstanceState) {
        // Attaches to helper only because onCreate has made helper the current notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("payByDate")) {
                // The key must match the one in withPayByDate. If it is missing, payByDate stays
                // null and the blurb is not rewritten.
                payByDate = args.getString("payByDate");
            }
        }
    }

    /**
     * Called once the content view exists; assigns view fields and click listeners.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        // blurbView is assigned before any listener and before updateBlurb, which writes into it.
        this.blurbView = ((TextView) viewFinder.internalFindViewById(R.id.cvs_blurb1));
        View view_viewPaymentDetailsButton = viewFinder.internalFindViewById(R.id.viewPaymentDetailsButton);
        View view_discoverEventsButton = viewFinder.internalFindViewById(R.id.discoverEventsButton);
        // Each button gets its listener only if it exists in the layout. A missing button leaves
        // its action unreachable without an error.
        if (view_viewPaymentDetailsButton!= null) {
            view_viewPaymentDetailsButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onViewPaymentDetailsClicked();
                }

            });
        }
        if (view_discoverEventsButton!= null) {
            view_discoverEventsButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onDiscoverClicked();
                }

            });
        }
        updateBlurb();
    }

    /**
     * Looks up a view in the root view; returns null while there is no root view.
     */
    @Override
    public <T_ extends android.view.View> T_ internalFindViewById(int viewId) {
        if (this.rootView == null) {
            return null;
        }
        return ((T_) this.rootView.findViewById(viewId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes helper the current notifier while the registration and super.onCreate run, then
        // restores the previous notifier.
        OnViewChangedNotifier savedInjectionHelper = OnViewChangedNotifier.replaceNotifier(helper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(savedInjectionHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object rootObj = super.onCreateView(inflater, container, savedInstanceState);
        if (rootObj == null) {
            this.rootView = inflater.inflate(R.layout.fragment_checkout_pending, container, false);
        } else {
            this.rootView = ((View) rootObj);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Drops the view references held after the view is destroyed. onViewChanged reassigns them
        // for the next view.
        blurbView = null;
    }

    @Override
    public void onViewCreated(View parentView, Bundle savedInstanceState) {
        super.onViewCreated(parentView, savedInstanceState);
        // Runs after onCreateView has stored rootView, which internalFindViewById needs.
        this.helper.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ConfirmedPendingFragment_.FragmentBuilder_, ConfirmedPendingFragment>
    {


        /**
         * Instantiates the subclass so its lifecycle overrides run, and attaches the Bundle filled
         * by withPayByDate.
         */
        public ConfirmedPendingFragment build() {
            ConfirmedPendingFragment_ fragment = new ConfirmedPendingFragment_
();
            fragment.setArguments(args);
            return fragment;
        }

        public ConfirmedPendingFragment_.FragmentBuilder_ withPayByDate(String payByDate) {
            args.putString("payByDate", payByDate);
            return this;
        }

    }

}
