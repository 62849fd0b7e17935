/*
 * Adds view lookup, click wiring and argument reading to ConfirmedEntryFragment. onCreate
 * registers the fragment with this instance's notifier and copies "closeEntryDate" from the
 * arguments. onCreateView inflates fragment_checkout_entered unless the superclass returns a view.
 * onViewCreated then triggers onViewChanged, which binds blurbView, hooks the discover button to
 * onDiscoverClicked and finally calls updateBlurb. The builder writes the date under the key that
 * readArguments reads.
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

public final class ConfirmedEntryFragment_
    extends ConfirmedEntryFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this fragment's registration during onCreate and is fired from onViewCreated.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();
    private View rootView;

    public static ConfirmedEntryFragment_.FragmentBuilder_ builder() {
        return new ConfirmedEntryFragment_
.FragmentBuilder_();
    }

    private void initFromBundle(Bundle savedInstanceState) {
        // The registration reaches helper only because onCreate made helper the current notifier
        // first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("closeEntryDate")) {
                // The key must match the one in withCloseEntryDate. Without it, closeEntryDate
                // stays null and updateBlurb leaves the text as the layout set it.
                closeEntryDate = args.getString("closeEntryDate");
            }
        }
    }

    /**
     * Called once the content view exists; assigns view fields and click listeners.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        // blurbView must be assigned before updateBlurb runs at the end of this method, because
        // updateBlurb writes into it.
        this.blurbView = ((TextView) viewFinder.internalFindViewById(R.id.entryDetailsBlurb));
        View view_discoverEventsButton = viewFinder.internalFindViewById(R.id.discoverEventsButton);
        // A listener is attached only when the layout actually contains the button.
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
            this.rootView = inflater.inflate(R.layout.fragment_checkout_entered, container, false);
        } else {
            this.rootView = ((View) rootObj);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Clears the view references so destroyed views are not retained. The next onViewChanged
        // reassigns them.
        blurbView = null;
    }

    @Override
    public void onViewCreated(View parentView, Bundle savedInstanceState) {
        super.onViewCreated(parentView, savedInstanceState);
        // rootView was set in onCreateView, so the lookups in onViewChanged find the layout's
        // views.
        this.helper.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ConfirmedEntryFragment_.FragmentBuilder_, ConfirmedEntryFragment>
    {


        /**
         * Instantiates the subclass so its view wiring applies, and attaches the arguments Bundle.
         */
        public ConfirmedEntryFragment build() {
            ConfirmedEntryFragment_ fragment = new ConfirmedEntryFragment_
();
            fragment.setArguments(args);
            return fragment;
        }

        public ConfirmedEntryFragment_.FragmentBuilder_ withCloseEntryDate(String closeEntryDate) {
            args.putString("closeEntryDate", closeEntryDate);
            return this;
        }

    }

}
