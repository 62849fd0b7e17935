/*
 * Generated subclass that binds CheckoutPromocodeDialogFragment to its layout. onCreate installs
 * this fragment's notifier only while it registers itself and runs super.onCreate. onViewCreated
 * later fires that notifier, and onViewChanged looks up the code input and two buttons in
 * rootView, wiring one button to submitPromocode and the other to close. No arguments are read.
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

public final class CheckoutPromocodeDialogFragment_
    extends CheckoutPromocodeDialogFragment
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
        // Yields null outside the span between onCreateView and onDestroyView.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The superclass returns no view by default, so the layout is inflated here. It is not
        // attached to the container, because the fragment manager does that.
        if (rootView == null) {
            rootView = inflater.inflate(2130903130, container, false);
        }
        return rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Once promocodeInput is cleared, submitPromocode depends on the view being alive. The
        // buttons that call it are released together with the view.
        promocodeInput = null;
    }

    private void bindAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged(this);
    }

    public static CheckoutPromocodeDialogFragment_$FragmentBuilder_ newBuilder() {
        return new CheckoutPromocodeDialogFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        promocodeInput = (EditText) hasviews.internalFindViewById(2131624296);
        View view = hasviews.internalFindViewById(2131624297);
        View view1 = hasviews.internalFindViewById(2131624183);
        // Each button is wired only if the layout contains it; a missing button is simply left
        // without a listener.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view2) {
                    submitPromocode();
                }
            });
        }
        if (view1 != null) {
            view1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view2) {
                    close();
                }
            });
        }
    }
}
