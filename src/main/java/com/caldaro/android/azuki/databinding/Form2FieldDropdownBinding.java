/*
 * Binds the dropdown form field layout to typed view fields. inflate builds the layout detached
 * from any parent, adds it to the parent only when asked, and hands the root to bind. bind looks
 * up five required children by id in a fixed order. It either returns the binding or throws,
 * naming the first id it could not find. The root is cast to LinearLayout and the view with id
 * input to Spinner, so a layout that uses other types there fails with ClassCastException.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.caldaro.android.azuki.R;

public final class Form2FieldDropdownBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout container;

  public final TextView errorText;

  public final TextView hint;

  public final Spinner spinner;

  public final TextView label;

  private Form2FieldDropdownBinding(LinearLayout rootView, RelativeLayout container,
      TextView errorText, TextView hint, Spinner spinner, TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.errorText = errorText;
    this.hint = hint;
    this.spinner = spinner;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static Form2FieldDropdownBinding bind(View rootView) {
    // Each lookup stores its id here first, so the id is still set when the labeled block is left.
    // With container and error_text found but hint missing, the exception names hint.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, R.id.error_text);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = (TextView) ViewBindings.findChildViewById(rootView, R.id.hint);
      if (hint == null) {
        break missingId;
      }

      id = R.id.input;
      // The input id is read as a Spinner here and kept in the spinner field, so the layout's
      // input view must be a Spinner.
      Spinner spinner = (Spinner) ViewBindings.findChildViewById(rootView, R.id.input);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.label);
      if (label == null) {
        break missingId;
      }

      return new Form2FieldDropdownBinding((LinearLayout) rootView, container, errorText, hint,
          spinner, label);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static Form2FieldDropdownBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root instead of
    // parent, which is what bind needs, while parent still supplies layout parameters. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.form2_field_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
