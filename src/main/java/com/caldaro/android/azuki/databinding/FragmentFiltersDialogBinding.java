// Shaped like the view binding compiler's output for res/layout/fragment_filters_dialog.xml (missing
// from the checked-in classes); the fields are the views the search filter dialogs use.
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldaro.android.azuki.R;

/**
 * Gives the filter dialog typed access to its title, clear button and radio group by resolving
 * them once from the fragment_filters_dialog view tree. inflate creates the tree and delegates to
 * bind. bind either returns an instance with all three views set or throws, naming the first id it
 * did not find.
 */
public final class FragmentFiltersDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final RadioGroup radioGroup;

  private FragmentFiltersDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull Button clearButton, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.title = title;
    this.clearButton = clearButton;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the view passed to bind is the layout's own LinearLayout root.
   * That root is added to parent afterwards only when attachToParent is true, which then requires
   * a non-null parent.
   */
  @NonNull
  public static FragmentFiltersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filters_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks filters_title, then filters_clear_button, then filters_radio_group. The block is left
   * as soon as a lookup returns null, so only the first absent id is reported.
   */
  @NonNull
  public static FragmentFiltersDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filters_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.filters_clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.filters_radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; this cast runs only after all three views were found.
      return new FragmentFiltersDialogBinding((LinearLayout) rootView, title, clearButton, radioGroup);
    }
    // Turns the numeric id into its full resource name, for example one ending in
    // 'id/filters_clear_button' when the button was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
