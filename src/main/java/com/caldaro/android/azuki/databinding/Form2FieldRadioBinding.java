/*
 * Binds the radio form field layout to typed fields, with the choices held in a RadioGroup.
 * inflate creates the root without attaching it, optionally adds it to parent, and passes it to
 * bind. bind looks up container, error_text, hint, input and label in that order, and throws a
 * NullPointerException naming the first id that is absent. Casting the root to LinearLayout and
 * input to RadioGroup means a layout with other types there fails with ClassCastException rather
 * than the missing-view message.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldaro.android.azuki.R;

public final class Form2FieldRadioBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout container;

  public final TextView errorText;

  public final TextView hint;

  public final RadioGroup radioGroup;

  public final TextView label;

  private Form2FieldRadioBinding(LinearLayout rootView, RelativeLayout container,
      TextView errorText, TextView hint, RadioGroup radioGroup, TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.errorText = errorText;
    this.hint = hint;
    this.radioGroup = radioGroup;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static Form2FieldRadioBinding bind(View rootView) {
    // Set before every lookup so the exception after the block reports the failed id. If only
    // label is absent, all four earlier lookups pass and id ends as R.id.label.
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
      // The shared input id is read as a RadioGroup and stored under the name radioGroup, not
      // input.
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.input);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.label);
      if (label == null) {
        break missingId;
      }

      return new Form2FieldRadioBinding((LinearLayout) rootView, container, errorText, hint,
          radioGroup, label);
    }
    // Runs only after a break. The message joins the fixed text with the resource name of the id
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static Form2FieldRadioBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate from returning parent, so bind gets the radio layout's own root.
    // Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.form2_field_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
