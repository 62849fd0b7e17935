/*
 * Shows an event's resales in a list for checkout and passes selection, removal, retry and
 * load-more events to the host activity through ResalesFragmentListener. ResalesFragment_ binds
 * container and recyclerView and then calls setupContent. setupContent builds the adapter from the
 * inherited checkoutViewModel's EventCheckout and the resales already held in its Checkout. The
 * editable flag decides whether container shows, whether the toolbar button is visible and which
 * label the action button gets. Adapter callbacks come back through CheckoutResaleViewActions, and
 * updateToolbarButton works out the action button's enabled state from the current Checkout.
 */
package com.caldaro.android.Azuki.Activity.Checkout;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.ListAdapter.CheckoutResalesListAdapter;
import com.caldaro.android.Azuki.Model.Checkout;
import com.caldaro.android.Azuki.Model.Event;
import com.caldaro.android.Azuki.Model.EventCheckout;
import com.caldaro.android.Azuki.Model.Resale;
import com.caldaro.android.Azuki.View.CheckoutResaleViewHolder;
import com.caldaro.android.Azuki.viewmodel.ResalesFilterViewModel;

import java.util.ArrayList;
import java.util.HashMap;

public class ResalesFragment extends CheckoutFragment implements CheckoutResaleViewHolder.CheckoutResaleViewActions {

    protected ViewGroup container;
    protected RecyclerView recyclerView;
    boolean editable;
    Event event;

    private ResalesFragmentListener listener;
    /**
     * setupContent registers this single instance and removeScrollListener unregisters it, so the
     * same object can be removed before it is added again.
     */
    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // listener is null before onAttach and after onDetach, and layoutManager stays null
            // until setupContent has run, so early scroll events are ignored.
            if (listener == null) {
                return;
            }
            if (layoutManager == null) {
                return;
            }
            // request more items when the list is scrolled near its end
            if (layoutManager.M1() >= (layoutManager.getItemCount() - 2)) {
                // This fires on every scroll event while the threshold holds. With 20 items it
                // fires whenever layoutManager.M1() returns 18 or more, so the host must cope with
                // repeated calls.
                listener.onLoadMore();
            }
        }
    };
    /**
     * Created once in setupContent and reused on later calls.
     */
    LinearLayoutManager layoutManager;

    CheckoutResalesListAdapter adapter;

    /**
     * Passes the adapter's per-item toggle to the host unchanged.
     */
    @Override
    public void onSelectionChanged(int position, boolean isEnabled) {
        if (listener != null) {
            listener.onResaleSelected(position, isEnabled);
        }
    }

    /**
     * The host is told first, so the item count it receives is the adapter's count before
     * removeItem runs with the same arguments.
     */
    @Override
    public void onResaleClicked(int item_index, int totalLength) {
        if (listener != null) {
            listener.onResaleItemsChanged(item_index, totalLength, adapter.getItemCount());
        }
        if (adapter != null) {
            adapter.removeItem(item_index, totalLength);
        }
    }

    /**
     * The host activity must implement ResalesFragmentListener; any other host fails here with a
     * ClassCastException that names the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (ResalesFragmentListener) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement resalesFragmentListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Clearing listener turns every callback above into a no-op until the fragment is attached
     * again.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onRetry() {
        if (listener != null) {
            listener.onResalesRetry();
        }
    }

    /**
     * With no EventCheckout this returns at once and leaves the views and toolbar untouched.
     * checkoutResales stays null when there is no Checkout and goes to the adapter as null.
     */
    void setupContent() {
        EventCheckout eventObj = checkoutViewModel.getEventCheckout();
        if (eventObj == null) {
            return;
        }
        Checkout checkoutObj = checkoutViewModel.getCheckoutObject();
        HashMap<Integer, Resale> checkoutResales = null;
        if (checkoutObj != null) {
            checkoutResales = checkoutObj.getCheckoutResales();
        }

        ResalesFilterViewModel viewModel = ViewModelProviders.of(getActivity()).get(ResalesFilterViewModel.class);
        container.setVisibility(editable ? View.GONE : View.VISIBLE);
        if (recyclerView != null) {
            ArrayList<Resale> resales = eventObj.getResales();
            // A null resale list returns here, before the toolbar buttons and updateToolbarButton
            // are set.
            if (resales == null) {
                return;
            }
            if (layoutManager == null) {
                layoutManager = new LinearLayoutManager(getActivity());
            }
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(layoutManager);
            }
            // The adapter is built only on the first call, so later calls keep its original
            // resales, currency and editable flag and only attach it again.
            if (adapter == null) {
                adapter = new CheckoutResalesListAdapter(editable, resales, checkoutResales, eventObj.getCurrencyCode(), this);
            }
            recyclerView.setAdapter(adapter);

            recyclerView.Z0(scrollListener); // remove if already added
            recyclerView.k(scrollListener);
        }
        // The toolbar button is visible only in editable mode, and the info button is always
        // hidden here.
        if (toolbarListener != null) {
            toolbarListener.setCheckoutActivityToolbarButton(editable ? View.VISIBLE : View.GONE, getString(2131886604));
            toolbarListener.setCheckoutActivityInfoButton(View.GONE);
        }

        updateToolbarButton();
    }

    public void removeScrollListener() {
        if (recyclerView != null) {
            recyclerView.Z0(scrollListener);
        }
    }

    /**
     * The action button is always visible. It is enabled only when a Checkout exists, isValid() is
     * true, and either the total is positive or the resale map has at least one entry. For
     * example, a total of 0 with two mapped resales enables it when isValid() is true, while a
     * total of 0 with a null or empty map leaves it disabled.
     */
    void updateToolbarButton() {
        Checkout checkout = checkoutViewModel.getCheckoutObject();
        String buttonText = getString(editable ? 2131886233 : 2131886307);
        if (checkout == null) {
            toolbarListener.setCheckoutActivityActionButton(View.VISIBLE, false, buttonText);
        } else {
            if (checkout.getTotalAmount() > 0) {
                toolbarListener.setCheckoutActivityActionButton(View.VISIBLE, checkout.isValid(), buttonText);
            } else {
                HashMap<Integer, Resale> map = checkout.getCheckoutResales();
                if (map != null && map.size() > 0) {
                    toolbarListener.setCheckoutActivityActionButton(View.VISIBLE, checkout.isValid(), buttonText);
                } else {
                    toolbarListener.setCheckoutActivityActionButton(View.VISIBLE, false, buttonText);
                }
            }
        }
    }

    /**
     * onAttach requires the host to implement this. In onResaleItemsChanged, itemCount is the
     * adapter count taken before removal.
     */
    public interface ResalesFragmentListener {
        void onResaleSelected(int itemIndex, boolean isChecked);
        void onResaleItemsChanged(int item_index, int totalItems, int itemCount);
        void onResalesRetry();
        void onLoadMore();
    }
}
