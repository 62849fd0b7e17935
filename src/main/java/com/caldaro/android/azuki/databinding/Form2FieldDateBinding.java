/*
 * Binds the form_2_field_date layout: a LinearLayout root with a container, label, hint, value
 * text and error text. inflate creates the tree against the given parent, and bind resolves the
 * five children in that order. The binding is constructed only when each child is found; otherwise
 * a NullPointerException names the first absent resource.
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

public final class Form2FieldDateBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout container;

  public final TextView errorText;

  public final TextView hintText;

  public final TextView labelText;

  /**
   * The shown value comes from the fieldInput ID, which here must be a TextView rather than the
   * LinearLayout the checkbox layout uses under that ID.
   */
  public final TextView valueText;

  private Form2FieldDateBinding(LinearLayout rootView, RelativeLayout container, TextView labelText,
      TextView hintText, TextView valueText, TextView errorText) {
    this.rootView = rootView;
    this.container = container;
    this.labelText = labelText;
    this.hintText = hintText;
    this.valueText = valueText;
    this.errorText = errorText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static Form2FieldDateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout parameters for the root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(com.caldaro.android.azuki.R.layout.form_2_field_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static Form2FieldDateBinding bind(View rootView) {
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

      // A view under fieldInput that is not a TextView makes this assignment throw
      // ClassCastException instead of taking the missing-view path.
      id = com.caldaro.android.azuki.R.id.fieldInput;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = com.caldaro.android.azuki.R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new Form2FieldDateBinding((LinearLayout) rootView, container, labelText, hintText,
          valueText, errorText);
    }
    // With container, labelText and hintText present but fieldInput absent, the message ends with
    // com.caldaro.android.azuki:id/fieldInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
