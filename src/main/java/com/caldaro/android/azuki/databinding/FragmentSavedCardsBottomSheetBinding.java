// Shaped like the view binding compiler's output for res/layout/fragment_saved_cards_bottom_sheet.xml (missing from the
// checked-in classes); the fields are the views the checkout screens use.
package com.caldaro.android.azuki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caldaro.android.azuki.R;

/**
 * Binds the saved-cards bottom sheet's close image and card RecyclerView from
 * fragment_saved_cards_bottom_sheet to typed fields. inflate produces the view tree and passes its
 * root to bind. bind looks up both children and returns an instance only when both exist;
 * otherwise it throws a NullPointerException naming the id that failed.
 */
public final class FragmentSavedCardsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView cardList;

  private FragmentSavedCardsBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull RecyclerView cardList) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.cardList = cardList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation is always detached, so the root handed to bind is the sheet's LinearLayout. A later
   * addView attaches it to parent when requested, which needs parent to be non-null.
   */
  @NonNull
  public static FragmentSavedCardsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_saved_cards_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * close_button is resolved before card_list. The result is assigned to an ImageView, so a view
   * with that id of another type throws ClassCastException at the assignment.
   */
  @NonNull
  public static FragmentSavedCardsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.card_list;
      RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after both children were found.
      return new FragmentSavedCardsBottomSheetBinding((LinearLayout) rootView, closeButton, cardList);
    }
    // If card_list is absent, close_button has already passed, and the message ends in
    // 'id/card_list'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
