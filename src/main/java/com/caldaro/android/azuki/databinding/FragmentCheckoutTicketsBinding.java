/*
 * Binds the ticket checkout summary layout R.layout.fragment_checkout_tickets, whose root is a
 * RelativeLayout rather than a ConstraintLayout. bind looks up seventeen child views in a fixed
 * order, including two nested ConstraintLayouts and a custom DottedLineView, and stores them in
 * final fields. inflate creates the tree without attaching it, optionally adds it to parent, then
 * calls bind. The first missing id ends the search with an exception, so a binding is only built
 * when all seventeen views are present.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.view.DottedLineView;

public final class FragmentCheckoutTicketsBinding implements ViewBinding {
  /**
   * The root is typed RelativeLayout, so getRoot returns that type and bind casts to it.
   */
  private final RelativeLayout rootView;

  public final DottedLineView dottedLine;

  public final View dividerView;

  public final ConstraintLayout summaryLayout;

  /**
   * Filled from the view with id checkout_button, so the subtotal field follows whatever the
   * layout places under that id.
   */
  public final TextView subtotalText;

  public final TextView feeText;

  public final LinearLayout ticketsLayout;

  public final TextView ticketsText;

  public final ConstraintLayout totalLayout;

  public final ProgressBar progressBar;

  public final TextView emptyText;

  public final RecyclerView ticketList;

  public final MaterialToolbar toolbar;

  public final TextView totalLabel;

  public final TextView totalAmount;

  public final TextView discountText;

  public final TextView taxText;

  public final View bottomDivider;

  private FragmentCheckoutTicketsBinding(RelativeLayout rootView,
      DottedLineView dottedLine, View dividerView,
      ConstraintLayout summaryLayout, TextView subtotalText,
      TextView feeText, LinearLayout ticketsLayout, TextView ticketsText,
      ConstraintLayout totalLayout, ProgressBar progressBar,
      TextView emptyText, RecyclerView ticketList,
      MaterialToolbar toolbar, TextView totalLabel, TextView totalAmount,
      TextView discountText, TextView taxText, View bottomDivider) {
    this.rootView = rootView;
    this.dottedLine = dottedLine;
    this.dividerView = dividerView;
    this.summaryLayout = summaryLayout;
    this.subtotalText = subtotalText;
    this.feeText = feeText;
    this.ticketsLayout = ticketsLayout;
    this.ticketsText = ticketsText;
    this.totalLayout = totalLayout;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.ticketList = ticketList;
    this.toolbar = toolbar;
    this.totalLabel = totalLabel;
    this.totalAmount = totalAmount;
    this.discountText = discountText;
    this.taxText = taxText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentCheckoutTicketsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the call returns the inflated root itself, and parent only
    // supplies layout params. Attaching is done by hand, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_checkout_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCheckoutTicketsBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Each lookup that finds nothing breaks out with id left on that resource. This skips the
    // constructor, so the code after the block runs only for a missing view.
    missingId: {
      id = R.id.dotted_line;
      // findChildViewById searches rootView's children and their descendants, not rootView itself.
      // It returns the view as the declared type, so a layout element of another class fails on
      // this assignment.
      DottedLineView dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      // The view with id checkout_button becomes subtotalText.
      id = R.id.checkout_button;
      TextView subtotalText = ViewBindings.findChildViewById(rootView, id);
      if (subtotalText == null) {
        break missingId;
      }

      id = R.id.fee_text;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.tickets_layout;
      LinearLayout ticketsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsLayout == null) {
        break missingId;
      }

      id = R.id.tickets_text;
      TextView ticketsText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsText == null) {
        break missingId;
      }

      id = R.id.total_layout;
      ConstraintLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.ticket_list;
      RecyclerView ticketList = ViewBindings.findChildViewById(rootView, id);
      if (ticketList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_label;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.tax_text;
      TextView taxText = ViewBindings.findChildViewById(rootView, id);
      if (taxText == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found. Any other root type
      // raises ClassCastException here instead of the missing-view exception.
      return new FragmentCheckoutTicketsBinding((RelativeLayout) rootView, dottedLine, dividerView,
          summaryLayout, subtotalText, feeText, ticketsLayout, ticketsText, totalLayout, progressBar,
          emptyText, ticketList, toolbar, totalLabel, totalAmount, discountText, taxText,
          bottomDivider);
    }
    // For example, if discount_text is missing, the message names discount_text, and tax_text and
    // bottom_divider are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
