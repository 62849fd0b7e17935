package com.caldaro.android.azuki.ticketcheckin.validation;

import injection.ViewFinder;
import injection.ViewInjectable;
import injection.InjectionHelper;
import builder.FragmentBuilderBase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caldaro.android.azuki.R;

import java.util.HashMap;
import java.util.Map;

/**
 * This subclass inflates the layout, binds the status image and the close action, and starts the
 * timed dismissal. Build it through builder().
 */
public final class DevicelessCheckinValidatedDialogFragment_
        extends DevicelessCheckinValidatedDialogFragment implements ViewFinder, ViewInjectable {

    private View view;

    private final InjectionHelper helper = new InjectionHelper();

    private final Map<Class<?>, Object> injectedObjects = new HashMap<Class<?>, Object>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void injectExtras(Bundle savedInstanceState) {
        InjectionHelper.injectExtras(this);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Returns null when no view exists, before onCreateView or after onDestroyView.
        return (T) (view == null ? null : view.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's helper is active only during super.onCreate, and the previous one is
        // restored afterwards.
        InjectionHelper previousHelper = InjectionHelper.swap(helper);
        injectExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        InjectionHelper.swap(previousHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the base class supplies no view.
        this.view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            this.view = inflater.inflate(2131624048, container, false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
        // Cleared with the view, so a later animation call needs a freshly injected image.
        statusImage = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helper.inject(this);
    }

    @Override
    public void injectViews(ViewFinder viewFinder) {
        // The layout must contain status_image, because playDismissAnimation below starts its
        // animation on it.
        statusImage = (ImageView) viewFinder.findViewById(R.id.status_image);
        {
            View view = viewFinder.findViewById(R.id.close_button);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        DevicelessCheckinValidatedDialogFragment_.this.onCloseClick();
                    }
                });
            }
        }
        // Runs every time views are injected, so each newly created view starts its own animation
        // and two-second dismissal timer.
        playDismissAnimation();
    }

    public static class FragmentBuilder_ extends FragmentBuilderBase<FragmentBuilder_, DevicelessCheckinValidatedDialogFragment> {

        public DevicelessCheckinValidatedDialogFragment build() {
            DevicelessCheckinValidatedDialogFragment_ fragment_ = new DevicelessCheckinValidatedDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
