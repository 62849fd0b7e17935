/*
 * Binds the checkout cart screen layout to typed fields for its fourteen required child views,
 * including a DottedLineView, a RecyclerView, a MaterialToolbar, several TextViews and three
 * divider views. inflate builds the layout detached, attaches it to parent only when asked, and
 * passes the root to bind. bind looks each child up by id in a fixed order. It returns the binding
 * only when all fourteen are found, and otherwise throws a NullPointerException naming the first
 * id that came back null. The root is cast to ConstraintLayout and each child to its field type,
 * so a type mismatch in the layout throws ClassCastException from bind.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.caldaro.android.azuki.R;
import com.caldaro.android.azuki.view.DottedLineView;

public final class FragmentCheckoutCartBinding implements ViewBinding {
  /**
   * Not a public field. Callers reach the root ConstraintLayout only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final DottedLineView dottedLine;

  /**
   * Typed as plain View with no cast in bind, so any view type with this id is accepted.
   * bottomDivider and footerDivider are handled the same way.
   */
  public final View divider;

  /**
   * A nested ConstraintLayout found among the children, separate from the root layout.
   */
  public final ConstraintLayout contentLayout;

  public final TextView actionText;

  public final TextView discountText;

  public final TextView feeText;

  public final View bottomDivider;

  public final RecyclerView itemList;

  public final MaterialToolbar toolbar;

  public final View footerDivider;

  public final TextView priceText;

  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView totalText;

  private FragmentCheckoutCartBinding(ConstraintLayout rootView, DottedLineView dottedLine,
      View divider, ConstraintLayout contentLayout, TextView actionText, TextView discountText,
      TextView feeText, View bottomDivider, RecyclerView itemList, MaterialToolbar toolbar,
      View footerDivider, TextView priceText, TextView subtitleText, TextView titleText,
      TextView totalText) {
    this.rootView = rootView;
    this.dottedLine = dottedLine;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.actionText = actionText;
    this.discountText = discountText;
    this.feeText = feeText;
    this.bottomDivider = bottomDivider;
    this.itemList = itemList;
    this.toolbar = toolbar;
    this.footerDivider = footerDivider;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.totalText = totalText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCheckoutCartBinding bind(View rootView) {
    // Set before each of the fourteen lookups. After a break it holds the id of the first child
    // that was absent, and the lookups after it are skipped.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.dottedLine;
      // First in the lookup order. If both dottedLine and toolbar are missing, only dottedLine is
      // reported.
      DottedLineView dottedLine = (DottedLineView) ViewBindings.findChildViewById(rootView, R.id.dottedLine);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast is applied, unlike the typed lookups, so the only way this step fails is a null
      // result.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          R.id.contentLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.actionText);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.discountText;
      TextView discountText = (TextView) ViewBindings.findChildViewById(rootView, R.id.discountText);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.feeText;
      TextView feeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.feeText);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.bottomDivider);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.itemList;
      // The list is stored as found. Any adapter or layout manager has to be set by whoever uses
      // the binding.
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.itemList);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.footerDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, R.id.footerDivider);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, R.id.priceText);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitleText);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleText);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, R.id.totalText);
      if (totalText == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The arguments follow the constructor's
      // parameter order, which is not the lookup order, so adding a view means updating both.
      return new FragmentCheckoutCartBinding((ConstraintLayout) rootView, dottedLine, divider,
          contentLayout, actionText, discountText, feeText, bottomDivider, itemList, toolbar,
          footerDivider, priceText, subtitleText, titleText, totalText);
    }
    // Only a break reaches here. The exception carries the resource name of the missing child, not
    // its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentCheckoutCartBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation makes inflate return the screen's own root for bind, while parent still
    // supplies layout parameters. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_checkout_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
