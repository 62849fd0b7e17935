/*
 * Checkout step where the buyer picks ticket quantities. refreshTickets builds the list adapter
 * once from the activity's event checkout, passing this fragment as the receiver of quantity
 * changes and resale clicks, and sets up the toolbar. Each quantity change updates the shared
 * checkout object, checks the total against the event's per-purchase maximum, forwards the change
 * to the hosting activity and recomputes the continue button state. The hosting activity must
 * implement TicketsFragmentListener. The listener is cleared on detach, and incoming changes are
 * ignored after that.
 */
package com.caldaro.android.azuki.events.event.checkout.steps.tickets;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.data.models.Checkout;
import com.caldaro.android.azuki.data.models.CheckoutTicket;
import com.caldaro.android.azuki.data.models.EventCheckout;
import com.caldaro.android.azuki.events.event.checkout.CheckoutFragment;
import com.caldaro.android.azuki.view.CheckoutTicketResaleSummaryViewHolder;
import com.caldaro.android.azuki.view.model.Separator;

public class TicketsFragment extends CheckoutFragment implements CheckoutTicketViewHolder.CheckoutTicketsListItemActions,
                                                                 CheckoutTicketResaleSummaryViewHolder.CheckoutTicketResaleSummaryActions {
 
  public interface TicketsFragmentListener {
    void onTicketQuantityChanged(int id,
                                 String ticketName,
                                 double price,
                                 double discountedPrice,
                                 int quantity);
    void onResaleSelected(int ticketId);
    void onContinue();
  }

  protected RecyclerView recyclerView;
  CheckoutTicketsListAdapter adapter;
  LinearLayoutManager layoutManager;

  private TicketsFragmentListener listener;

  @Override
  public void onTicketQuantityChanged(int id, String ticketName, double price, double discountedPrice, int quantity) {
    // While detached, the change is dropped entirely, so the checkout object is not updated
    // either.
    if(listener == null) {
      return;
    }

    final EventCheckout eventCheckout;
    final Checkout checkoutObject;

    eventCheckout = checkoutActivity.getEventCheckout();
    checkoutObject = checkoutActivity.getCheckoutObject();

    // The checkout is updated before the total is checked, so the total includes this change.
    checkoutObject.updateTicket(id, ticketName, price, discountedPrice, quantity);

    final int max = eventCheckout.getMaxTicketsPerPurchase();

    // Example with a maximum of 8: moving one ticket type to 5 while another holds 4 gives 9. The
    // toast is shown and the checkout is marked invalid, which feeds the continue button state
    // below; the quantity itself is kept.
    if (checkoutObject.getTotalQuantity() > max) {
      Toast.makeText(getActivity(), String.format(getString(R.string.only_d_tickets_can_be_purchased_at_a_checkout), max), Toast.LENGTH_SHORT).show();
      checkoutObject.setValidQuantity(false);
    } else {
      checkoutObject.setValidQuantity(true);
    }

    this.listener.onTicketQuantityChanged(id, ticketName, price, discountedPrice, quantity);

    updateContinueButton();
  }

  @Override
  public void onTicketClicked(int id) {
    if(listener == null) {
      return;
    }
    listener.onResaleSelected(id);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A host that does not implement the listener fails here at attach time with a descriptive
    // message.
    try {
      this.listener = (TicketsFragmentListener) activity;
    } catch( ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement TicketsFragmentListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @Override
  public void refreshCheckout() {
    // Refreshing this step only moves on, and only when the event offers a promo code.
    continueIfPromoAvailable();
  }

  // --------------------------------------------------------------------------------------------

  void refreshTickets() {

    final EventCheckout eventCheckout;
    eventCheckout = checkoutActivity.getEventCheckout();
    if (eventCheckout == null) {
      // fail
      return;
    }

    Checkout checkoutObject = checkoutActivity.getCheckoutObject();

    // The layout manager and adapter are created once and kept. Later calls only refresh the
    // existing adapter's rows.
    if (recyclerView != null) {
      if (layoutManager == null) {
        layoutManager = new LinearLayoutManager(getActivity());
      }
      if (recyclerView.getLayoutManager() == null) {
        recyclerView.setLayoutManager(layoutManager);
      }
      if (adapter == null) {
        Separator separator = new Separator(getString(R.string.user_to_user_ticket_sales));
        adapter = new CheckoutTicketsListAdapter(getActivity(),
                                                 eventCheckout.getTickets(),
                                                 separator,
                                                 eventCheckout.getResaleTickets(),
                                                 checkoutObject,
                                                 eventCheckout.getDiscounts(),
                                                 eventCheckout.getWinnerHash(),
                                                 eventCheckout.getCurrencyCode(),
                                                 this,
                                                 this);
        recyclerView.setAdapter(adapter);
      } else {
        adapter.notifyDataSetChanged();
      }
    }

    // The toolbar title shows the promo code label only when the event offers a promo code.
    if (toolbarListener != null) {

      // hide info button
      toolbarListener.setCheckoutActivityInfoButton(View.GONE);

      // show checkout activity title bar
      if (eventCheckout.isPromocodeAvailable()) {
        // set title
        toolbarListener.setToolbarTitle(View.VISIBLE, getString(R.string.promo_code));
      } else {
        toolbarListener.setToolbarTitle(View.GONE, "");
      }

    }

    updateContinueButton();
  }

  void continueIfPromoAvailable() {

    final EventCheckout eventCheckout;
    eventCheckout = checkoutActivity.getEventCheckout();
    if (eventCheckout == null) {
      // fail
      return;
    }

    if (!eventCheckout.isPromocodeAvailable()) {
      return;
    }

    if(listener == null) {
      return;
    }
    listener.onContinue();
  }

  void updateContinueButton() {
    if (toolbarListener == null) {
      return;
    }
    final Checkout checkoutObject = checkoutActivity.getCheckoutObject();
    if (checkoutObject == null) {
      toolbarListener.setToolbarState(View.VISIBLE, false, null);
      return;
    }

    // Paid checkouts pass the quantity validity through. Free ones also need at least one checkout
    // ticket; otherwise the toolbar gets false and no label.
    if (checkoutObject.getTotalAmount() > 0) {
      toolbarListener.setToolbarState(View.VISIBLE, checkoutObject.isQuantityValid(), getString(R.string.continue___));
    } else {

      // Free checkouts can continue only when they hold checkout tickets
      CheckoutTicket[] tickets = checkoutObject.getCheckoutTickets();
      if (tickets != null && tickets.length > 0) {
        toolbarListener.setToolbarState(View.VISIBLE, checkoutObject.isQuantityValid(), getString(R.string.continue___));
      } else {
        toolbarListener.setToolbarState(View.VISIBLE, false, null);
      }

    }
  }
}
