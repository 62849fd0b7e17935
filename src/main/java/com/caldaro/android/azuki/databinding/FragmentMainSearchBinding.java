/*
 * View binding for a layout whose LinearLayout root holds two fragment containers; it has no
 * variables and no rebind step. inflate inflates the layout unattached, optionally adds it to the
 * parent and then calls bind. bind looks up each container by id and fails with a
 * NullPointerException that names the first id it cannot find.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

public final class FragmentMainSearchBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView topFragment;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView bottomFragment;

    private FragmentMainSearchBinding(@NonNull android.widget.LinearLayout rootLayout,
            @NonNull androidx.fragment.app.FragmentContainerView topFragment,
            @NonNull androidx.fragment.app.FragmentContainerView bottomFragment) {
        this.rootLayout = rootLayout;
        this.topFragment = topFragment;
        this.bottomFragment = bottomFragment;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentMainSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand afterwards; when attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(2131624066, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainSearchBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup break to a shared throw, while id keeps the
        // value of the lookup that failed.
        missingId: {
            // id is assigned before each lookup so the error message reports the right view.
            id = 2131428372;
            androidx.fragment.app.FragmentContainerView topFragment = ViewBindings.findChildViewById(rootView, id);
            if (topFragment == null) {
                break missingId;
            }

            id = 2131428379;
            androidx.fragment.app.FragmentContainerView bottomFragment = ViewBindings.findChildViewById(rootView, id);
            if (bottomFragment == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view of another type throws
            // ClassCastException.
            return new FragmentMainSearchBinding((android.widget.LinearLayout) rootView, topFragment,
                    bottomFragment);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
