/*
 * Adds view setup and argument reading to CheckoutCartFragment using AndroidAnnotations' view
 * notifier. onCreate copies the "checkout" argument into the fragment and registers this fragment
 * with its own OnViewChangedNotifier. onCreateView inflates fragment_checkout_cart through data
 * binding unless the superclass already returned a root view. onViewCreated then fires the
 * notifier, and onViewChanged passes the binding up and calls refresh. The static builder stores
 * the checkout in the arguments Bundle under the same key that readArguments reads.
 */
package com.caldaro.android.azuki.events.event.checkout.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.data.models.Checkout;
import com.caldaro.android.azuki.databinding.FragmentCheckoutCartBindingImpl;

import java.util.HashMap;
import java.util.Map;

public final class CheckoutCartFragment_
    extends CheckoutCartFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier for this instance. The registration made during onCreate lands here, and
     * onViewCreated fires it.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();
    /**
     * Set in onCreateView and cleared in onDestroyView. internalFindViewById searches only inside
     * it.
     */
    private View rootView;
    /**
     * Holds a binding only when this class inflated the layout itself. It stays null when the
     * superclass supplied the view.
     */
    private ViewDataBinding binding;

    public static CheckoutCartFragment_.FragmentBuilder_ builder() {
        return new CheckoutCartFragment_
.FragmentBuilder_();
    }

    /**
     * Must run while helper is the current notifier (see onCreate), so that the registration
     * attaches to this instance's helper.
     */
    private void initFromBundle(Bundle savedInstanceState) {
        readArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("checkout")) {
                // Uses the key "checkout", the same key withCheckout writes. When the key is
                // absent the field keeps its prior value.
                checkout = args.getParcelable("checkout");
            }
        }
    }

    /**
     * Called once the content view exists; hands the data binding to the fragment.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Hands the inflated binding to the superclass field before refresh, so refresh works
        // against this layout's binding.
        super.binding = ((FragmentCheckoutCartBindingImpl) binding);
        refresh();
    }

    /**
     * Looks up a view in the root view; returns null while there is no root view.
     */
    @Override
    public <T_ extends android.view.View> T_ internalFindViewById(int viewId) {
        if (this.rootView == null) {
            return null;
        }
        return ((T_) this.rootView.findViewById(viewId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes helper the current notifier and returns the previous one. That one
        // is restored after super.onCreate, so components registering later are not attached to
        // this fragment.
        OnViewChangedNotifier savedInjectionHelper = OnViewChangedNotifier.replaceNotifier(helper);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(savedInjectionHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object rootObj = super.onCreateView(inflater, container, savedInstanceState);
        if (rootObj == null) {
            // Inflates with attachToRoot false because the fragment manager adds the returned root
            // to the container itself.
            this.binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_checkout_cart, container, false);
            this.rootView = this.binding.getRoot();
        } else {
            this.rootView = ((View) rootObj);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Unbinds after the superclass has torn down the view, then drops both references so the
        // destroyed view is not kept.
        binding.unbind();
        binding = null;
    }

    @Override
    public void onViewCreated(View parentView, Bundle savedInstanceState) {
        super.onViewCreated(parentView, savedInstanceState);
        // rootView was already set in onCreateView, so the lookups and the binding are available
        // when onViewChanged runs.
        this.helper.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CheckoutCartFragment_.FragmentBuilder_, CheckoutCartFragment>
    {


        /**
         * Instantiates the subclass so the lifecycle overrides here take effect, and attaches the
         * Bundle filled by the with methods.
         */
        public CheckoutCartFragment build() {
            CheckoutCartFragment_ fragment = new CheckoutCartFragment_
();
            fragment.setArguments(args);
            return fragment;
        }

        public CheckoutCartFragment_.FragmentBuilder_ withCheckout(Checkout checkout) {
            args.putParcelable("checkout", checkout);
            return this;
        }

    }

}
