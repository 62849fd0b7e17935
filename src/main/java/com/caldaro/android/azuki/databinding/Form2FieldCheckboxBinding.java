/*
 * Binds the form_2_field_checkbox layout: a LinearLayout root holding a container, label, hint,
 * checkbox row and error text. The sole inflate works against the given parent and passes the root
 * to bind. bind resolves those five children in that order and builds the binding only if all
 * exist; the first one absent is named in a NullPointerException.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class Form2FieldCheckboxBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout container;

  /**
   * Bound from the fieldInput ID, which must name a LinearLayout in this layout.
   */
  public final LinearLayout checkboxRow;

  public final TextView errorText;

  public final TextView hintText;

  public final TextView labelText;

  /**
   * bind must pass arguments in parameter order: container, labelText, hintText, checkboxRow,
   * errorText. Three of these are TextViews, so a swap among them still compiles.
   */
  private Form2FieldCheckboxBinding(LinearLayout rootView, RelativeLayout container,
      TextView labelText, TextView hintText, LinearLayout checkboxRow, TextView errorText) {
    this.rootView = rootView;
    this.container = container;
    this.labelText = labelText;
    this.hintText = hintText;
    this.checkboxRow = checkboxRow;
    this.errorText = errorText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static Form2FieldCheckboxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.caldaro.android.azuki.R.layout.form_2_field_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static Form2FieldCheckboxBinding bind(View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = com.caldaro.android.azuki.R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // fieldInput is also the ID of the date field's value view. Here the assignment casts it to
      // LinearLayout, so a different widget type throws ClassCastException.
      id = com.caldaro.android.azuki.R.id.fieldInput;
      LinearLayout checkboxRow = ViewBindings.findChildViewById(rootView, id);
      if (checkboxRow == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children resolve.
      return new Form2FieldCheckboxBinding((LinearLayout) rootView, container, labelText, hintText,
          checkboxRow, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
