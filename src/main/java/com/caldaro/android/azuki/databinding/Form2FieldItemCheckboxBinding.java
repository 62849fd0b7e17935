/*
 * Wraps a layout whose root is itself a CheckBox, so bind does no child lookups. A null view is
 * rejected with a NullPointerException whose message is rootView, and any other view is cast
 * directly, which throws ClassCastException if it is not a CheckBox.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.caldaro.android.azuki.R;

public final class Form2FieldItemCheckboxBinding implements ViewBinding {
  private final CheckBox rootView;

  private Form2FieldItemCheckboxBinding(CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  public CheckBox getRoot() {
    return rootView;
  }

  public static Form2FieldItemCheckboxBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Form2FieldItemCheckboxBinding((CheckBox) rootView);
  }

  public static Form2FieldItemCheckboxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the returned view is the CheckBox, not parent. It is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.form2_field_item_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
