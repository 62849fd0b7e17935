/*
 * Generated subclass that wires CartDialogFragment to its layout. onCreate makes this fragment's
 * own OnViewChangedNotifier the current one, registers itself with it and loads the event and
 * checkout arguments, then restores the previous notifier. Once the view exists, onViewCreated
 * fires that notifier, which calls onViewChanged to look up views in rootView, hook the close
 * button and fill the content. onDestroyView drops every view reference again.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.caldaro.android.Azuki.Model.Checkout;
import com.caldaro.android.Azuki.Model.Event;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CartDialogFragment_
    extends CartDialogFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
        bindAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups only find views
        // while the layout is alive.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fragment's default onCreateView returns null, so the layout is normally inflated here.
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        if (rootView == null) {
            rootView = inflater.inflate(2130903124, container, false);
        }
        return rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        titleView = null;
        ticketList = null;
        summaryView = null;
        walletContainer = null;
    }

    private void bindAnnotations(Bundle savedInstanceState) {
        // Registers with whichever notifier onCreate has just installed, which is viewHelper.
        // Loading arguments here puts event and checkout in place before any view callback can
        // run.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged(this);
    }

    public static CartDialogFragment_$FragmentBuilder_ newBuilder() {
        return new CartDialogFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        // Each lookup yields null if the layout lacks that id; only the close button is checked
        // for null before use.
        titleView = (TextView) hasviews.internalFindViewById(2131624265);
        ticketList = (ListView) hasviews.internalFindViewById(2131624151);
        summaryView = (TextView) hasviews.internalFindViewById(2131624135);
        walletContainer = hasviews.internalFindViewById(2131624266);
        View view = hasviews.internalFindViewById(2131624267);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view1) {
                    close();
                }
            });
        }
        // Runs last so that every field it reads is already bound.
        updateContent();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("event")) {
                event = (Event) args.getParcelable("event");
            }

            if (args.containsKey("checkout")) {
                checkout = (Checkout) args.getParcelable("checkout");
            }
        }
    }
}
