/*
 * Binds the multi-line text form field layout to typed fields: container, error text, hint,
 * EditText input and label. inflate builds the root detached, optionally attaches it to parent,
 * and passes it to bind. bind looks the five children up by id in a fixed order. It returns a
 * binding only when every one is found, and otherwise throws a NullPointerException naming the
 * first absent id. The root must be a LinearLayout and input an EditText, or the casts in bind
 * throw ClassCastException.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldaro.android.azuki.R;

public final class Form2FieldTextareaBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RelativeLayout container;

  public final TextView errorText;

  public final TextView hint;

  public final EditText input;

  public final TextView label;

  private Form2FieldTextareaBinding(LinearLayout rootView, RelativeLayout container,
      TextView errorText, TextView hint, EditText input, TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.errorText = errorText;
    this.hint = hint;
    this.input = input;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static Form2FieldTextareaBinding bind(View rootView) {
    // Assigned ahead of each lookup. If container is the first miss, no further lookups run and id
    // still holds R.id.container.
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
      // The input view is taken as an EditText. All five lookups must succeed before the
      // constructor runs.
      EditText input = (EditText) ViewBindings.findChildViewById(rootView, R.id.input);
      if (input == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.label);
      if (label == null) {
        break missingId;
      }

      return new Form2FieldTextareaBinding((LinearLayout) rootView, container, errorText, hint,
          input, label);
    }
    // Reached only by a break. getResourceName gives the id's full resource name for the message
    // and throws if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static Form2FieldTextareaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than parent, while parent still
    // supplies layout parameters. The root is attached afterwards only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.form2_field_textarea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
