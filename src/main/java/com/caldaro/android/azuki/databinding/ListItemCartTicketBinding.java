/*
 * Binds the cart ticket row layout. inflate builds the row and hands it to bind, which looks up
 * the guideline and the name, price and quantity text views by ID and keeps them as final fields.
 * A missing child stops the lookup and throws, naming the resource of the first ID not found.
 */
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldaro.android.Azuki.R;

public final class ListItemCartTicketBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final Guideline guideline;
  public final TextView name;
  public final TextView price;
  public final TextView quantity;

  private ListItemCartTicketBinding(
      ConstraintLayout rootView,
      Guideline guideline,
      TextView name,
      TextView price,
      TextView quantity) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.name = name;
    this.price = price;
    this.quantity = quantity;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListItemCartTicketBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added afterwards, so the parent still supplies layout
    // params; a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.list_item_cart_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemCartTicketBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID before searching, so after a break id names the missing view; for
    // example, with no price child, id is R.id.price when the exception is built.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with a
      // ClassCastException.
      return new ListItemCartTicketBinding((ConstraintLayout) rootView, guideline, name, price,
          quantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
