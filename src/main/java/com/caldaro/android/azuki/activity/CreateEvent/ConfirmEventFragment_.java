/*
 * Subclass of ConfirmEventFragment that inflates its layout, looks up each view field and wires
 * the click listeners. During onCreate a per-fragment OnViewChangedNotifier is made current so
 * that registering the fragment attaches it to that notifier, and the previous notifier is then
 * restored. Once the view exists, onViewCreated fires the notifier, which calls onViewChanged: it
 * fills every field from rootView, sets the listeners and then calls populateEvent. onDestroyView
 * nulls rootView and all view fields so that no references to the destroyed view remain.
 */
package com.caldaro.android.Azuki.Activity.CreateEvent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.Azuki.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfirmEventFragment_
    extends ConfirmEventFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    /**
     * Holds this fragment's listener registration; calling notifyViewChanged on it is what drives
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current so it can be put back afterwards.
        // initInjector registers with whichever notifier is current, so it must run between the
        // two swaps.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView sets rootView and after onDestroyView clears it.
        return (rootView == null)?null:rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence, and the fixed layout is inflated only when
        // it returns none. attachToRoot is false because the framework adds the returned view to
        // the container itself.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(2130903135, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The fields are nulled after the superclass call so that the fragment keeps no part of
        // the destroyed view hierarchy.
        super.onDestroyView();
        rootView = null;
        coverDraweeView = null;
        coverImageView = null;
        coverContainer = null;
        nameView = null;
        organizerView = null;
        venueView = null;
        priceView = null;
        dateView = null;
        titleContainer = null;
        timezoneView = null;
        ticketsContainer = null;
        descriptionView = null;
        ticketsButton = null;
        placeholderView = null;
        changeCoverView = null;
        saveDraftButton = null;
        publishButton = null;
    }

    /**
     * Only registers this fragment as a listener; the Bundle is not used here.
     */
    private void initInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged after the superclass has handled the new view.
        viewInjector.notifyViewChanged(this);
    }

    public static ConfirmEventFragment_$FragmentBuilder_ newBuilder() {
        return new ConfirmEventFragment_$FragmentBuilder_();
    }

    /**
     * Any lookup returns null if the layout lacks that id, which is why each listener assignment
     * is guarded. Field and id names differ: coverDraweeView comes from R.id.coverImageView,
     * coverImageView from R.id.imageView, and ticketsContainer from R.id.ticketsTextView.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        coverDraweeView = ((SimpleDraweeView) finder.internalFindViewById(R.id.coverImageView));
        coverImageView = ((ImageView) finder.internalFindViewById(R.id.imageView));
        coverContainer = ((RelativeLayout) finder.internalFindViewById(R.id.coverContainer));
        nameView = ((TextView) finder.internalFindViewById(R.id.nameTextView));
        organizerView = ((TextView) finder.internalFindViewById(R.id.organizerTextView));
        venueView = ((TextView) finder.internalFindViewById(R.id.venueTextView));
        priceView = ((TextView) finder.internalFindViewById(R.id.priceTextView));
        dateView = ((TextView) finder.internalFindViewById(R.id.dateTextView));
        titleContainer = ((RelativeLayout) finder.internalFindViewById(R.id.titleAndDescriptionContainer));
        timezoneView = ((TextView) finder.internalFindViewById(R.id.tzTextView));
        ticketsContainer = ((LinearLayout) finder.internalFindViewById(R.id.ticketsTextView));
        descriptionView = ((TextView) finder.internalFindViewById(R.id.descriptionText));
        ticketsButton = ((TextView) finder.internalFindViewById(R.id.editTicketsButton));
        placeholderView = ((TextView) finder.internalFindViewById(R.id.placeholderView));
        changeCoverView = ((TextView) finder.internalFindViewById(R.id.changeCoverTextView));
        saveDraftButton = ((Button) finder.internalFindViewById(R.id.saveButton));
        publishButton = ((Button) finder.internalFindViewById(R.id.publishButton));
        if (titleContainer!= null) {
            titleContainer.setOnClickListener(new ConfirmEventFragment_$EditTitleClickListener(this));
        }
        if (descriptionView!= null) {
            descriptionView.setOnClickListener(new ConfirmEventFragment_$EditDescriptionClickListener(this));
        }
        if (coverContainer!= null) {
            coverContainer.setOnClickListener(new ConfirmEventFragment_$EditVenueClickListener(this));
        }
        if (ticketsButton!= null) {
            ticketsButton.setOnClickListener(new ConfirmEventFragment_$EditTicketsClickListener(this));
        }
        if (publishButton!= null) {
            publishButton.setOnClickListener(new ConfirmEventFragment_$PublishClickListener(this));
        }
        if (saveDraftButton!= null) {
            saveDraftButton.setOnClickListener(new ConfirmEventFragment_$SaveDraftClickListener(this));
        }
        if (placeholderView!= null) {
            placeholderView.setOnClickListener(new ConfirmEventFragment_$PreviewEventClickListener(this));
        }
        if (changeCoverView!= null) {
            changeCoverView.setOnClickListener(new ConfirmEventFragment_$ChooseCoverClickListener(this));
        }
        // Runs last because it reads the fields assigned above.
        populateEvent();
    }

}
