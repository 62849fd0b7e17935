/*
 * Generated subclass that binds ConfirmedPaidFragment to its layout. onCreate makes this
 * fragment's notifier current only while it registers itself and runs super.onCreate.
 * onViewCreated fires that notifier, so onViewChanged can fetch the email text, tag container, tag
 * list and action button from rootView and then fill them through bindEventDetails.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfirmedPaidFragment_
    extends ConfirmedPaidFragment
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
        // Null outside the span between onCreateView and onDestroyView, so lookups only succeed
        // while the layout exists.
        return (rootView == null) ? null : rootView.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fragment's default returns no view, so the layout is inflated here, with attachToRoot
        // false because the fragment manager attaches it.
        if (rootView == null) {
            rootView = inflater.inflate(2130903126, container, false);
        }
        return rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // View references are cleared so bindEventDetails cannot reach views of a destroyed
        // layout; a new view rebinds them through onViewChanged.
        rootView = null;
        emailText = null;
        tagsContainer = null;
        tagsList = null;
    }

    private void bindAnnotations(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged(this);
    }

    public static ConfirmedPaidFragment_$FragmentBuilder_ newBuilder() {
        return new ConfirmedPaidFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        emailText = (TextView) hasviews.internalFindViewById(2131624278);
        tagsContainer = hasviews.internalFindViewById(2131624280);
        tagsList = (RecyclerView) hasviews.internalFindViewById(2131624156);
        View view = hasviews.internalFindViewById(2131624279);
        // The action button is optional in the layout; without it, notifyAction is never triggered
        // from here.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view2) {
                    notifyAction();
                }
            });
        }
        // Runs after the lookups because bindEventDetails writes to emailText, tagsContainer and
        // tagsList without null checks.
        bindEventDetails();
    }
}
