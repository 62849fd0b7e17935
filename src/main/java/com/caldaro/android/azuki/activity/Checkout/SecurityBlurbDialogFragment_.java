/*
 * Supplies the security blurb dialog's view and wires its close button. onCreate registers this
 * instance with a private OnViewChangedNotifier while that notifier is current. onCreateView
 * inflates the layout when the base class returns no view, and onViewCreated fires the notifier so
 * that onViewChanged can find the close button by id. Only the root view is kept, and
 * onDestroyView releases it.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldaro.android.Azuki.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SecurityBlurbDialogFragment_
    extends SecurityBlurbDialogFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Scopes the listener registration in restoreState to this instance's notifier, then
        // restores the previous notifier.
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
            // The base onCreateView returns no view unless overridden, so this inflation normally
            // supplies the dialog's content.
            rootView = layoutInflater.inflate(R.layout.fragment_security_blurb_dialog, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    private void restoreState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.injector.notifyViewChanged(this);
    }

    public static SecurityBlurbDialogFragment_$FragmentBuilder_ builder() {
        return new SecurityBlurbDialogFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The button is looked up only to attach a listener and is not stored; if the id is
        // missing, the dialog simply has no close action.
        View view_ = hasViews.internalFindViewById(R.id.close_button);
        if (view_!= null) {
            view_.setOnClickListener(new SecurityBlurbDialogFragment_$CloseClickListener(this));
        }
    }

}
