/*
 * Binds the registration layout's views onto RegistrationFragment's fields and then starts
 * populating them. onCreate registers this instance with its own OnViewChangedNotifier while that
 * notifier is current. onViewCreated fires the notifier, and onViewChanged looks up each view by
 * id, wires the consent text's click listener and calls populate. Unlike the payment dialog, it
 * reads no arguments. onDestroyView clears every bound field.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegistrationFragment_
    extends RegistrationFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier in and back out limits the registration in restoreState to this
        // instance.
        OnViewChangedNotifier builder = OnViewChangedNotifier.replaceNotifier(injector);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(builder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        if (rootView == null) {
            // The layout is inflated, unattached, only when the base class supplies no view.
            rootView = layoutInflater.inflate(R.layout.fragment_registration, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Once these fields are cleared, populate cannot run safely until onViewChanged binds
        // fresh views, because it dereferences several of them.
        headerText = null;
        fullNameInput = null;
        emailLabel = null;
        emailInput = null;
        nicknameText = null;
        followOrganizerCheckBox = null;
        anonymizedCheckBox = null;
        consentText = null;
        formLabel = null;
        formContainer = null;
    }

    private void restoreState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // populate therefore runs once per view creation, after the base onViewCreated has
        // returned.
        this.injector.notifyViewChanged(this);
    }

    public static RegistrationFragment_$FragmentBuilder_ builder() {
        return new RegistrationFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts rely on the view types in fragment_registration; an absent id leaves its field
        // null.
        headerText = ((TextView) hasViews.internalFindViewById(R.id.registration_header_text));
        fullNameInput = ((EditText) hasViews.internalFindViewById(R.id.full_name_input));
        emailLabel = ((TextView) hasViews.internalFindViewById(R.id.email_input_label));
        emailInput = ((EditText) hasViews.internalFindViewById(R.id.email_input));
        nicknameText = ((TextView) hasViews.internalFindViewById(R.id.nickname_text));
        followOrganizerCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.follow_organizer_check_box));
        anonymizedCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.anonymized_check_box));
        consentText = ((TextView) hasViews.internalFindViewById(R.id.segmented_consent_text));
        formLabel = ((TextView) hasViews.internalFindViewById(R.id.registration_form_label));
        formContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.registration_form_container));
        if (consentText!= null) {
            consentText.setOnClickListener(new RegistrationFragment_$StartTransfersClickListener(this));
        }
        // Called only after every view field has been assigned, because populate reads them.
        populate();
    }

}
