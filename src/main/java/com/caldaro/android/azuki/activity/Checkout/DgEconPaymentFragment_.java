/*
 * Binds DgEconPaymentFragment to its views. onCreate registers the fragment on its own notifier,
 * and onCreateView inflates a fallback layout when the superclass supplies none. onViewCreated
 * then triggers onViewChanged, which looks up the three inputs and two containers before calling
 * populateForm. onDestroyView nulls rootView and every view field so they no longer reference the
 * destroyed hierarchy.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DgEconPaymentFragment_ extends DgEconPaymentFragment
    implements HasViews, OnViewChangedListener
{
    private View rootView;
    private final OnViewChangedNotifier injector;

    public DgEconPaymentFragment_() {
        injector = new OnViewChangedNotifier();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        lastNameField = (EditText)hasViews.internalFindViewById(0x7f0e014f);
        firstNameField = (EditText)hasViews.internalFindViewById(0x7f0e0150);
        phoneField = (EditText)hasViews.internalFindViewById(0x7f0e0153);
        lastNameContainer = (ViewGroup)hasViews.internalFindViewById(0x7f0e0143);
        firstNameContainer = (ViewGroup)hasViews.internalFindViewById(0x7f0e014e);
        // populateForm must come after every field is assigned, because it dereferences the
        // containers and inputs. A view id absent from the layout would leave a field null and
        // make it throw.
        populateForm();
    }

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier _injector;
        // replaceNotifier returns the notifier previously in place, which is restored after
        // super.onCreate so registrations stay scoped to this fragment.
        _injector = OnViewChangedNotifier.replaceNotifier(injector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_injector);
    }

    public <T extends View> T internalFindViewById(int id) {
        return rootView != null ? rootView.findViewById(id) : null;
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        if(rootView == null) {
            rootView = layoutinflater.inflate(0x7f030055, viewgroup, false);
        }
        return rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        lastNameField = null;
        firstNameField = null;
        phoneField = null;
        lastNameContainer = null;
        firstNameContainer = null;
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // This must follow super.onViewCreated and the rootView assignment in onCreateView, since
        // every lookup goes through rootView.
        injector.notifyViewChanged(this);
    }

    public static DgEconPaymentFragment_$FragmentBuilder_ builder() {
        return new DgEconPaymentFragment_$FragmentBuilder_();
    }
}
