/*
 * Supplies the view wiring for the confirmation fragment: it inflates the paid-checkout layout,
 * looks up the views and hooks up the three buttons. Control runs through onCreate, which
 * registers this fragment with its own change notifier. Next, onCreateView stores the inflated
 * root in contentView. Then onViewCreated fires the notifier, so onViewChanged finds views through
 * internalFindViewById and finally binds the order details. onDestroyView drops the root and the
 * view fields, and builder() creates instances carrying the builder's arguments.
 */
package com.caldaro.android.azuki.events.event.checkout.steps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldaro.android.Azuki.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfirmedPaidFragment_
    extends ConfirmedPaidFragment
    implements HasViews, OnViewChangedListener {
    /**
     * Per-fragment notifier: onCreate registers this fragment on it, and onViewCreated triggers
     * it.
     */
    private final OnViewChangedNotifier injectorHelper = new OnViewChangedNotifier();
    private View contentView;
    private final Map<Class<?>, Object> instanceCache = new HashMap<Class<?>, Object>();

    public static ConfirmedPaidFragment_.FragmentBuilder_ builder() {
        return new ConfirmedPaidFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The cast assumes this id names a TextView in the inflated layout; the lookup yields null
        // when there is no contentView.
        this.orderDetailsBlurb = ((TextView) finder.internalFindViewById(R.id.orderDetailsBlurb));
        this.transferSection = finder.internalFindViewById(R.id.transferSection);
        View openTicketButton_ = finder.internalFindViewById(R.id.openTicketButton);
        View discoverEventsButton_ = finder.internalFindViewById(R.id.discoverEventsButton);
        View transferButton_ = finder.internalFindViewById(R.id.transferButton);

        // A button missing from the layout is skipped, so no listener is set for it.
        if (openTicketButton_ != null) {
            openTicketButton_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConfirmedPaidFragment_.this.openTicketButton();
                }
            });
        }
        if (discoverEventsButton_ != null) {
            discoverEventsButton_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConfirmedPaidFragment_.this.discoverEventsButton();
                }
            });
        }
        if (transferButton_ != null) {
            transferButton_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConfirmedPaidFragment_.this.transferButton();
                }
            });
        }

        // Runs last, so both view fields are already assigned before bindOrderDetails writes to
        // them.
        bindOrderDetails();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView, or after onDestroyView, there is no root, so every lookup returns
        // null.
        if (contentView == null) {
            return null;
        }
        return (T) contentView.findViewById(id);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in injectDependencies targets whichever notifier is current.
        // This one is swapped in first and the previous one is restored afterwards, leaving any
        // outer notifier unchanged.
        OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(injectorHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousValue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass's view is used if it has one. Only when it returns null is the
        // paid-checkout layout inflated, unattached, so the fragment system can add it to the
        // container.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_checkout_paid, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Clearing these after the superclass teardown makes later lookups return null instead of
        // reaching views from a destroyed hierarchy.
        super.onDestroyView();
        contentView = null;
        this.orderDetailsBlurb = null;
        this.transferSection = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notification waits until the root is returned and stored in contentView, so
        // onViewChanged can find the children.
        injectorHelper.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<ConfirmedPaidFragment_.FragmentBuilder_, ConfirmedPaidFragment> {
        @Override
        public ConfirmedPaidFragment build() {
            // build creates this subclass but returns it typed as the base fragment, so callers
            // get the view wiring without naming the subclass.
            ConfirmedPaidFragment_ fragment_ = new ConfirmedPaidFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
