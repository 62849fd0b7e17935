/*
 * Connects the QR dialog to its layout and starts the image load. onCreate registers this fragment
 * with its own notifier, onCreateView inflates a layout resource when the superclass returns none,
 * and onViewCreated fires the notifier. onViewChanged then binds qrImage, wires a close control
 * and calls loadQrCode, so each newly created view requests the image again. onDestroyView clears
 * the root and image references; builder() yields instances of this class with the builder's
 * arguments.
 */
package com.caldaro.android.Azuki.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DevicelessCheckinQrDialogFragment_ extends DevicelessCheckinQrDialogFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static DevicelessCheckinQrDialogFragment_.FragmentBuilder_ builder() {
        return new DevicelessCheckinQrDialogFragment_.FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Only views under this fragment's root are found; with no root the result is null.
        return ((rootView_ == null)?(null):(rootView_.findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in inject attaches to this fragment's notifier because it is current at
        // that moment; the earlier notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        inject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void inject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only as a fallback when the superclass gives no view.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(2131558528, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, which is what triggers binding and the QR request.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        // With qrImage null, a call to loadQrCode before the next view would fail.
        qrImage = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Stored into the base class field that loadQrCode writes the Uri into.
        qrImage = ((SimpleDraweeView) hasViews.internalFindViewById(2131362498));
        {
            View view = hasViews.internalFindViewById(2131362029);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Closes the dialog, which also reaches the dismiss listener through
                        // onDismiss.
                        DevicelessCheckinQrDialogFragment_.this.onCancel();
                    }

                }
                );
            }
        }
        // Called last, after qrImage is assigned, since loadQrCode writes to it.
        loadQrCode();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DevicelessCheckinQrDialogFragment_.FragmentBuilder_, DevicelessCheckinQrDialogFragment>
    {


        @Override
        public DevicelessCheckinQrDialogFragment build() {
            // Builds this subclass so that view binding and loading happen.
            DevicelessCheckinQrDialogFragment_ fragment_ = new DevicelessCheckinQrDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
