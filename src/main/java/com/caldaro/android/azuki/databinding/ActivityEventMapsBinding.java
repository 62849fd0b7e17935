/*
 * Wraps the event-maps layout: a ConstraintLayout root holding two buttons, a progress bar, a
 * toolbar, a content area and title and subtitle texts. inflate builds the tree without attaching
 * it, adds it to the parent if asked, and passes it to bind. bind looks up all seven children in a
 * fixed order and throws for the first one that is missing.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.caldaro.android.azuki.R;

public final class ActivityEventMapsBinding implements ViewBinding {
    public final LinearLayout contentLayout;
    public final MaterialButton primaryButton;
    public final ProgressBar progressBar;
    public final MaterialButton secondaryButton;
    private final ConstraintLayout rootView;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Found under the ID R.id.cToolbar.
     */
    public final MaterialToolbar toolbar;

    private ActivityEventMapsBinding(ConstraintLayout rootView, MaterialButton primaryButton, MaterialButton secondaryButton, ProgressBar progressBar, MaterialToolbar toolbar, LinearLayout contentLayout, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityEventMapsBinding bind(View view) {
        // i is moved forward before each lookup, so on failure it holds the ID that was not found.
        // For example, if the progress bar is missing, i is R.id.progressBar and the later lookups
        // are never tried.
        int i = R.id.primaryButton;
        MaterialButton primary_button = (MaterialButton) ViewBindings.findChildViewById(view, R.id.primaryButton);
        if (primary_button != null) {
            i = R.id.secondaryButton;
            MaterialButton secondary_button = (MaterialButton) ViewBindings.findChildViewById(view, R.id.secondaryButton);
            if (secondary_button != null) {
                i = R.id.progressBar;
                ProgressBar progress_bar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                if (progress_bar != null) {
                    i = R.id.cToolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.cToolbar);
                    if (toolbar != null) {
                        i = R.id.contentLayout;
                        LinearLayout content_layout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.contentLayout);
                        if (content_layout != null) {
                            i = R.id.titleText;
                            TextView title_text = (TextView) ViewBindings.findChildViewById(view, R.id.titleText);
                            if (title_text != null) {
                                i = R.id.subtitleText;
                                TextView subtitle_text = (TextView) ViewBindings.findChildViewById(view, R.id.subtitleText);
                                if (subtitle_text != null) {
                                    // Reached only when all seven lookups succeed. The root cast
                                    // assumes view is the layout's ConstraintLayout.
                                    return new ActivityEventMapsBinding((ConstraintLayout) view, primary_button, secondary_button, progress_bar, toolbar, content_layout, title_text, subtitle_text);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(i);
        // Throws NullPointerException with the resource name of the first missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityEventMapsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEventMapsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent's layout params apply. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_event_maps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
