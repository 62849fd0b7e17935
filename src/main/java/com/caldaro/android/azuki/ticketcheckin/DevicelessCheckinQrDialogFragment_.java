/*
 * Wires the QR dialog fragment to its arguments and views. onCreate copies user and attendances
 * from the fragment arguments. onCreateView inflates fragment_attendance_qrcode when the base
 * returns no view. onViewCreated looks up the four views, attaches click handlers and then calls
 * bindViews. FragmentBuilder_ creates instances and fills the arguments under the same keys. View
 * references are cleared in onDestroyView, so they are only valid between onViewCreated and
 * onDestroyView.
 */
package com.caldaro.android.azuki.ticketcheckin;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.bundle.BundleHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.data.models.Attendance;
import com.caldaro.android.azuki.data.models.User;

import java.util.HashMap;
import java.util.Map;

public final class DevicelessCheckinQrDialogFragment_
    extends DevicelessCheckinQrDialogFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while it is the current notifier, and in onViewCreated
     * calls them back with this fragment as the view finder.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

    private View contentView;

    /**
     * A bundle builder for {@link com.caldaro.android.azuki.ticketcheckin.DevicelessCheckinQrDialogFragment}
     *
     */
    public static FragmentBuilder_ newBuilder() {
        return new FragmentBuilder_();
    }

    /**
     * Registers this fragment with the current notifier, which onCreate has just set to injector,
     * and then copies the arguments into fields.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        injectArguments();
    }

    /**
     * A missing key leaves its field untouched, so a value set on the instance beforehand survives
     * when the arguments lack that key.
     */
    private void injectArguments()
    {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey("user")) {
                user = args_.getParcelable("user");
            }
            if (args_.containsKey("attendances")) {
                attendances = BundleHelper.getParcelableArray(args_, "attendances", Attendance[].class);
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups made outside that
        // window give null.
        return ((contentView == null)?null:((T) contentView.findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Arguments are read before super.onCreate, so user and attendances are already set when
        // the base onCreate runs. The value returned by replaceNotifier is handed back to it afterwards.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base fragment does not override onCreateView, so the framework's default null leads
        // to inflating the QR layout here.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_attendance_qrcode, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view fields stops this fragment from holding on to the views of a destroyed
        // hierarchy.
        contentView = null;
        qrImage = null;
        userNameText = null;
        countText = null;
        ticketsContainer = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged on each listener registered with injector, this fragment included,
        // once the view exists.
        injector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder_) {
        qrImage = ((ImageView) finder_.internalFindViewById(R.id.qr_image));
        userNameText = ((TextView) finder_.internalFindViewById(R.id.user_name_text));
        countText = ((TextView) finder_.internalFindViewById(R.id.count_text));
        ticketsContainer = ((LinearLayout) finder_.internalFindViewById(R.id.tickets_container));
// A layout without the close button id simply gets no close handler; the same null check guards
// the count text below.
View closeView = finder_.internalFindViewById(R.id.close_button);
        if (closeView != null) {
            closeView .setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DevicelessCheckinQrDialogFragment_.this.closeDialog();
                }
            });
        }
// Tapping the count text, which tells how many tickets are not listed, dismisses the dialog just
// as the close button does.
View countView = countText;
        if (countView != null) {
            countView .setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    DevicelessCheckinQrDialogFragment_.this.dismissDialog();
                }
            });
        }
        // bindViews runs last because it reads the view fields assigned just above.
        bindViews();
    }

    /**
     * An FragmentBuilder for {@link com.caldaro.android.azuki.ticketcheckin.DevicelessCheckinQrDialogFragment}
     *
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, DevicelessCheckinQrDialogFragment>
    {


        /**
         * The key must match the one injectArguments reads, or the value is never picked up.
         */
        public FragmentBuilder_ setAttendances(Attendance[] attendances) {
            args.putParcelableArray("attendances", attendances);
            return this;
        }

        /**
         * Builds the wiring subclass, so argument reading and view binding happen. A plain
         * DevicelessCheckinQrDialogFragment would get neither.
         */
        public DevicelessCheckinQrDialogFragment build() {
            final DevicelessCheckinQrDialogFragment_ fragment_ = new DevicelessCheckinQrDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ setUser(User user) {
            args.putParcelable("user", user);
            return this;
        }

    }

}
