/*
 * Gives DevicelessCheckinValidatingDialogFragment a fallback layout and a builder for creating
 * instances. Unlike its sibling classes, it does not implement OnViewChangedListener, and
 * injectExtras registers nothing. Firing the notifier in onViewCreated therefore binds no views or
 * clicks here. onCreate still swaps helper in around super.onCreate and restores the previous
 * notifier afterwards.
 */
package com.caldaro.android.azuki.ticketcheckin.validation;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.FragmentBuilder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public final class DevicelessCheckinValidatingDialogFragment_
        extends DevicelessCheckinValidatingDialogFragment implements HasViews {

    private View view;

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> injectedObjects = new HashMap<Class<?>, Object>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Empty: with no bound views or click handlers, nothing is registered on the notifier.
     */
    private void injectExtras(Bundle savedInstanceState) {
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null when no view is present, and the view's own lookup result otherwise.
        return (T) (view == null ? null : view.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes helper current only for the duration of super.onCreate, then puts the previous
        // notifier back.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(helper);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            // Used only when the superclass supplies no view of its own.
            this.view = inflater.inflate(2131624049, container, false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference so a destroyed view is not held after onDestroyView.
        view = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // helper has no listener registered by this class, so this call binds nothing.
        helper.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DevicelessCheckinValidatingDialogFragment> {

        /**
         * Builds the subclass and passes the builder's arguments to it.
         */
        public DevicelessCheckinValidatingDialogFragment build() {
            DevicelessCheckinValidatingDialogFragment_ fragment_ = new DevicelessCheckinValidatingDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
