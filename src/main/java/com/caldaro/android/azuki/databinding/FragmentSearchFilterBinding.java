/*
 * Binds the search filter layout: inflate builds the view tree from
 * R.layout.fragment_search_filter, adds it to a parent only when asked, and hands the root to
 * bind. bind looks up eighteen child views by id and stores them, with the root, in one holder
 * whose fields are all final. The lookups run in a fixed order and stop at the first id that is
 * not found. That id is reported by its resource name in a NullPointerException. Callers read the
 * views from the public fields and the root from getRoot.
 */
package com.caldaro.android.azuki.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caldaro.android.azuki.R;

/**
 * The constructor is private, so instances come only from bind, which rejects any missing view
 * first; every view field of a returned instance is therefore non-null.
 */
public final class FragmentSearchFilterBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialButton fourthButton;

  @NonNull
  public final MaterialButton fifthButton;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final HorizontalScrollView optionsScrollView;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextView secondLabel;

  /**
   * A ConstraintLayout helper, but it is looked up like any other child, so its id must be present
   * in the layout or bind fails.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final MaterialButton sixthButton;

  /**
   * Only stores the references; all null checks happen in bind before this is reached.
   */
  private FragmentSearchFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull TextView firstLabel,
      @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton,
      @NonNull MaterialButton fourthButton, @NonNull MaterialButton fifthButton,
      @NonNull LinearLayout optionsLayout, @NonNull HorizontalScrollView optionsScrollView,
      @NonNull CardView firstCard, @NonNull TextInputLayout firstInputLayout,
      @NonNull TextInputEditText firstInput, @NonNull TextView secondLabel,
      @NonNull Barrier barrier, @NonNull CardView secondCard,
      @NonNull TextInputEditText secondInput, @NonNull TextInputLayout secondInputLayout,
      @NonNull Space spacer, @NonNull MaterialButton sixthButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstLabel = firstLabel;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.optionsLayout = optionsLayout;
    this.optionsScrollView = optionsScrollView;
    this.firstCard = firstCard;
    this.firstInputLayout = firstInputLayout;
    this.firstInput = firstInput;
    this.secondLabel = secondLabel;
    this.barrier = barrier;
    this.secondCard = secondCard;
    this.secondInput = secondInput;
    this.secondInputLayout = secondInputLayout;
    this.spacer = spacer;
    this.sixthButton = sixthButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the root takes its layout params from parent without
   * being added to it, then adds the root by hand only when attachToParent is true. That case
   * needs a non-null parent, because addView is called on it directly. The root then goes through
   * bind, so a layout missing any bound id fails here as well.
   */
  @NonNull
  public static FragmentSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as it is a ConstraintLayout whose subtree
   * holds every id below.
   */
  @NonNull
  public static FragmentSearchFilterBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so after a break id names exactly the view that was
    // absent. Example: if filter_barrier is missing, the twelve earlier lookups succeed, id holds
    // R.id.filter_barrier at the break, and the message ends with that id's resource name.
    missingId: {
      id = R.id.filter_first_button;
      // The cast is not checked against the layout, so a view with this id but of another type
      // throws ClassCastException instead of the missing-view error.
      MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.filter_first_label;
      TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.filter_second_button;
      MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.filter_third_button;
      MaterialButton thirdButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.filter_fourth_button;
      MaterialButton fourthButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.filter_fifth_button;
      MaterialButton fifthButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.filter_options_layout;
      LinearLayout optionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.filter_options_scroll_view;
      HorizontalScrollView optionsScrollView =
          (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (optionsScrollView == null) {
        break missingId;
      }

      id = R.id.filter_first_card;
      CardView firstCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.filter_first_input_layout;
      TextInputLayout firstInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstInputLayout == null) {
        break missingId;
      }

      id = R.id.filter_first_input;
      TextInputEditText firstInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.filter_second_label;
      TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.filter_barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.filter_second_card;
      CardView secondCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.filter_second_input;
      TextInputEditText secondInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.filter_second_input_layout;
      TextInputLayout secondInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.filter_spacer;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.filter_sixth_button;
      MaterialButton sixthButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (sixthButton == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view; the root cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentSearchFilterBinding((ConstraintLayout) rootView, firstButton, firstLabel,
          secondButton, thirdButton, fourthButton, fifthButton, optionsLayout, optionsScrollView,
          firstCard, firstInputLayout, firstInput, secondLabel, barrier, secondCard,
          secondInput, secondInputLayout, spacer, sixthButton);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/entry
    // name and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
