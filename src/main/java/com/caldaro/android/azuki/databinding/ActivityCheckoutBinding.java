/*
 * Wraps the checkout layout, whose root is a ConstraintLayout holding one required fragment
 * container. inflate builds the view tree and passes it to bind, which looks up the container by
 * ID and throws at once if it is absent.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.caldaro.android.azuki.R;

public final class ActivityCheckoutBinding implements ViewBinding {
    public final FragmentContainerView fragmentContainer;
    private final ConstraintLayout rootView;

    private ActivityCheckoutBinding(ConstraintLayout rootView, FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityCheckoutBinding bind(View view) {
        // findChildViewById searches only the descendants of view, not view itself.
        FragmentContainerView fragment_container = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.fragmentContainer);
        if (fragment_container != null) {
            // The cast assumes the given view is the layout's ConstraintLayout root.
            return new ActivityCheckoutBinding((ConstraintLayout) view, fragment_container);
        }
        // The missing view's resource name goes into the exception message to identify which child
        // was not found.
        String missingId = view.getResources().getResourceName(R.id.fragmentContainer);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityCheckoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCheckoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the parent's layout params apply while the root
        // view is still returned. The root is added by hand only when asked, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_checkout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
