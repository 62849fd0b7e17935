/*
 * Binds CheckoutPromocodeDialogFragment to the fragment_checkout_promocode layout. onCreate
 * registers the fragment with its own notifier. onCreateView inflates the layout unless the
 * superclass already supplied a view. onViewCreated then fires onViewChanged, which binds
 * promocodeEdit and sends the cancel and apply buttons to onCancel and submitPromocode.
 * onDestroyView drops the view references, and builder() creates instances that carry arguments.
 */
package com.caldaro.android.azuki.events.event.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.builder.FragmentBuilder;

import java.util.HashMap;
import java.util.Map;

public final class CheckoutPromocodeDialogFragment_ extends CheckoutPromocodeDialogFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier for this fragment. onCreate makes it current only while inject registers the
     * fragment.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> instances;
    /**
     * Root of the current view. It is null before onCreateView and after onDestroyView.
     */
    private View rootView;

    public CheckoutPromocodeDialogFragment_() {
        this.instances = new HashMap<>();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener( this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Binds the input field. It stays null if the layout has no such id.
        this.promocodeEdit = (EditText)hasViews.internalFindViewById(R.id.promocodeEdit);
        View cancelButton = hasViews.internalFindViewById(R.id.cancelButton);
        View applyButton = hasViews.internalFindViewById(R.id.applyButton);
        // Buttons are only wired when found, so a layout without them simply has no handlers.
        if (cancelButton != null)
            cancelButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    CheckoutPromocodeDialogFragment_.this.onCancel();
                }
            });
        if (applyButton != null)
            applyButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    CheckoutPromocodeDialogFragment_.this.submitPromocode();
                }
            });
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before the view exists or after it is destroyed, every lookup returns null instead of
        // failing.
        if (rootView == null) {
            return null;
        }
        return (T)rootView.findViewById(id);

    }

    public void onCreate(Bundle savedInstanceState) {
        // Same swap as in the activity: register with injectionHelper during inject, then restore
        // the previous notifier.
        OnViewChangedNotifier previousInjectionHelper = OnViewChangedNotifier.replaceNotifier( injectionHelper);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier( previousInjectionHelper);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is kept when present. Otherwise the dialog layout is inflated
        // without attaching it to the container, and the fragment manager adds it later.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_checkout_promocode, container, false);
        }
        return this.rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the references stops lookups and submitPromocode from touching a destroyed view
        // hierarchy.
        this.rootView = null;
        this.promocodeEdit = null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, once the view returned by onCreateView is in place for
        // internalFindViewById.
        injectionHelper.notifyViewChanged( this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, CheckoutPromocodeDialogFragment> {

        /**
         * Creates the concrete subclass, so the view binding and button handlers apply, and
         * attaches the arguments collected by the builder.
         */
        public CheckoutPromocodeDialogFragment build() {
            CheckoutPromocodeDialogFragment_ checkoutPromocodeDialogFragment = new CheckoutPromocodeDialogFragment_();
            checkoutPromocodeDialogFragment.setArguments(this.args);
            return checkoutPromocodeDialogFragment;
        }
    }
}
