/*
 * Wraps a layout whose root is a single RadioButton. bind checks only for null, with a
 * NullPointerException whose message is rootView, then casts the view. Any non-RadioButton view
 * fails with ClassCastException.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.caldaro.android.azuki.R;

public final class Form2FieldItemRadioBinding implements ViewBinding {
  private final RadioButton rootView;

  private Form2FieldItemRadioBinding(RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  public RadioButton getRoot() {
    return rootView;
  }

  public static Form2FieldItemRadioBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Form2FieldItemRadioBinding((RadioButton) rootView);
  }

  public static Form2FieldItemRadioBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation returns the RadioButton itself for bind. A separate addView attaches it
    // to parent only on request.
    View root = inflater.inflate(R.layout.form2_field_item_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
