/*
 * Shows the event's resales as a checkout step and passes row selection, row removal,
 * scroll-to-end and checkout taps to the hosting activity, which must implement
 * ResalesFragmentListener. populate builds the adapter once from the activity's EventCheckout
 * resales and the Checkout's selected-resales map, attaches a single scroll listener, and sets up
 * the toolbar and checkout button. The editable flag sets the adapter's mode. Editable rows are
 * selectable, with the header hidden and a checkout label; otherwise rows are removable under a
 * visible header, with a continue label.
 */
package com.caldaro.android.azuki.events.event.checkout.steps.resales;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.data.models.Checkout;
import com.caldaro.android.azuki.data.models.Event;
import com.caldaro.android.azuki.data.models.EventCheckout;
import com.caldaro.android.azuki.data.models.Resale;
import com.caldaro.android.azuki.events.event.checkout.CheckoutFragment;
import com.caldaro.android.azuki.events.event.checkout.steps.resales.filter.ResalesFilterViewModel;

import java.util.ArrayList;
import java.util.HashMap;

public class ResalesFragment extends CheckoutFragment
        implements CheckoutResaleViewHolder.CheckoutResaleViewActions {
    Event event;

    boolean editable;

    protected ViewGroup headerArea;

    protected RecyclerView resalesList;

    LinearLayoutManager layoutManager;
    CheckoutResalesListAdapter adapter;

    private ResalesFragmentListener listener;

    /**
     * Asks the host for the next page as the user scrolls. It is kept as a field so that the same
     * instance can be removed and re-added.
     */
    protected RecyclerView.OnScrollListener scrollListener =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    if (listener == null) {
                        return;
                    }

                    if (layoutManager == null) {
                        return;
                    }

                    // Asks the host for more items when layoutManager.findLastVisibleItemPosition() reaches the item count
                    // minus 2. For example, with 20 items that happens at 18 or more.
                    if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 2) {
                        listener.onLoadMore();
                    }
                }
            };

    @Override
    public void onSelectionChanged(int position, boolean isSelected) {
        if (listener != null) {
            listener.onResaleSelected(position, isSelected);
        }
    }

    @Override
    public void onResaleRemove(int position, int resaleId) {
        if (listener != null) {
            // The total passed is the count before the adapter removes the row, because the
            // listener is told first.
            listener.onResaleRemoved(position, resaleId, adapter.getItemCount());
        }

        if (adapter != null) {
            adapter.removeResale(position, resaleId);
        }
    }

    /**
     * The cast check makes a host that lacks ResalesFragmentListener fail at attach time with a
     * clear message.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (ResalesFragmentListener) activity;
        } catch (ClassCastException castException) {
            throw new ClassCastException(activity.toString() + " must implement resalesFragmentListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so that scroll and row callbacks stop forwarding to a detached activity.
        listener = null;
    }

    /**
     * Returns before touching the toolbar if the activity has no EventCheckout or its resale list
     * is null.
     */
    void populate() {
        final EventCheckout eventCheckout = checkoutActivity.getEventCheckout();
        if (eventCheckout == null) {
            return;
        }

        Checkout checkout = checkoutActivity.getCheckoutObject();
        HashMap<Integer, Resale> selectedResales = checkout != null ? checkout.getCheckoutResales() : null;

        ResalesFilterViewModel filterViewModel = new ViewModelProvider(requireActivity()).get(ResalesFilterViewModel.class);

        headerArea.setVisibility(editable ? View.GONE : View.VISIBLE);
        if (resalesList != null) {
            ArrayList<Resale> resales = eventCheckout.getResales();
            if (resales == null) {
                return;
            }

            if (layoutManager == null) {
                layoutManager = new LinearLayoutManager(getActivity());
            }

            if (resalesList.getLayoutManager() == null) {
                resalesList.setLayoutManager(layoutManager);
            }

            // The adapter is created only once and then kept, so later populate calls reuse the
            // first resales list and selection map references.
            if (adapter == null) {
                adapter = new CheckoutResalesListAdapter(
                        editable,
                        resales,
                        selectedResales,
                        eventCheckout.getCurrencyCode(),
                        this
                );
            }

            resalesList.setAdapter(adapter);

            // Detach scroll listener before attaching it
            // Prevent listener being called multiple times
            resalesList.removeOnScrollListener(scrollListener);
            resalesList.addOnScrollListener(scrollListener);
        }

        if (toolbarListener != null) {
            // The filter title is shown only in editable mode.
            toolbarListener.setToolbarTitle(editable ? View.VISIBLE : View.GONE, getString(R.string.filter));
            toolbarListener.setCheckoutActivityInfoButton(View.GONE);
        }

        updateCheckoutButton();
    }

    public void detachScrollListener() {
        if (resalesList != null) {
            resalesList.removeOnScrollListener(scrollListener);
        }
    }

    void updateCheckoutButton() {
        Checkout checkout = checkoutActivity.getCheckoutObject();
        String labelText = getString(editable ? R.string.checkout___ : R.string.continue___);

        // With no checkout, the button stays visible but disabled.
        if (checkout == null ) {
            toolbarListener.setToolbarState(View.VISIBLE, false, labelText);
        } else if (checkout.getTotalAmount()  > 0) {
            toolbarListener.setToolbarState(View.VISIBLE, checkout.isQuantityValid(), labelText);
        } else {
            // With a zero total, continuing is still allowed when at least one resale is selected,
            // again only if the quantity is valid.
            HashMap<Integer, Resale> resales = checkout.getCheckoutResales();
            if (resales != null && resales.size() > 0) {
                toolbarListener.setToolbarState(View.VISIBLE, checkout.isQuantityValid(), labelText);
            } else {
                toolbarListener.setToolbarState(View.VISIBLE, false, labelText);
            }
        }
    }

    /**
     * Refreshing the checkout is handed to the host's onCheckoutClicked.
     */
    @Override
    public void refreshCheckout() {
        if (listener != null) {
            listener.onCheckoutClicked();
        }
    }

    /**
     * Implemented by the hosting activity. onLoadMore can fire repeatedly while the list stays
     * near its end, because every scroll event checks the threshold again.
     */
    public interface ResalesFragmentListener {
        void onResaleSelected(int position, boolean isSelected);
        void onResaleRemoved(int position, int resaleId, int total);
        void onCheckoutClicked();
        void onLoadMore();
    }
}
