/*
 * Wraps the edit-profile layout: a ConstraintLayout root with a required fragment container and a
 * toolbar. inflate builds the tree, adds it to the parent if asked, and passes it to bind. bind
 * looks up the two children in order and throws for the first one it cannot find.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.caldaro.android.azuki.R;

public final class ActivityEditProfileMainBinding implements ViewBinding {
    public final FragmentContainerView fragmentContainer;
    private final ConstraintLayout rootView;
    public final Toolbar toolbar;

    private ActivityEditProfileMainBinding(ConstraintLayout rootView, FragmentContainerView fragmentContainer, Toolbar toolbar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityEditProfileMainBinding bind(View view) {
        // i holds the ID being looked up, so a failed lookup names that view. For example, if the
        // container is found but the toolbar is not, i is R.id.toolbar when the exception is
        // built.
        int i = R.id.fragmentContainer;
        FragmentContainerView fragment_container = (FragmentContainerView) ViewBindings.findChildViewById(view, R.id.fragmentContainer);
        if (fragment_container != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                // Reached only when both lookups succeed. The cast assumes view is the layout's
                // ConstraintLayout root.
                return new ActivityEditProfileMainBinding((ConstraintLayout) view, fragment_container, toolbar);
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityEditProfileMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEditProfileMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent's layout params apply. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_edit_profile_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
