/*
 * Base class for checkout step fragments. On attach it requires the host activity to implement two
 * interfaces: ICheckoutActivity, which supplies the sale, checkout, event and user data, and
 * CheckoutActivityToolbarListener, which lets a fragment drive the host's toolbar, info button and
 * loading state. Subclasses implement refreshCheckout to redraw from that shared data.
 */
package com.caldaro.android.azuki.events.event.checkout;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.caldaro.android.azuki.data.models.Checkout;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.EventCheckout;
import com.caldaro.android.azuki.data.models.Sale;
import com.caldaro.android.azuki.data.models.User;

public abstract class CheckoutFragment extends Fragment {
    protected ICheckoutActivity checkoutActivity;
    protected CheckoutActivityToolbarListener toolbarListener;

    public interface ICheckoutActivity {
        Sale getSale();

        EventCheckout getEventCheckout();

        Event getEvent();

        User getMe();

        Checkout getCheckoutObject();
    }

    public interface CheckoutActivityToolbarListener {

        void setToolbarTitle(int visibility, String text);

        void setToolbarState(int visibility, boolean isEnable, String text);

        void setCheckoutActivityInfoButton(int visibility);

        void setToolbarVisible(boolean visible);

        void setLoading(boolean loading);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Each cast fails fast with a ClassCastException that names the missing interface, so a
        // wrong host fails at attach time rather than on first use.
        try {
            this.toolbarListener = (CheckoutActivityToolbarListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement CheckoutActivityToolbarListener");
        }
        try {
            this.checkoutActivity = (ICheckoutActivity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ICheckoutActivity");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener keeps a detached fragment from calling into the toolbar of an
        // activity it no longer belongs to.
        this.toolbarListener = null;
    }

    public abstract void refreshCheckout();
}
